package app.comics.repository

import h.L
import h.m

/**
 * Executes the call that fetches the RSS feed.
 */
public class FetchRssResponse(public val call: m) {
  /**
   * Throws ClassCastException when call is an m but not an L.
   */
  public operator fun invoke() = (call as L).a()
}
