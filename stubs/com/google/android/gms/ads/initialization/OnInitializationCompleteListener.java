/*
 * Stand-in for the Mobile Ads SDK's initialisation callback; see stubs/ in the README.
 */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
