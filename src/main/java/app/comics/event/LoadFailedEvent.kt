package app.comics.event

/**
 * Posted when no comic could be found for the requested position.
 */
class LoadFailedEvent
