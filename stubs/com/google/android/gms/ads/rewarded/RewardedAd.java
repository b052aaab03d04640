package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

/**
 * Stand-in for the Mobile Ads SDK's rewarded ad (an ad service, not rebuilt here). It loads at
 * once; showing it reports opened and closed, and grants a reward only when a test has called
 * grantRewardOnNextShow.
 */
public class RewardedAd {
    private static RewardItem nextReward;
    private boolean loaded;

    public RewardedAd(Context context, String adUnitId) {
    }

    public static void grantRewardOnNextShow(RewardItem reward) {
        nextReward = reward;
    }

    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        loaded = true;
        callback.onRewardedAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity, RewardedAdCallback callback) {
        loaded = false;
        callback.onRewardedAdOpened();
        RewardItem reward = nextReward;
        nextReward = null;
        if (reward != null) {
            callback.onUserEarnedReward(reward);
        }
        callback.onRewardedAdClosed();
    }
}
