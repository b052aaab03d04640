/*
 * Fixed preference keys, a salt string and three integer request codes, exposed as getters.
 * AdUtils reads IS_PATRON and REWARDED_AT through them, so changing a returned key leaves values
 * already stored under the old name unread.
 */
package app.consent.util;

public final class PrefKeysKt {
    public static final String getLastLoginKey() {
        return "LAST_LOGIN";
    }

    public static final String getEmailHashKey() {
        return "EMAIL_HASH";
    }

    public static final String getIsPatronKey() {
        return "IS_PATRON";
    }

    public static final String getRewardedAtKey() {
        return "REWARDED_AT";
    }

    public static final String getHashSalt() {
        return "HASH_SALT_PLACEHOLDER";
    }

    public static final int getRequestCodeFirst() {
        return 124;
    }

    public static final int getRequestCodeSecond() {
        return 125;
    }

    public static final int getRequestCodeThird() {
        return 123;
    }

    public static final String getRssMustUpdateKey() {
        return "RSS_MUST_UPDATE";
    }
}
