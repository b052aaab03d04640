package app.ui.event

/**
 * Asks the comic screen to show the comic at position; step (-1 or 1) is the direction to search
 * in when that position is missing.
 */
class ComicPositionEvent(val position: Int, val step: Int)
