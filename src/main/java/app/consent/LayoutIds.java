package app.consent;

import dae.extrafabulouscomics.R;

/**
 * Layout ids of the consent pages.
 */
public final class LayoutIds {
    public static final int fragment_gdpr_consent = R.layout.fragment_gdpr_consent;
}
