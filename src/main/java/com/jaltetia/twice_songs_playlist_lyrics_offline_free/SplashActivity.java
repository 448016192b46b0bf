/*
 * Shows a full-screen start screen with a start button, share, privacy, settings and an optional
 * website button, eleven palette buttons and Google Mobile Ads placements. onCreate looks up every
 * view, applies the stored palette, registers this activity as the click listener and prepares the
 * interstitial and banner according to the stored consent state. Only when a package-name check
 * passes does it start a countdown whose end enables the start button. onClick tells buttons apart
 * by reference and writes palette and settings choices to PreferenceStore, and applyPalette
 * rereads the stored colour to restyle the screen. Pressing start opens MainActivity, finishes
 * this screen and shows the interstitial on every INTERSTITIAL_INTERVAL-th start.
 */
package com.jaltetia.twice_songs_playlist_lyrics_offline_free;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.jaltetia.twice_songs_playlist_lyrics_offline_free.config.AppConfig;
import com.jaltetia.twice_songs_playlist_lyrics_offline_free.util.ColorTools;
import com.jaltetia.twice_songs_playlist_lyrics_offline_free.util.PreferenceStore;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Objects;

/**
 * Implements View.OnClickListener itself, so one onClick serves every button; it compares the
 * clicked view with fields filled in onCreate, which therefore must be set before any click
 * arrives.
 */
public class SplashActivity extends AppCompatActivity implements View.OnClickListener {
    static {
        // Runs once when the class loads, ahead of every onCreate, so the compat vector setting is
        // already on when activity_splash and the dialog layouts are inflated.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Stays null when ads are off or the interstitial unit id is empty; onClick checks for null
     * before touching it.
     */
    private InterstitialAd interstitialAd;
    /**
     * Created only when a banner unit id is configured; the lifecycle overrides skip it while it
     * is null.
     */
    private AdView bannerAd;
    /**
     * Shows the app name and a fixed label, then the remaining seconds during the countdown, then
     * either the ready text or the fake_version text.
     */
    private TextView copyrightLabel;
    /**
     * Receives the gradient background built by applyPalette.
     */
    private RelativeLayout splashContainer;
    /**
     * Gets its click listener only in the countdown's onFinish, so until then it shows btn_wait
     * and clicks on it do nothing.
     */
    private Button startButton;
    private Button privacyButton;
    private Button shareButton;
    private Button settingsButton;
    /**
     * Registered for clicks only when a website URL is stored and a network is connected during
     * onCreate; otherwise it is hidden.
     */
    private Button websiteButton;
    /**
     * Each palette button maps to exactly one colour resource in onClick.
     */
    private Button defaultPaletteButton;
    private Button bluePaletteButton;
    private Button brownPaletteButton;
    private Button cyanPaletteButton;
    private Button greenPaletteButton;
    private Button greyPaletteButton;
    private Button orangePaletteButton;
    private Button pinkPaletteButton;
    private Button purplePaletteButton;
    private Button redPaletteButton;
    private Button stonePaletteButton;
    /**
     * Backs the palette colour, the four switches, the start counter and the website URL and
     * label; built in onCreate before applyPalette first reads it.
     */
    private PreferenceStore preferences;
    /**
     * Can be null, so vibrateIfEnabled checks it on every call.
     */
    private Vibrator vibrator;
    private Typeface titleTypeface;
    /**
     * Holds the latest form built by showConsentForm so that its listener can reach it.
     */
    private ConsentForm consentForm;

    /**
     * Metoda, która zwraca rozmiar banera dopasowany do szerokości ekranu.
     *
     * @return Rozmiar kontenera dla banera
     */
    private AdSize getAdSize() {
        // Converts the screen width from pixels to density-independent units and passes that width
        // with this activity to AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize; onCreate
        // sets the result as the banner size. For example 1080 px at density 2.625 gives 411.43,
        // which the int cast truncates to 411.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Metoda, która zawiera logikę wysyłania linku do aplikacji w Google Play do innej aplikacji.
     *
     * @param dialog Okno dialogowe
     * @param v      Widok wywołujący (przycisk)
     */
    private void shareApp(Dialog dialog, View v) {
        // Sends plain text made of send_content followed by a store link built from
        // getPackageName(), so the shared link always names the installed package.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.send_content) + " : https://play.google.com/store/apps/details?id=" + getPackageName());
        // createChooser makes the user pick the target app every time; the send dialog is
        // dismissed only after the chooser has been started.
        startActivity(Intent.createChooser(intent, getString(R.string.send_title)));
        dialog.dismiss();
    }

    /**
     * Metoda, która zawiera logikę otwierania polityki prywatności w przeglądarce.
     *
     * @param dialog Okno dialogowe
     * @param v      Widok wywołujący (przycisk)
     */
    private void openPrivacyPage(Dialog dialog, View v) {
        // Dismisses the confirm dialog first, so it is gone even if no browser can be started.
        dialog.dismiss();
        Uri uri = Uri.parse(AppConfig.PRIVACY_POLICY_URL);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // The extra flags are added only from API 21 because FLAG_ACTIVITY_NEW_DOCUMENT exists
        // from that level; they keep the opened page out of the history and open it as a separate
        // document task.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        }
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // On ActivityNotFoundException the same URL is tried once more with a plain view
            // intent that carries none of those flags.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.PRIVACY_POLICY_URL)));
        }
    }

    /**
     * Metoda, która zawiera logikę zmiany opcji używania wibracji.
     *
     * @param switchCompat Przełącznik aktywności
     * @param value        Czy użycie wibracji jest ustawione
     */
    private void onVibrateToggled(CompoundButton switchCompat, boolean value) {
        // Each switch writes its new value straight to PreferenceStore as soon as it flips; the
        // close button saves nothing, so a change is kept even though the dialog can only be left
        // through that button.
        preferences.setVibrateOn(value);
    }

    /**
     * Metoda, która zawiera logikę zmiany opcji włączonego ekranu.
     *
     * @param switchCompat Przełącznik aktywności
     * @param value        Czy opcja włączonego ekranu jest ustawiona
     */
    private void onScreenOnToggled(CompoundButton switchCompat, boolean value) {
        preferences.setScreenOn(value);
    }

    /**
     * Metoda, która zawiera logikę zmiany opcji odliczania.
     *
     * @param switchCompat Przełącznik aktywności
     * @param value        Czy odliczanie jest ustawione
     */
    private void onCountdownToggled(CompoundButton switchCompat, boolean value) {
        preferences.setCountdownOn(value);
    }

    /**
     * Metoda, która zawiera logikę zmiany opcji potrząśnięcia.
     *
     * @param switchCompat Przełącznik aktywności
     * @param value        Czy opcja potrząśnięcia jest ustawiona
     */
    private void onShakeToggled(CompoundButton switchCompat, boolean value) {
        preferences.setShakeOn(value);
    }

    /**
     * Metoda, która wywołuje wibrację i zamyka okno ustawień.
     *
     * @param dialog Okno dialogowe
     * @param v      Widok wywołujący (przycisk)
     */
    private void onSettingsCloseClicked(Dialog dialog, View v) {
        // Reads the vibration preference at close time, so switching vibration off in the same
        // dialog means closing gives no pulse.
        vibrateIfEnabled();
        dialog.dismiss();
    }

    /**
     * Metoda, która otwiera formularz zgód.
     */
    private void showConsentForm() {
        // If PRIVACY_POLICY_URL cannot be parsed, the stack trace is printed and privacyUrl stays
        // null, and that null is what the Builder receives.
        URL privacyUrl = null;
        try {
            privacyUrl = new URL(AppConfig.PRIVACY_POLICY_URL);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        ConsentForm.Builder builder = new ConsentForm.Builder(this, privacyUrl);
        builder.withListener(new ConsentFormListener() {
            @Override
            public void onConsentFormLoaded() {
                // Calls show() on the consentForm field rather than on a local, which relies on the
                // field being assigned before load() is called below.
                consentForm.show();
            }

            @Override
            public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {

            }

            @Override
            public void onConsentFormOpened() {

            }

            @Override
            public void onConsentFormError(String errorDescription) {

            }
        })
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption();
        // The built form is stored in the field before load() is called on it, so the listener's
        // onConsentFormLoaded() callback already sees this form; each call builds and stores a
        // fresh form.
        consentForm = builder.build();
        consentForm.load();
    }

    /**
     * Metoda wywołująca wibrację tylko, jeśli użytkownik ją ustawił.
     */
    private void vibrateIfEnabled() {
        // Gives a 5 ms pulse only when the stored preference is on and the vibrator service was
        // found; the start, share and privacy clicks never call it.
        if (preferences.isVibrateOn()) if (vibrator != null) vibrator.vibrate(5);
    }

    /**
     * Metoda która odpowiada za zastosowanie konkretnej palety kolorów jako bieżąca.
     *
     * @param color Kolor z którego wygenerowana zostanie paleta
     */
    public void applyPalette(String color) {
        // Builds a bottom-to-top gradient from three stops: the parsed colour, then that colour
        // run through ColorTools.adjustAlpha with 1 and with 0.6f. Color.parseColor throws
        // IllegalArgumentException for text it cannot parse, so the stored value must be a colour
        // string such as "#ff112233".
        GradientDrawable gd = new GradientDrawable(
                GradientDrawable.Orientation.BOTTOM_TOP,
                new int[]{Color.parseColor(color), ColorTools.adjustAlpha(Color.parseColor(color), 1), ColorTools.adjustAlpha(Color.parseColor(color), 0.6f)});
        // A zero corner radius keeps the gradient square, so it fills the container edge to edge.
        gd.setCornerRadius(0f);
        splashContainer.setBackground(gd);
        // The text colours reread preferences.getPaletteColor() instead of using the color
        // argument; every caller passes that same stored value, so background and text stay in
        // step. Each button text uses ColorTools.shade with 0.45f.
        startButton.setTextColor(ColorTools.shade(Color.parseColor(preferences.getPaletteColor()), 0.45f));
        shareButton.setTextColor(ColorTools.shade(Color.parseColor(preferences.getPaletteColor()), 0.45f));
        privacyButton.setTextColor(ColorTools.shade(Color.parseColor(preferences.getPaletteColor()), 0.45f));
        settingsButton.setTextColor(ColorTools.shade(Color.parseColor(preferences.getPaletteColor()), 0.45f));
        websiteButton.setTextColor(ColorTools.shade(Color.parseColor(preferences.getPaletteColor()), 0.45f));
        // The label text uses ColorTools.tint with 0.5, and its background is the 0.45f shade
        // passed through adjustAlpha with 0.2f.
        copyrightLabel.setTextColor(ColorTools.tint(Color.parseColor(preferences.getPaletteColor()), 0.5));
        copyrightLabel.setBackgroundColor(ColorTools.adjustAlpha(ColorTools.shade(Color.parseColor(preferences.getPaletteColor()), 0.45f), 0.2f));
        // Every button gets the same shadow: radius 4, offset 2 by 2, coloured by ColorTools.tint
        // with 0.7f.
        startButton.setShadowLayer(4, 2, 2, ColorTools.tint(Color.parseColor(preferences.getPaletteColor()), 0.7f));
        shareButton.setShadowLayer(4, 2, 2, ColorTools.tint(Color.parseColor(preferences.getPaletteColor()), 0.7f));
        privacyButton.setShadowLayer(4, 2, 2, ColorTools.tint(Color.parseColor(preferences.getPaletteColor()), 0.7f));
        settingsButton.setShadowLayer(4, 2, 2, ColorTools.tint(Color.parseColor(preferences.getPaletteColor()), 0.7f));
        websiteButton.setShadowLayer(4, 2, 2, ColorTools.tint(Color.parseColor(preferences.getPaletteColor()), 0.7f));
    }

    @Override
    public void onClick(View v) {
        if (v == startButton) {
            // MainActivity is launched and this activity finished first; the ad check and the
            // counter update still run afterwards within this same call.
            startActivity(new Intent(this, MainActivity.class));
            finish();
            // The counter is tested before it is incremented, and the ad is shown only when the
            // object exists and isLoaded() returns true. With an interval of 3, stored counts 0, 3
            // and 6 qualify while 1, 2, 4 and 5 do not.
            if (preferences.getStartCount() % AppConfig.INTERSTITIAL_INTERVAL == 0) {
                if (interstitialAd != null) {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }
                }
            }
            // Increments on every start press, whether or not an ad was shown.
            preferences.setStartCount(preferences.getStartCount() + 1);
        } else {
            if (v == shareButton) {
                // Non-cancelable dialog with a transparent window background, so only btnExit or
                // btnConfirm close it and only the layout's own background is drawn.
                Dialog builder = new Dialog(this);
                builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
                builder.setCancelable(false);
                Objects.requireNonNull(builder.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                builder.setContentView(R.layout.dialog_send);
                Button buttonCancel = builder.findViewById(R.id.btnExit);
                Button buttonOk = builder.findViewById(R.id.btnConfirm);
                buttonCancel.setOnClickListener(cancel -> builder.dismiss());
                buttonOk.setOnClickListener(ok -> shareApp(builder, ok));
                // Shown only while the activity is not finishing, since a dialog needs a live
                // window to attach to.
                if (!isFinishing()) builder.show();
            } else {
                if (v == privacyButton) {
                    // When ConsentInformation.isRequestLocationInEeaOrUnknown() is false, a
                    // confirm dialog asks before opening the privacy page; when it is true, the
                    // consent form opens instead.
                    if (!ConsentInformation.getInstance(this).isRequestLocationInEeaOrUnknown()) {
                        Dialog privacyBuilder = new Dialog(this);
                        privacyBuilder.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        privacyBuilder.setCancelable(false);
                        Objects.requireNonNull(privacyBuilder.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        // Reuses dialog_confirm with the logo hidden and the text replaced by
                        // visit_privacy_message.
                        privacyBuilder.setContentView(R.layout.dialog_confirm);
                        TextView labelText = privacyBuilder.findViewById(R.id.tvConfirm);
                        Button buttonCancel = privacyBuilder.findViewById(R.id.btnExit);
                        Button buttonOk = privacyBuilder.findViewById(R.id.btnConfirm);
                        ImageView iconView = privacyBuilder.findViewById(R.id.ivLogo);
                        iconView.setVisibility(View.GONE);
                        labelText.setText(R.string.visit_privacy_message);
                        buttonCancel.setOnClickListener(cancel -> privacyBuilder.dismiss());
                        buttonOk.setOnClickListener(ok -> openPrivacyPage(privacyBuilder, ok));
                        if (!isFinishing()) privacyBuilder.show();
                    } else {
                        showConsentForm();
                    }
                } else {
                    if (v == websiteButton) {
                        // Vibrates before checking the URL; an empty stored URL means nothing else
                        // happens, because the URL is read again here rather than relying on the
                        // check made in onCreate.
                        vibrateIfEnabled();
                        if (!preferences.getWebsiteUrl().equals("")) {
                            Uri uri = Uri.parse(preferences.getWebsiteUrl());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            // Uses the same API 21 flags and the same single plain-intent fallback
                            // as openPrivacyPage.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            }
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(preferences.getWebsiteUrl())));
                            }
                        }
                    } else {
                        if (v == settingsButton) {
                            vibrateIfEnabled();
                            Dialog builder = new Dialog(this);
                            builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            // Like the other dialogs it cannot be cancelled, so btnExit and its
                            // vibration are the only way out.
                            builder.setCancelable(false);
                            Objects.requireNonNull(builder.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            builder.setContentView(R.layout.dialog_settings);
                            Button closeButton = builder.findViewById(R.id.btnExit);
                            SwitchCompat vibrateSwitch = builder.findViewById(R.id.switchVibrateOn);
                            SwitchCompat displaySwitch = builder.findViewById(R.id.switchScreenOn);
                            SwitchCompat countdownSwitch = builder.findViewById(R.id.switchCountdownOn);
                            SwitchCompat shakeSwitch = builder.findViewById(R.id.switchShakeOn);
                            TextView titleText = builder.findViewById(R.id.tvTitle);
                            titleText.setTypeface(titleTypeface);
                            // Switch states are set from the stored values before any listener is
                            // attached, so these setChecked calls cannot trigger a write back to
                            // PreferenceStore.
                            if (preferences.isVibrateOn()) {
                                vibrateSwitch.setChecked(true);
                            } else {
                                vibrateSwitch.setChecked(false);
                            }
                            if (preferences.isScreenOn()) {
                                displaySwitch.setChecked(true);
                            } else {
                                displaySwitch.setChecked(false);
                            }
                            if (preferences.isCountdownOn()) {
                                countdownSwitch.setChecked(true);
                            } else {
                                countdownSwitch.setChecked(false);
                            }
                            if (preferences.isShakeOn()) {
                                shakeSwitch.setChecked(true);
                            } else {
                                shakeSwitch.setChecked(false);
                            }
                            // From here on every flip is saved immediately through the matching
                            // on…Toggled method.
                            vibrateSwitch.setOnCheckedChangeListener((state, enabled) -> onVibrateToggled(state, enabled));
                            displaySwitch.setOnCheckedChangeListener((state, enabled) -> onScreenOnToggled(state, enabled));
                            countdownSwitch.setOnCheckedChangeListener((state, enabled) -> onCountdownToggled(state, enabled));
                            shakeSwitch.setOnCheckedChangeListener((state, enabled) -> onShakeToggled(state, enabled));
                            closeButton.setOnClickListener(button -> onSettingsCloseClicked(builder, button));
                            if (!isFinishing()) builder.show();
                        } else {
                            if (v == bluePaletteButton) {
                                vibrateIfEnabled();
                                // Stores "#" plus the hex text of the resolved colour int, then
                                // applyPalette reads it back. An opaque colour 0xFF112233 becomes
                                // "#ff112233", an eight-digit value that Color.parseColor reads as
                                // alpha, red, green, blue.
                                preferences.setPaletteColor("#" + Integer.toHexString(ContextCompat.getColor(this, R.color.color_blue)));
                                applyPalette(preferences.getPaletteColor());
                            } else {
                                if (v == brownPaletteButton) {
                                    vibrateIfEnabled();
                                    preferences.setPaletteColor("#" + Integer.toHexString(ContextCompat.getColor(this, R.color.color_brown)));
                                    applyPalette(preferences.getPaletteColor());
                                } else {
                                    if (v == cyanPaletteButton) {
                                        vibrateIfEnabled();
                                        preferences.setPaletteColor("#" + Integer.toHexString(ContextCompat.getColor(this, R.color.color_cyan)));
                                        applyPalette(preferences.getPaletteColor());
                                    } else {
                                        if (v == greenPaletteButton) {
                                            vibrateIfEnabled();
                                            preferences.setPaletteColor("#" + Integer.toHexString(ContextCompat.getColor(this, R.color.color_green)));
                                            applyPalette(preferences.getPaletteColor());
                                        } else {
                                            if (v == greyPaletteButton) {
                                                vibrateIfEnabled();
                                                preferences.setPaletteColor("#" + Integer.toHexString(ContextCompat.getColor(this, R.color.color_grey)));
                                                applyPalette(preferences.getPaletteColor());
                                            } else {
                                                if (v == orangePaletteButton) {
                                                    vibrateIfEnabled();
                                                    preferences.setPaletteColor("#" + Integer.toHexString(ContextCompat.getColor(this, R.color.color_orange)));
                                                    applyPalette(preferences.getPaletteColor());
                                                } else {
                                                    if (v == pinkPaletteButton) {
                                                        vibrateIfEnabled();
                                                        preferences.setPaletteColor("#" + Integer.toHexString(ContextCompat.getColor(this, R.color.color_pink)));
                                                        applyPalette(preferences.getPaletteColor());
                                                    } else {
                                                        if (v == purplePaletteButton) {
                                                            vibrateIfEnabled();
                                                            preferences.setPaletteColor("#" + Integer.toHexString(ContextCompat.getColor(this, R.color.color_purple)));
                                                            applyPalette(preferences.getPaletteColor());
                                                        } else {
                                                            if (v == redPaletteButton) {
                                                                vibrateIfEnabled();
                                                                preferences.setPaletteColor("#" + Integer.toHexString(ContextCompat.getColor(this, R.color.color_red)));
                                                                applyPalette(preferences.getPaletteColor());
                                                            } else {
                                                                // The default and stone buttons follow the same
                                                                // pattern; a view that matches none of the branches
                                                                // does nothing.
                                                                if (v == defaultPaletteButton) {
                                                                    vibrateIfEnabled();
                                                                    preferences.setPaletteColor("#" + Integer.toHexString(ContextCompat.getColor(this, R.color.color_default)));
                                                                    applyPalette(preferences.getPaletteColor());
                                                                } else {
                                                                    if (v == stonePaletteButton) {
                                                                        vibrateIfEnabled();
                                                                        preferences.setPaletteColor("#" + Integer.toHexString(ContextCompat.getColor(this, R.color.color_stone)));
                                                                        applyPalette(preferences.getPaletteColor());
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, which is why the window setup
        // precedes inflating activity_splash.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        // The ads SDK is initialised only when ads are enabled and an app id is configured; the
        // completion callback is empty, so the loads below do not wait for it.
        if (AppConfig.ADS_ENABLED && !AppConfig.ADMOB_APP_ID.equals("")) MobileAds.initialize(this, initializationStatus -> {
        });
        // The FONT_PATH typeface styles the five buttons; the bold asset font styles the label and
        // the settings title.
        Typeface typeface = Typeface.createFromAsset(getAssets(), AppConfig.FONT_PATH);
        titleTypeface = Typeface.createFromAsset(getAssets(), "fonts/Mali-Bold.ttf");
        // Must exist before applyPalette and before any handler reads settings.
        preferences = new PreferenceStore(this);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        copyrightLabel = findViewById(R.id.tvCopyright);
        splashContainer = findViewById(R.id.containerSplash);
        startButton = findViewById(R.id.btnStart);
        privacyButton = findViewById(R.id.btnPrivacy);
        shareButton = findViewById(R.id.btnShare);
        settingsButton = findViewById(R.id.btnSettings);
        websiteButton = findViewById(R.id.btnWebsite);
        defaultPaletteButton = findViewById(R.id.btnPaletteDefault);
        bluePaletteButton = findViewById(R.id.btnPaletteBlue);
        brownPaletteButton = findViewById(R.id.btnPaletteBrown);
        cyanPaletteButton = findViewById(R.id.btnPaletteCyan);
        greenPaletteButton = findViewById(R.id.btnPaletteGreen);
        greyPaletteButton = findViewById(R.id.btnPaletteGrey);
        orangePaletteButton = findViewById(R.id.btnPaletteOrange);
        pinkPaletteButton = findViewById(R.id.btnPalettePink);
        purplePaletteButton = findViewById(R.id.btnPalettePurple);
        redPaletteButton = findViewById(R.id.btnPaletteRed);
        stonePaletteButton = findViewById(R.id.btnPaletteStone);
        // Called only after every view it styles has been looked up, since applyPalette writes to
        // the container, five buttons and the label.
        applyPalette(preferences.getPaletteColor());
        startButton.setTypeface(typeface);
        privacyButton.setTypeface(typeface);
        shareButton.setTypeface(typeface);
        settingsButton.setTypeface(typeface);
        websiteButton.setTypeface(typeface);
        copyrightLabel.setTypeface(titleTypeface);
        // The start button gets no listener here; it shows btn_wait until the countdown ends.
        startButton.setText(R.string.btn_wait);
        // The start and website buttons are left out of this list; they get listeners elsewhere,
        // and only when their conditions hold.
        privacyButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        settingsButton.setOnClickListener(this);
        defaultPaletteButton.setOnClickListener(this);
        bluePaletteButton.setOnClickListener(this);
        brownPaletteButton.setOnClickListener(this);
        cyanPaletteButton.setOnClickListener(this);
        greenPaletteButton.setOnClickListener(this);
        greyPaletteButton.setOnClickListener(this);
        orangePaletteButton.setOnClickListener(this);
        pinkPaletteButton.setOnClickListener(this);
        purplePaletteButton.setOnClickListener(this);
        redPaletteButton.setOnClickListener(this);
        stonePaletteButton.setOnClickListener(this);
        // The website button appears only when a URL is stored and the active network reports
        // connected; an empty stored label falls back to btn_website. The check runs once, so a
        // connection gained later leaves the button hidden until onCreate runs again.
        if (!preferences.getWebsiteUrl().equals("")) {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = Objects.requireNonNull(cm).getActiveNetworkInfo();
            // getActiveNetworkInfo returns null when there is no active network, which counts as
            // offline here.
            boolean isConnected = (activeNetwork != null && activeNetwork.isConnected());
            if (isConnected) {
                if (!preferences.getWebsiteLabel().equals("")) {
                    websiteButton.setText(preferences.getWebsiteLabel());
                } else {
                    websiteButton.setText(getString(R.string.btn_website));
                }
                websiteButton.setVisibility(View.VISIBLE);
                websiteButton.setOnClickListener(this);
            } else {
                websiteButton.setVisibility(View.GONE);
            }
        } else {
            websiteButton.setVisibility(View.GONE);
        }

        if (AppConfig.ADS_ENABLED) {
            if (!TextUtils.isEmpty(AppConfig.INTERSTITIAL_AD_UNIT_ID)) {
                interstitialAd = new InterstitialAd(this);
                interstitialAd.setAdUnitId(AppConfig.INTERSTITIAL_AD_UNIT_ID);
                // When isRequestLocationInEeaOrUnknown() is true and getConsentStatus() reports
                // NON_PERSONALIZED, the request carries an AdMobAdapter extras bundle with npa set
                // to 1, the AdMob flag for non-personalized ads; every other case sends a plain
                // request. The same rule is repeated for the reload and for the banner.
                if (ConsentInformation.getInstance(this).isRequestLocationInEeaOrUnknown() && ConsentInformation.getInstance(this).getConsentStatus() == ConsentStatus.NON_PERSONALIZED) {
                    Bundle extras = new Bundle();
                    extras.putString("npa", "1");
                    interstitialAd.loadAd(new AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, extras).build());
                } else {
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                }
                // The onAdClosed() callback builds a new request under the same consent rule and
                // loads the same interstitial again, so a fresh load is issued for later starts.
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        if (ConsentInformation.getInstance(SplashActivity.this).isRequestLocationInEeaOrUnknown() && ConsentInformation.getInstance(SplashActivity.this).getConsentStatus() == ConsentStatus.NON_PERSONALIZED) {
                            Bundle extras = new Bundle();
                            extras.putString("npa", "1");
                            interstitialAd.loadAd(new AdRequest.Builder()
                                    .addNetworkExtrasBundle(AdMobAdapter.class, extras).build());
                        } else {
                            interstitialAd.loadAd(new AdRequest.Builder().build());
                        }
                    }
                });
            }
            if (!TextUtils.isEmpty(AppConfig.BANNER_AD_UNIT_ID)) {
                // The banner is sized by getAdSize before it is added to containerAds and loaded.
                RelativeLayout adContainer = findViewById(R.id.containerAds);
                bannerAd = new AdView(this);
                bannerAd.setAdUnitId(AppConfig.BANNER_AD_UNIT_ID);
                bannerAd.setAdSize(getAdSize());
                adContainer.addView(bannerAd);
                if (ConsentInformation.getInstance(this).isRequestLocationInEeaOrUnknown() && ConsentInformation.getInstance(this).getConsentStatus() == ConsentStatus.NON_PERSONALIZED) {
                    Bundle extras = new Bundle();
                    extras.putString("npa", "1");
                    bannerAd.loadAd(new AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, extras).build());
                } else {
                    bannerAd.loadAd(new AdRequest.Builder().build());
                }
                // The container is shown by the onAdLoaded() and onAdOpened() callbacks and hidden
                // when loading fails, so a failed banner takes up no space.
                bannerAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        adContainer.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);
                        adContainer.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                        adContainer.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
        // Despite its name, version holds the package name.
        String version = getApplicationContext().getPackageName();
        // Sprawdzenie, czy nazwa pakietu (ostatni znak i długość) nie została zmieniona
        String hash = version.substring(version.length() - 1).toUpperCase() + version.length();
        // hash joins the upper-cased last character of the package name with its length; for
        // example "com.ab" gives "B6". Only an exact match with "E64" starts the countdown and the
        // automatic consent form.
        if ("E64".equals(hash)) {
            copyrightLabel.setText(String.format("%s %s ", getString(R.string.app_name), "20.10.28"));
            // Ticks every 1000 ms for SPLASH_DURATION_MS. The +1 rounds up because the remaining
            // time at a tick is usually just under a whole second: 2998 ms remaining gives 2 + 1 =
            // 3s.
            new CountDownTimer(AppConfig.SPLASH_DURATION_MS, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    copyrightLabel.setText(String.format("%s %s ( %ss )", getString(R.string.app_name), "20.10.28", String.valueOf((millisUntilFinished / 1000) + 1)));
                }

                @Override
                public void onFinish() {
                    copyrightLabel.setText(String.format("%s %s ( %s )", getString(R.string.app_name), "20.10.28", getString(R.string.app_is_ready)));
                    // The only place the start button gets its listener, so MainActivity can be
                    // reached from this screen only after the countdown completes.
                    startButton.setOnClickListener(SplashActivity.this);
                    startButton.setText(R.string.btn_start);
                }
            }.start();
            // Opens the consent form without a click when isRequestLocationInEeaOrUnknown() is true
            // and the stored status is UNKNOWN.
            if (ConsentInformation.getInstance(this).isRequestLocationInEeaOrUnknown() && ConsentInformation.getInstance(this).getConsentStatus() == ConsentStatus.UNKNOWN) {
                showConsentForm();
            }
        } else {
            // On a mismatch the countdown never starts, so the start button keeps btn_wait with no
            // listener and the label shows fake_version.
            Toast.makeText(this, getString(R.string.fake_version), Toast.LENGTH_LONG).show();
            copyrightLabel.setText(String.format("%s %s %s", getString(R.string.app_name), "20.10.28", getString(R.string.fake_version)));
        }
    }

    @Override
    protected void onDestroy() {
        // Lifecycle hooks forward to the banner only when onCreate created it; here destroy() runs
        // before super.onDestroy.
        if (bannerAd != null) bannerAd.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // pause() is called before super.onPause.
        if (bannerAd != null) bannerAd.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // resume() is called after super.onResume, the reverse of the order used in onPause.
        if (bannerAd != null) bannerAd.resume();
    }
}
