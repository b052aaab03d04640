/*
 * Runnable that calls MainActivity.refreshComics on the held activity, the same action as the
 * navigation_latest item.
 */
package app.ui;

import dae.extrafabulouscomics.MainActivity;

public final class LatestRunnable implements Runnable
{
	public final MainActivity activity;
	
	public LatestRunnable(MainActivity activity) { this.activity = activity; }
	
	@Override
	public final void run() { MainActivity.refreshComics(activity); }
}
