/*
 * Drives the about screen from the main activity and checks its link buttons, sign-in, the
 * rewarded ad and the ad-free period. Each test first reaches the about screen through openAbout,
 * often after becomePatron sets the patron flag in GlobalPrefs, since a patron goes straight to
 * ComicAboutFragment while others see RewardedAdsFragment. Results are read back from the snackbar
 * text, the intents Robolectric records as started, and the preferences that AdUtils consults.
 */
package app.comic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ComicScreenTestCase;
import app.consent.util.AdUtils;
import app.consent.util.GlobalPrefs;
import app.consent.util.PrefKeysKt;

import com.firebase.ui.auth.KickoffActivity;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;

import dae.extrafabulouscomics.R;

import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.Job;

import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class AboutAndRewardTest extends ComicScreenTestCase {

    /**
     * Reward handed to RewardedAd.grantRewardOnNextShow; these tests never check its type or
     * amount.
     */
    private static final RewardItem COINS = new RewardItem() {
        @Override
        public String getType() {
            return "coins";
        }

        @Override
        public int getAmount() {
            return 1;
        }
    };

    private void openAbout() {
        activity.showAboutFragment();
        // The switch is not complete when showAboutFragment returns, so the test waits until a
        // fragment other than ComicFragment has a view.
        await(() -> shown() != null && shown().getView() != null && !(shown() instanceof ComicFragment));
    }

    private void becomePatron() {
        GlobalPrefs.putBoolean(context, PrefKeysKt.getIsPatronKey(), true);
    }

    private String snackbar() {
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /** Signs in on the stand-in's screen and hands its result back to the app. */
    private void signIn(String email) {
        ViewGroup buttons = activity.findViewById(R.id.buttons);
        // The second button in the row starts sign-in, which is why linkButtonsOpenTheirPages
        // leaves that index null.
        buttons.getChildAt(1).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // The app must ask for a result with code 123, which callOnActivityResult below passes
        // back.
        assertEquals(123, request.requestCode);
        // Built from the app's own intent, so the sign-in screen runs as the app started it.
        KickoffActivity signIn = Robolectric.buildActivity(KickoffActivity.class, request.intent).setup().get();
        // A null email presses the third view beside the email field, the path
        // cancelledSignInChangesNothing takes; otherwise the email is typed and the second view
        // submits it.
        if (email == null) {
            ((ViewGroup) signIn.email.getParent()).getChildAt(2).performClick();
        } else {
            signIn.email.setText(email);
            ((ViewGroup) signIn.email.getParent()).getChildAt(1).performClick();
        }
        // Hands the sign-in screen's result code and intent to the main activity, as Android does
        // when a started activity finishes.
        shadowOf(activity).callOnActivityResult(request.requestCode, shadowOf(signIn).getResultCode(), shadowOf(signIn).getResultIntent());
    }

    @Test
    public void linkButtonsOpenTheirPages() {
        becomePatron();
        openAbout();
        ViewGroup buttons = activity.findViewById(R.id.buttons);
        // Each index matches a child of the buttons row; the null entry is the sign-in button,
        // which is skipped because it opens no page.
        String[] pages = {"https://www.patreon.com/ExampleCreator", null, "https://ko-fi.com/ExampleCreator",
                "https://www.instagram.com/example_creator/", "https://site.example/",
                "https://play.google.com/store/apps/dev?id=0000000000000000000"};
        for (int i = 0; i < pages.length; i++) {
            if (pages[i] != null) {
                buttons.getChildAt(i).performClick();
                // getNextStartedActivity consumes the intent it returns, so each click is checked
                // against the one it started.
                Intent view = shadowOf(activity).getNextStartedActivity();
                assertEquals(Intent.ACTION_VIEW, view.getAction());
                assertEquals(pages[i], view.getDataString());
            }
        }
    }

    @Test
    public void signInChecksThePatronStatusOfTheEmail() {
        becomePatron();
        openAbout();
        signIn("reader@example.org");
        // On the first sign-in the site does not list the email's hash, so the patron flag that
        // becomePatron set is cleared.
        await(() -> activity.getString(R.string.logged_in_no_patreon).equals(snackbar()));
        assertFalse(GlobalPrefs.getBoolean(context, PrefKeysKt.getIsPatronKey(), true));
        String hash = GlobalPrefs.prefs(context).getString(PrefKeysKt.getEmailHashKey(), null);
        // The stored value is the MD5 of the email followed by the app's salt, not the email
        // itself; markPatron below uses this same hash.
        assertEquals(AdUtils.md5("reader@example.org" + PrefKeysKt.getHashSalt()), hash);

        // Once the site knows the hash, a second sign-in with the same email makes the reader a
        // patron, stamps the login time and turns ads off.
        site.markPatron(hash);
        signIn("reader@example.org");
        await(() -> activity.getString(R.string.logged_into_patreon).equals(snackbar()));
        assertTrue(GlobalPrefs.getBoolean(context, PrefKeysKt.getIsPatronKey(), false));
        assertTrue(GlobalPrefs.getLong(context, PrefKeysKt.getLastLoginKey(), 0L) > 0L);
        assertFalse(AdUtils.shouldShowAds(context));
    }

    @Test
    public void cancelledSignInChangesNothing() {
        becomePatron();
        openAbout();
        signIn(null);
        // A condition that always holds still idles the main looper once, so any queued result
        // handling runs before the checks.
        await(() -> true);
        assertNull(snackbar());
        assertNull(GlobalPrefs.prefs(context).getString(PrefKeysKt.getEmailHashKey(), null));
        assertTrue(GlobalPrefs.getBoolean(context, PrefKeysKt.getIsPatronKey(), false));

        // A patron check that can't reach its server changes nothing either.
        site.stop();
        signIn("reader@example.org");
        // The patron check runs as a child job of the activity's scope; once that job has no
        // children the check has ended, here without a snackbar.
        Job checks = activity.scope.getCoroutineContext().get(Job.Key);
        await(() -> !SequencesKt.any(checks.getChildren()));
        assertNull(snackbar());
        assertTrue(GlobalPrefs.getBoolean(context, PrefKeysKt.getIsPatronKey(), false));
    }

    @Test
    public void aboutPassesThroughTheRewardedAd() {
        openAbout();
        assertTrue(shown() instanceof RewardedAdsFragment);
        // Without a reward the ad changes nothing.
        activity.findViewById(R.id.showAdButton).performClick();
        // The ad closes with no reward, so no reward time is stored and the screen stays on
        // RewardedAdsFragment.
        assertEquals(0L, GlobalPrefs.getLong(context, PrefKeysKt.getRewardedAtKey(), 0L));
        assertTrue(shown() instanceof RewardedAdsFragment);

        // The next press on the same screen shows a new ad.
        RewardedAd.grantRewardOnNextShow(COINS);
        activity.findViewById(R.id.showAdButton).performClick();
        // A granted reward stores its time and leads on to ComicAboutFragment.
        await(() -> shown() instanceof ComicAboutFragment);
        assertTrue(GlobalPrefs.getLong(context, PrefKeysKt.getRewardedAtKey(), 0L) > 0L);
        assertFalse(AdUtils.shouldShowAds(context));
    }

    @Test
    public void rewardLastsUntilTheSecondMidnight() {
        // Rewarded at the start of yesterday, ads stay off until the start of tomorrow; rewarded
        // at 23:00 the day before yesterday, the second midnight after it was the start of today,
        // so ads are back.
        DateTime today = DateTime.now().withTimeAtStartOfDay();
        GlobalPrefs.putLong(context, PrefKeysKt.getRewardedAtKey(), today.minusDays(1).getMillis());
        assertFalse(AdUtils.shouldShowAds(context));
        GlobalPrefs.putLong(context, PrefKeysKt.getRewardedAtKey(), today.minusDays(2).plusHours(23).getMillis());
        assertTrue(AdUtils.shouldShowAds(context));
    }

    @Test
    public void patronGoesStraightToAbout() {
        becomePatron();
        openAbout();
        // A patron skips the rewarded ad screen altogether.
        assertTrue(shown() instanceof ComicAboutFragment);
    }
}
