/*
 * Stand-in for the Mobile Ads SDK's ad callbacks, all empty for subclasses to override; see stubs/
 * in the README.
 */
package com.google.android.gms.ads;

public class AdListener {
    /**
     * The ad was closed.
     */
    public void x() {
    }

    /**
     * The ad was loaded.
     */
    public void N() {
    }

    /**
     * The ad was opened.
     */
    public void W() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
