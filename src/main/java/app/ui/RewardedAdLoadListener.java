/*
 * Load callbacks for a rewarded ad that only log success, or the numeric failure code, under the
 * "ADS" tag and keep no state.
 */
package app.ui;

import app.consent.util.DebugLog;

import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class RewardedAdLoadListener extends RewardedAdLoadCallback
{
	@Override
	public void onRewardedAdLoaded()
	{
		DebugLog.log("ADS", "onRewardedAdLoaded");
	}
	
	@Override
	public void onRewardedAdFailedToLoad(int errorCode)
	{
		DebugLog.log("ADS", "onRewardedAdFailedToLoad " + errorCode);
	}
}
