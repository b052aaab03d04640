package app.consent;

import dae.extrafabulouscomics.R;

/**
 * Drawable ids of the consent pages: the icons for consented and not consented.
 */
public final class DrawableRes {
    public static final int ic_check_circle_outline_black_36dp = R.drawable.ic_check_circle_outline_black_36dp;
    public static final int ic_checkbox_blank_circle_outline_black_36dp = R.drawable.ic_checkbox_blank_circle_outline_black_36dp;
}
