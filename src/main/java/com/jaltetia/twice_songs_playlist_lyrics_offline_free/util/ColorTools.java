/*
 * Colour arithmetic on packed ARGB ints: scaling the alpha, darkening toward black and lightening
 * toward white. SplashActivity builds its whole palette from one stored colour with these.
 */
package com.jaltetia.twice_songs_playlist_lyrics_offline_free.util;

import android.graphics.Color;

public final class ColorTools {

    private ColorTools() {
    }

    /**
     * Keeps red, green and blue and multiplies the alpha by factor, rounded to the nearest step.
     */
    public static int adjustAlpha(int color, float factor) {
        int alpha = Math.round(Color.alpha(color) * factor);
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Moves each of red, green and blue toward black by factor (c * (1 - factor)); alpha stays.
     */
    public static int shade(int color, float factor) {
        return Color.argb(Color.alpha(color),
                (int) (Color.red(color) * (1 - factor)),
                (int) (Color.green(color) * (1 - factor)),
                (int) (Color.blue(color) * (1 - factor)));
    }

    /**
     * Moves each of red, green and blue toward white by factor (c + (255 - c) * factor); alpha
     * stays. Takes a double so that callers may pass either a double or a float factor.
     */
    public static int tint(int color, double factor) {
        return Color.argb(Color.alpha(color),
                (int) (Color.red(color) + (255 - Color.red(color)) * factor),
                (int) (Color.green(color) + (255 - Color.green(color)) * factor),
                (int) (Color.blue(color) + (255 - Color.blue(color)) * factor));
    }
}
