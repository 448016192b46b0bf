/*
 * Stand-in for the Mobile Ads SDK's banner view. There is no ad server here, so every load ends in
 * a no-fill callback posted on the main looper; the view stays empty. See stubs/ in the README.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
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
     * Destroys the banner: pending callbacks are dropped.
     */
    public void a() {
        handler.removeCallbacksAndMessages(null);
        adListener = null;
    }

    /**
     * Pauses the banner; nothing is running to pause.
     */
    public void c() {
    }

    /**
     * Resumes the banner; nothing is running to resume.
     */
    public void d() {
    }
}
