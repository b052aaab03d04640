package app.comics.repository

import okhttp3.Call

/**
 * Executes the call that fetches the RSS feed.
 */
public class FetchRssResponse(public val call: Call) {
  /**
   * Blocks the calling thread until the response arrives.
   */
  public operator fun invoke() = call.execute()
}
