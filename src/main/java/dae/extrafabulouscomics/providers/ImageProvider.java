package dae.extrafabulouscomics.providers;

import b.i.b.b_2;

/**
 * Declares no members; all behaviour comes from the superclass.
 */
public final class ImageProvider extends b_2 {
}
