/*
 * Robolectric tests of the consent flow that MainActivity opens on a first start. Each test gets
 * its ConsentActivity from the intent MainActivity started. It then drives a ViewPager of consent
 * pages through the next, previous and more-information buttons, and reads each page's
 * GdprConsentFragment, its binding and its ConsentItem request. The tests check that switching
 * consent on is stored in GlobalPrefs, that next scrolls an unread page before paging, that next
 * on the last page finishes the activity, and that a later MainActivity starts nothing.
 */
package dae.gdprconsent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.AppTestCase;
import app.consent.ConsentItem;
import app.consent.GdprConsentFragment;
import app.consent.ViewIds;
import app.consent.util.GlobalPrefs;

import dae.extrafabulouscomics.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

public class ConsentActivityTest extends AppTestCase {

    /**
     * Sets up MainActivity, takes the intent it started and destroys it. It then asserts that the
     * intent targets ConsentActivity and builds ConsentActivity from that same intent, so the
     * activity sees whatever MainActivity put in it.
     */
    private ConsentActivity consentFromMain() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Intent started = shadowOf(main.get()).getNextStartedActivity();
        main.destroy();
        assertEquals(ConsentActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(ConsentActivity.class, started).setup().get();
    }

    private static ViewPager pager(ConsentActivity activity) {
        return (ViewPager) activity.findViewCached(ViewIds.container);
    }

    private static GdprConsentFragment page(ConsentActivity activity) {
        // The adapter's current fragment and its view may not exist yet right after setup or a
        // page change, so await is given both conditions before the cast.
        await(() -> activity.adapter.mCurrentFragment != null && activity.adapter.mCurrentFragment.getView() != null);
        return (GdprConsentFragment) activity.adapter.mCurrentFragment;
    }

    @Test
    public void consentPagesRunFromTheFirstStartToTheirFinish() {
        ConsentActivity activity = consentFromMain();
        // Five consent pages, and the pager opens on the first one.
        assertEquals(5, activity.adapter.getCount());
        assertEquals(0, pager(activity).getCurrentItem());
        GdprConsentFragment first = page(activity);
        assertEquals("Age", first.getBinding().headlineText.getText().toString());
        // Showing a page is enough to mark its request viewed.
        assertTrue(first.getRequest().viewed);

        // One click turns consent on, and the request, the stored key CONSENT_AGE_16_1 and the
        // icon's content description all follow it.
        first.getBinding().consentSwitch.performClick();
        assertTrue(first.getRequest().consentGiven);
        assertTrue(GlobalPrefs.getBoolean(context, "CONSENT_AGE_16_1", false));
        assertEquals(activity.getString(dae.extrafabulouscomics.R.string.gdpr_image_alt_is_consented),
                first.getBinding().consentIcon.getContentDescription());

        // The first page reads on below the window: next scrolls half a page, then pages on.
        View next = activity.findViewCached(ViewIds.next);
        next.performClick();
        // Runs queued main-thread work for one second, so the scroll that next started can move
        // before scrollY is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(first.getBinding().contentScroll.getScrollY() > 0);
        assertEquals(0, pager(activity).getCurrentItem());
        next.performClick();
        await(() -> pager(activity).getCurrentItem() == 1);
        activity.findViewCached(ViewIds.previous).performClick();
        await(() -> pager(activity).getCurrentItem() == 0);

        // Index 4 is the last of the five pages, and its request id is ADMOB_1; next there
        // finishes the activity instead of paging.
        pager(activity).setCurrentItem(4);
        await(() -> page(activity).getRequest().id.equals("ADMOB_1"));
        next.performClick();
        assertTrue(activity.isFinishing());

        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup();
        // Once the flow has finished, a fresh MainActivity starts no activity.
        assertNull(shadowOf(again.get()).getNextStartedActivity());
        again.destroy();
    }

    @Test
    public void nextPagesOnAtOnceFromACompletedPage() {
        ConsentActivity activity = consentFromMain();
        GdprConsentFragment first = page(activity);
        // The first page can still scroll down, yet marking its request completed makes next page
        // on without scrolling.
        assertTrue(first.getBinding().contentScroll.canScrollVertically(1));
        first.getRequest().completed = true;
        activity.findViewCached(ViewIds.next).performClick();
        await(() -> pager(activity).getCurrentItem() == 1);
    }

    @Test
    public void moreInformationOpensTheLinkAndIgnoresAMalformedOne() {
        ConsentActivity activity = consentFromMain();
        GdprConsentFragment first = page(activity);
        first.getBinding().moreInformationButton.performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://gdpr-info.eu/art-8-gdpr/", view.getDataString());

        // A request whose last argument is not a link: the click must start nothing and must not
        // finish the activity.
        first.request = new ConsentItem("X", false, false, false, "", "t", "c", "w", "y", "not a link");
        first.getBinding().moreInformationButton.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
