/*
 * Fixed settings of the app: whether ads run and their unit ids, the privacy policy address, the
 * buttons' font, how often the interstitial is shown and how long the start screen counts down.
 */
package com.jaltetia.twice_songs_playlist_lyrics_offline_free.config;

public final class AppConfig {

    /**
     * When false, SplashActivity neither initialises the ads SDK nor creates any ad.
     */
    public static final boolean ADS_ENABLED = true;
    /**
     * Google's documented sample ids; an empty string turns the matching ad off.
     */
    public static final String ADMOB_APP_ID = "ca-app-pub-3940256099942544~3347511713";
    public static final String BANNER_AD_UNIT_ID = "ca-app-pub-3940256099942544/6300978111";
    public static final String INTERSTITIAL_AD_UNIT_ID = "ca-app-pub-3940256099942544/1033173712";
    /**
     * Placeholder address; it must stay a valid URL, since the consent form parses it.
     */
    public static final String PRIVACY_POLICY_URL = "https://example.com/privacy-policy";
    /**
     * Asset path of the font used on the start screen's buttons.
     */
    public static final String FONT_PATH = "fonts/Mali-Regular.ttf";
    /**
     * The interstitial is shown on every start press whose stored count is a multiple of this.
     */
    public static final int INTERSTITIAL_INTERVAL = 3;
    /**
     * Length of the start screen's countdown, in milliseconds.
     */
    public static final long SPLASH_DURATION_MS = 3000;

    private AppConfig() {
    }
}
