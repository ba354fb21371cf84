package com.mbridge.msdk.out;

/** Stand-in for the Mintegral SDK's MBridgeIds: names the placement an ad event belongs to. */
public class MBridgeIds {

    private final String placementId;

    public MBridgeIds(String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }
}
