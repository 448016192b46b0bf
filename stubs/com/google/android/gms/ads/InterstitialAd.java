/*
 * Stand-in for the Mobile Ads SDK's full-screen ad. There is no ad server here, so every load ends
 * in a no-fill callback posted on the main looper and no ad is ever ready to show. See stubs/ in
 * the README.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Tells the listener set by the time the callback runs that no ad was found.
     */
    public void loadAd(AdRequest request) {
        handler.post(() -> {
            if (adListener != null) adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        });
    }

    /**
     * Whether an ad is loaded; none ever is.
     */
    public boolean b() {
        return false;
    }

    /**
     * Shows the loaded ad; there is none to show.
     */
    public void i() {
    }
}
