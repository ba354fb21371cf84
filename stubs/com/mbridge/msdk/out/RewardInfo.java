package com.mbridge.msdk.out;

/** Stand-in for the Mintegral SDK's RewardInfo: the reward of a closed video, which never plays here. */
public class RewardInfo {
}
