/*
 * Stand-in for the Mobile Ads SDK's ad request: it holds the network extras that the builder was
 * given. See stubs/ in the README.
 */
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class AdRequest {
    /**
     * Code used with AdListener.onAdFailedToLoad when no ad could be had.
     */
    static final int ERROR_CODE_NO_FILL = 3;

    final Map<Class<?>, Bundle> networkExtras;

    private AdRequest(Map<Class<?>, Bundle> networkExtras) {
        this.networkExtras = networkExtras;
    }

    public static class Builder {
        private final Map<Class<?>, Bundle> networkExtras = new HashMap<>();

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            networkExtras.put(adapterClass, extras);
            return this;
        }

        /**
         * Builds the request.
         */
        public AdRequest d() {
            return new AdRequest(new HashMap<>(networkExtras));
        }
    }
}
