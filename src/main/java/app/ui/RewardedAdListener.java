/*
 * Callbacks for a rewarded ad being shown. When the reward is earned, it is recorded through
 * AdUtils.markRewarded and then showAboutFragment is called on the held activity. The opened,
 * closed and failed-to-show events are only logged under the "ADS" tag.
 */
package app.ui;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;

import app.consent.util.AdUtils;
import app.consent.util.DebugLog;

import dae.extrafabulouscomics.MainActivity;

public final class RewardedAdListener extends RewardedAdCallback
{
	public final MainActivity activity;
	
	@Override
	public void onUserEarnedReward(RewardItem reward)
	{
		DebugLog.log("ADS", "onUserEarnedReward " + reward);
		
		AdUtils.markRewarded(activity);
		activity.showAboutFragment();
	}
	
	@Override
	public void onRewardedAdClosed()
	{
		DebugLog.log("ADS", "onRewardedAdClosed");
	}
	
	@Override
	public void onRewardedAdOpened()
	{
		DebugLog.log("ADS", "onRewardedAdOpened");
	}
	
	@Override
	public void onRewardedAdFailedToShow(int code)
	{
		// The ad SDK's integer error code is logged as it is, with no retry or other handling.
		DebugLog.log("ADS", "onRewardedAdFailedToShow " + code);
	}
	
	public RewardedAdListener(MainActivity activity) {
	    super();
	    this.activity = activity;
	}
}
