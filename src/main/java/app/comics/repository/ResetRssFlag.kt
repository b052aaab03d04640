package app.comics.repository

import app.consent.util.GlobalPrefs
import app.consent.util.PrefKeysKt.getRssMustUpdateKey

/**
 * Clears the "RSS must update" flag in the preferences.
 */
public class ResetRssFlag(public val repository: RssFeedUpdateCoroutine) {
  public operator fun invoke(): Unit {
    // Throws NullPointerException if appContext.get() returns null, leaving the flag unchanged.
    val ctx = repository.repository.appContext.get()!!
    GlobalPrefs.putBoolean(ctx, getRssMustUpdateKey(), false)
  }
}
