package com.mbridge.msdk.out;

/** Stand-in for the Mintegral SDK's SDKInitStatusListener. */
public interface SDKInitStatusListener {

    void onInitSuccess();

    void onInitFail(String error);
}
