package app.consent.util;

import kotlin.jvm.internal.Intrinsics;

public final class DebugLog {
    /**
     * Always null; use the static methods.
     */
    public static final DebugLog instance = null;

    /**
     * Logs data under the "APP" tag.
     *
     * @param data the text to log
     */
    public static final void logApp(final String data) {
        if (data == null) {
            Intrinsics.checkParameterIsNotNull(data, "data");
            throw null;
        } else {
            log("APP", data);
        }
    }

    /**
     * Callers must still pass a non-null tag and data: either null throws, though neither is
     * written anywhere.
     */
    public static final void log(final String tag, final String data) {
        if (tag == null) {
            Intrinsics.checkParameterIsNotNull(tag, "tag");
            throw null;
        } else if (data == null) {
            Intrinsics.checkParameterIsNotNull(data, "data");
            throw null;
        } else {
            // Nothing is printed; only the test-mode check remains.
            AdUtils.isTestMode();
        }
    }

    static {
        System.currentTimeMillis();
    }
}
