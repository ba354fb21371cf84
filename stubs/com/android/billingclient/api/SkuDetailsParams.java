package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Play Billing's SkuDetailsParams: which products to look up. */
public final class SkuDetailsParams {

    private SkuDetailsParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        public Builder setType(String skuType) {
            return this;
        }

        public Builder setSkusList(List<String> skus) {
            return this;
        }

        public SkuDetailsParams build() {
            return new SkuDetailsParams();
        }
    }
}
