package app.consent;

import dae.extrafabulouscomics.R;

/**
 * String ids of the consent pages.
 */
public final class StringRes {
    public static final int gdpr_image_alt_is_consented = R.string.gdpr_image_alt_is_consented;
    public static final int gdpr_image_alt_is_not_consented = R.string.gdpr_image_alt_is_not_consented;
    public static final int gdpr_caption_required = R.string.gdpr_caption_required;
    public static final int gdpr_caption_not_required = R.string.gdpr_caption_not_required;
}
