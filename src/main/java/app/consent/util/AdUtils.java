/*
 * Decides ad presentation from stored preferences and the device configuration. shouldShowAds
 * combines the IS_PATRON flag with the REWARDED_AT timestamp that markRewarded writes, so a reward
 * counts only after markRewarded has run. getLayoutType maps device kind and orientation to a
 * small layout number, and md5 turns a string into a 32-digit lowercase hex digest. Persistent
 * state lives in preferences reached through GlobalPrefs.
 */
package app.consent.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import dae.extrafabulouscomics.R;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Charsets;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.base.BaseDateTime;

public final class AdUtils {
    public static final AdUtils instance = null;

    static {
        TimeZone.getTimeZone("UTC");
    }

    /**
     * Returns a layout type depending on the device kind and its orientation.
     *
     * @param context used to read the device configuration
     * @return 1, 2 or 4
     */
    public static final int getLayoutType(final Context context) {
        // The default 2 covers a phone in landscape and a tablet in portrait; other branches
        // overwrite it.
        int i = 2;
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }

        Resources resources = context.getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "context.resources");
        Configuration config = resources.getConfiguration();
        boolean isPhone = context.getResources().getBoolean(R.bool.isPhone);
        if(isPhone) {
            // Orientation 1 is Configuration.ORIENTATION_PORTRAIT, so a portrait phone gives 1
            // while a landscape phone keeps 2.
            if(config.orientation == 1) {
                i = 1;
            }
        } else {
            if(context.getResources().getBoolean(R.bool.isTablet)) {
                // A tablet gives 4 in any non-portrait orientation and keeps 2 in portrait.
                if(config.orientation != 1){
                    i = 4;
                }
            } else {
                if(context.getResources().getBoolean(R.bool.isTablet)) {
                    if(config.orientation != 1) {
                        i = 4;
                    } else {
                        i = 2;
                    }
                } else {
                    // A device flagged as neither phone nor tablet gets 1 whatever its
                    // orientation.
                    i = 1;
                }
            }
        }
        return i;
    }

    /**
     * Decides whether or not the app needs to show an ad on the calling Activity.
     * This is determined by whether or not the user is a patron, or if they've recently watched an ad.
     * @param context This is used for retrieving the user's prefs
     * @return TRUE if the calling activity needs to show an ad, false otherwise.
     */
    public static final boolean shouldShowAds(final Context context) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }

        GlobalPrefs prefs = GlobalPrefs.instance;
        boolean isPatron = prefs.getBoolean(context, PrefKeysKt.getIsPatronKey(), false);
        prefs = GlobalPrefs.instance;
        boolean isRewarded;
        // The default 0 means never rewarded: the epoch plus two days is long past, so isRewarded
        // comes out false.
        long rewardTime = prefs.getLong(context, PrefKeysKt.getRewardedAtKey(), 0L);
        // The window runs from the start of the reward day, in DateTime's default zone, plus two
        // days: a reward at 23:00 on day D lasts until 00:00 on day D+2, only 25 hours, while one
        // at 01:00 lasts 47 hours.
        DateTime rewardExpireTime = (new DateTime(rewardTime)).withTimeAtStartOfDay().plusDays(2);
        Intrinsics.checkExpressionValueIsNotNull(rewardExpireTime, "rewardExpireTime");

        isRewarded = rewardExpireTime.isAfterNow();

        DebugLog.log("ADS", "Is Patron: " + isPatron + ", Is Rewarded: " + isRewarded + ", Until: " + rewardExpireTime.toString("yyyy-MM-dd HH:mm"));

        boolean showAds;
        // Patron status is checked before the reward, and ads show only when both checks are
        // false.
        if(isPatron) {
            showAds = false;
        } else {
            if(isRewarded) {
                showAds = false;
            } else {
                showAds = true;
            }
        }
        return showAds;
    }

    public static final void markRewarded(final Context context) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        } else {
            GlobalPrefs prefs = GlobalPrefs.instance;
            String key = PrefKeysKt.getRewardedAtKey();
            // Stores the current instant as epoch milliseconds, the value shouldShowAds later
            // rounds down to the start of its day.
            BaseDateTime now = DateTime.now();
            Intrinsics.checkExpressionValueIsNotNull(now, "DateTime.now()");
            long millis = now.getMillis();
            prefs.putLong(context, key, millis);
        }
    }

    public static final boolean isTestMode() {
        return false;
    }

    public static final String md5(final String toHash) {
        if (toHash == null) {
            Intrinsics.checkParameterIsNotNull(toHash, "toHash");
            throw null;
        } else {
            MessageDigest digest;
            try {
                // If the runtime lacks MD5, the trace is printed and an empty string is returned,
                // so callers see the failure only as a zero-length result rather than an
                // exception.
                digest = java.security.MessageDigest.getInstance("MD5");
                Intrinsics.checkExpressionValueIsNotNull(digest, "MessageDigest.getInstance(\"MD5\")");
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                return "";
            }

            // Encoding as UTF-8 makes the digest independent of the platform default charset.
            byte[] bytes = toHash.getBytes(Charsets.UTF_8);
            Intrinsics.checkExpressionValueIsNotNull(bytes, "(this as java.lang.String).getBytes(charset)");
            digest.update(bytes);
            // BigInteger with signum 1 reads the digest bytes as a positive number, and
            // toString(16) drops leading zeros: a digest starting with byte 0x0a yields 31 digits,
            // so the loop adds one 0.
            String output;

            // Left-pad with zeros to 32 hex digits
            for(output = (new BigInteger(1, digest.digest())).toString(16); output.length() < 32; output = "0" + output) {
            }

            Intrinsics.checkExpressionValueIsNotNull(output, "output");
            return output;
        }
    }
}
