/*
 * Handles bottom navigation taps by sending each of three menu ids to a static MainActivity
 * action: archive shows a new ComicsFragment, random calls refreshFeed and latest calls
 * refreshComics. Returning true marks the tapped item as selected, while any other id returns
 * false and leaves the selection unchanged.
 */
package app.ui;

import android.view.MenuItem;

import app.comic.ui.ComicsFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import dae.extrafabulouscomics.MainActivity;
import dae.extrafabulouscomics.R;

public final class BottomNavListener implements BottomNavigationView.OnNavigationItemSelectedListener
{
	public final MainActivity activity;
	
	public BottomNavListener(MainActivity activity) { this.activity = activity; }
	
	@Override
	public final boolean onNavigationItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case R.id.navigation_archive:
			{
				MainActivity.showFragment(activity, new ComicsFragment());
				return true;
			}
			case R.id.navigation_random:
			{
				MainActivity.refreshFeed(activity);
				return true;
			}
			case R.id.navigation_latest:
			{
				MainActivity.refreshComics(activity);
				return true;
			}
			default: return false;
		}
	}
}
