/*
 * Handles clicks on the consent activity by mode i. Mode 0 calls ConsentActivity.goBack, mode 1
 * steps through the consent pages, and other values throw NullPointerException. Mode 1 reads the
 * activity's pager adapter, current fragment and view model, which must all be set before a click.
 * The ViewPager position then picks the action.
 */
package unnamed;

import android.view.View;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.consent.GdprConsentFragment;
import app.consent.ConsentViewModel;
import app.consent.ViewIds;

import dae.gdprconsent.ConsentActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 *
 * The following button should serve in various ways.
 * On any view it should simply scroll through the content.
 * To go to the next individual consent request it will be clicked
 * in case the request is completed or the user scrolled to the bottom.
 * On the last consent it will finish the consent.
 */
public final class ConsentClickListener implements View.OnClickListener {

    /**
     * o must be the ConsentActivity in both modes. It is cast only at click time, so a wrong type
     * fails then with ClassCastException.
     */
    public ConsentClickListener(int i, Object o) {
        this.i = i;
        this.o = o;
    }

    public final int i;
    public final Object o;

    @Override
    public final void onClick(View view) {
        int i = this.i;
        if (i != 0) {
            if (i == 1) {
                ConsentActivity act = (ConsentActivity) o;
                ConsentActivity.ConsentPagerAdapter adapter = act.adapter;

                // An unset adapter raises Kotlin's UninitializedPropertyAccessException naming the
                // property; mCurrentFragment and viewModel below are checked the same way.
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }

                Fragment currentFragment = adapter.mCurrentFragment;

                if (currentFragment == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mCurrentFragment");
                    throw null;
                }

                GdprConsentFragment f2 = (GdprConsentFragment) currentFragment;
                ViewPager container = (ViewPager) (act).findViewCached(ViewIds.container);

                Intrinsics.checkExpressionValueIsNotNull(container, "container");
                int currentItem = container.getCurrentItem();
                ConsentViewModel viewModel = act.viewModel;

                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }

                // The last page has index size - 1. With three requests, positions 0 and 1 take
                // the branches below, and position 2 finishes.
                boolean isLast = currentItem == viewModel.getRequests().size() - 1;

                if (isLast) {
                    act.finishConsent();
                } else if (f2.getRequest().completed || !f2.getBinding().contentScroll.canScrollVertically(1)) {
                    ViewPager container2 = (ViewPager) (act).findViewCached(ViewIds.container);
                    Intrinsics.checkExpressionValueIsNotNull(container2, "container");
                    ViewPager container3 = (ViewPager) act.findViewCached(ViewIds.container);
                    Intrinsics.checkExpressionValueIsNotNull(container3, "container");
                    // Moves one page on from the position read now, so from position 0 the pager
                    // goes to 1.
                    container2.setCurrentItem(container3.getCurrentItem() + 1);
                } else {
                    GdprConsentFragment f3 = f2;
                    ScrollView contentScroll = f3.getBinding().contentScroll;
                    GdprConsentFragment f4 = f2;
                    ScrollView contentScroll2 = f4.getBinding().contentScroll;
                    Intrinsics.checkExpressionValueIsNotNull(contentScroll2, "f.binding.contentScroll");
                    // Scrolls down by half the ScrollView's height. For a view 1200 pixels tall,
                    // that is 600, so repeated clicks reach the bottom and then advance.
                    contentScroll.smoothScrollBy(0, contentScroll2.getHeight() / 2);
                }
            } else {
                throw null;
            }
        } else {
            ConsentActivity.goBack((ConsentActivity) o);
        }
    }
}
