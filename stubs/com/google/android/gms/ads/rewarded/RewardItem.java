package com.google.android.gms.ads.rewarded;

/**
 * Stand-in for the Mobile Ads SDK's reward.
 */
public interface RewardItem {
    String getType();

    int getAmount();
}
