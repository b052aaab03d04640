/*
 * Page-change listener for a ViewPager that keeps the ConsentActivity given at construction but
 * reacts to no paging event.
 */
package app.consent;

import androidx.viewpager.widget.ViewPager;

import dae.gdprconsent.ConsentActivity;

/**
 * All three callbacks are empty, so page events cause no action here.
 */
public final class ConsentPageListener implements ViewPager.OnPageChangeListener {
    public final ConsentActivity activity;
    @Override
    public void onPageSelected(int i) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Keeps a strong reference to the activity for as long as the ViewPager holds this listener.
     */
    public ConsentPageListener(final ConsentActivity activity) {
        super();
        this.activity = activity;
    }
}
