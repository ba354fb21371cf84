package com.mbridge.msdk.out;

/** Stand-in for the Mintegral SDK's Frame: a group of native ads, which no load here ever delivers. */
public class Frame {
}
