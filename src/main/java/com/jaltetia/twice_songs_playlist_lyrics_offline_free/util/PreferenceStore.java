/*
 * The app's stored settings in one SharedPreferences file: the palette colour, the four switches of
 * the settings dialog, the number of start presses and the optional website address and label.
 */
package com.jaltetia.twice_songs_playlist_lyrics_offline_free.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.content.ContextCompat;

import com.jaltetia.twice_songs_playlist_lyrics_offline_free.R;

public class PreferenceStore {

    /**
     * Name of the preferences file; the website keys are read from it but nothing in the app
     * writes them.
     */
    private static final String FILE_NAME = "settings";

    private static final String KEY_PALETTE_COLOR = "palette_color";
    private static final String KEY_VIBRATE_ON = "vibrate_on";
    private static final String KEY_SCREEN_ON = "screen_on";
    private static final String KEY_COUNTDOWN_ON = "countdown_on";
    private static final String KEY_SHAKE_ON = "shake_on";
    private static final String KEY_START_COUNT = "start_count";
    private static final String KEY_WEBSITE_URL = "website_url";
    private static final String KEY_WEBSITE_LABEL = "website_label";

    private final SharedPreferences preferences;
    /**
     * color_default in the form the palette buttons store: "#" and the hex of the colour int.
     */
    private final String defaultPaletteColor;

    public PreferenceStore(Context context) {
        preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        defaultPaletteColor = "#" + Integer.toHexString(ContextCompat.getColor(context, R.color.color_default));
    }

    public String getPaletteColor() {
        return preferences.getString(KEY_PALETTE_COLOR, defaultPaletteColor);
    }

    public void setPaletteColor(String color) {
        preferences.edit().putString(KEY_PALETTE_COLOR, color).apply();
    }

    public boolean isVibrateOn() {
        return preferences.getBoolean(KEY_VIBRATE_ON, false);
    }

    public void setVibrateOn(boolean value) {
        preferences.edit().putBoolean(KEY_VIBRATE_ON, value).apply();
    }

    public boolean isScreenOn() {
        return preferences.getBoolean(KEY_SCREEN_ON, false);
    }

    public void setScreenOn(boolean value) {
        preferences.edit().putBoolean(KEY_SCREEN_ON, value).apply();
    }

    public boolean isCountdownOn() {
        return preferences.getBoolean(KEY_COUNTDOWN_ON, false);
    }

    public void setCountdownOn(boolean value) {
        preferences.edit().putBoolean(KEY_COUNTDOWN_ON, value).apply();
    }

    public boolean isShakeOn() {
        return preferences.getBoolean(KEY_SHAKE_ON, false);
    }

    public void setShakeOn(boolean value) {
        preferences.edit().putBoolean(KEY_SHAKE_ON, value).apply();
    }

    public int getStartCount() {
        return preferences.getInt(KEY_START_COUNT, 0);
    }

    public void setStartCount(int count) {
        preferences.edit().putInt(KEY_START_COUNT, count).apply();
    }

    public String getWebsiteUrl() {
        return preferences.getString(KEY_WEBSITE_URL, "");
    }

    public String getWebsiteLabel() {
        return preferences.getString(KEY_WEBSITE_LABEL, "");
    }
}
