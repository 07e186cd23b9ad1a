/*
 * Stand-in for the Google Mobile Ads SDK (an ad service that is not rebuilt here): the members
 * this app calls, with no ad server behind them.
 */
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {

    void onUserEarnedReward(RewardItem rewardItem);
}
