package com.google.android.gms.ads.rewarded;

/**
 * Stand-in for the Mobile Ads SDK's callback of a rewarded ad's load.
 */
public class RewardedAdLoadCallback {
    public void onRewardedAdLoaded() {
    }

    public void onRewardedAdFailedToLoad(int errorCode) {
    }
}
