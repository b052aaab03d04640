package app.consent;

import androidx.viewpager.widget.ViewPager;

import dae.gdprconsent.ConsentActivity;

/**
 * Both callbacks are empty, so page events cause no action here.
 */
public final class ConsentPageListener implements ViewPager.f_2 {
    public final ConsentActivity activity;
    public void a(int i) {
    }

    public void a(int position, float positionOffset, int positionOffsetPixels) {
    }

    public ConsentPageListener(final ConsentActivity activity) {
        super();
        this.activity = activity;
    }
}
