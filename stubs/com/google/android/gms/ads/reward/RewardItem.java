package com.google.android.gms.ads.reward;

/** Stand-in for Google Mobile Ads' RewardItem (19.x): the reward of a watched video, which never happens here. */
public interface RewardItem {
}
