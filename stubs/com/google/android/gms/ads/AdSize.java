/*
 * Stand-in for the Mobile Ads SDK's banner size; see stubs/ in the README.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    final int width;

    private AdSize(int width) {
        this.width = width;
    }

    /**
     * The adaptive banner size for a width in density-independent units.
     */
    public static AdSize a(Context context, int width) {
        return new AdSize(width);
    }
}
