/*
 * One test for each job of the start screen, run in Robolectric on the app's own manifest,
 * resources and classes, with the Mobile Ads SDK and the consent stand-in from stubs/.
 */
package com.jaltetia.twice_songs_playlist_lyrics_offline_free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.consent.ConsentInformation;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.jaltetia.twice_songs_playlist_lyrics_offline_free.config.AppConfig;
import com.jaltetia.twice_songs_playlist_lyrics_offline_free.util.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

/**
 * Each test starts from a fresh Robolectric application, so stored preferences and the start count
 * begin empty.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Starts the manifest's launcher activity, as the system would.
     */
    private ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup();
    }

    /**
     * The cast throws ClassCastException if the manifest's launcher is not SplashActivity, so
     * every test using this also checks the manifest.
     */
    private SplashActivity launchSplash() throws ClassNotFoundException {
        return (SplashActivity) launch().get();
    }

    /**
     * Returns the dialog Robolectric saw shown most recently, which is the one the click opened
     * only if the click shows a dialog.
     */
    private Dialog click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void packageCheckKeepsTheStartButtonWaiting() throws ClassNotFoundException {
        SplashActivity activity = launchSplash();
        // Idles two seconds past the countdown so everything scheduled for its end has run before
        // the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppConfig.SPLASH_DURATION_MS + 2000));

        String fake = activity.getString(R.string.fake_version);
        assertEquals(fake, ShadowToast.getTextOfLatestToast());
        TextView label = activity.findViewById(R.id.tvCopyright);
        assertTrue(label.getText().toString().endsWith(fake));
        Button start = activity.findViewById(R.id.btnStart);
        assertEquals(activity.getString(R.string.btn_wait), start.getText().toString());
        // With no click listener on the start button, pressing it does nothing while it shows
        // btn_wait.
        assertFalse(start.hasOnClickListeners());
    }

    @Test
    public void startOpensMainActivityAndCountsEachPress() throws ClassNotFoundException {
        SplashActivity activity = launchSplash();
        View start = activity.findViewById(R.id.btnStart);

        // Calls onClick directly because the start button has no listener in this environment, as
        // the previous test shows.
        activity.onClick(start);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // A new PreferenceStore reads the stored value, so this checks what was persisted: the
        // count starts at 0 and the first press makes it 1.
        assertEquals(1, new PreferenceStore(context).getStartCount());

        activity.onClick(start);
        // The press still counts although the activity is already finishing.
        assertEquals(2, new PreferenceStore(context).getStartCount());
    }

    @Test
    public void shareSendsTheStoreLinkThroughAChooser() throws ClassNotFoundException {
        SplashActivity activity = launchSplash();

        // The first dialog is closed with Exit, which must dismiss it without starting any
        // activity.
        Dialog dialog = click(activity, R.id.btnShare);
        dialog.findViewById(R.id.btnExit).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        dialog = click(activity, R.id.btnShare);
        // Confirm dismisses the dialog and starts a chooser whose wrapped ACTION_SEND intent
        // carries plain text.
        dialog.findViewById(R.id.btnConfirm).performClick();
        assertFalse(dialog.isShowing());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith(activity.getString(R.string.send_content)));
        // The text begins with send_content and ends with a store query naming this app's package,
        // whatever lies between.
        assertTrue(text.endsWith("?id=" + context.getPackageName()));
    }

    @Test
    public void privacyAsksBeforeOpeningThePolicyOrShowsTheConsentForm() throws ClassNotFoundException {
        SplashActivity activity = launchSplash();

        // With the default consent information the request counts as outside the EEA, so the click
        // opens the app's own confirm dialog, with its logo hidden.
        Dialog dialog = click(activity, R.id.btnPrivacy);
        TextView message = dialog.findViewById(R.id.tvConfirm);
        assertEquals(activity.getString(R.string.visit_privacy_message), message.getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.ivLogo).getVisibility());
        dialog.findViewById(R.id.btnConfirm).performClick();
        assertFalse(dialog.isShowing());
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(AppConfig.PRIVACY_POLICY_URL, view.getDataString());

        // ConsentInformation is kept per application context and each test gets a new application,
        // so this flag does not carry into other tests.
        ConsentInformation.getInstance(activity).setRequestInEeaOrUnknown(true);
        Dialog form = click(activity, R.id.btnPrivacy);
        assertTrue(form.isShowing());
        // The shown dialog has no tvConfirm, so it is the consent form rather than the confirm
        // dialog, and no activity has been started.
        assertNull(form.findViewById(R.id.tvConfirm));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void settingsShowAndStoreTheSwitchesAndVibrateOnCloseOnlyWhenOn() throws ClassNotFoundException {
        // Writes three switches before launch so the dialog must read stored values; countdown
        // stays at its default, false.
        PreferenceStore stored = new PreferenceStore(context);
        stored.setVibrateOn(true);
        stored.setScreenOn(true);
        stored.setShakeOn(true);
        SplashActivity activity = launchSplash();
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);

        Dialog dialog = click(activity, R.id.btnSettings);
        CompoundButton vibrate = dialog.findViewById(R.id.switchVibrateOn);
        CompoundButton countdown = dialog.findViewById(R.id.switchCountdownOn);
        assertTrue(vibrate.isChecked());
        assertTrue(((CompoundButton) dialog.findViewById(R.id.switchScreenOn)).isChecked());
        assertFalse(countdown.isChecked());
        assertTrue(((CompoundButton) dialog.findViewById(R.id.switchShakeOn)).isChecked());
        // Toggling writes through at once: the stored value changes before the dialog is closed.
        countdown.toggle();
        assertTrue(stored.isCountdownOn());
        // Idles the main looper briefly so pending posted work runs before Exit is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        dialog.findViewById(R.id.btnExit).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(shadowOf(vibrator).isVibrating());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        dialog = click(activity, R.id.btnSettings);
        ((CompoundButton) dialog.findViewById(R.id.switchVibrateOn)).toggle();
        // Turning vibrate off is stored immediately, like the countdown switch above.
        assertFalse(stored.isVibrateOn());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        dialog.findViewById(R.id.btnExit).performClick();
        assertFalse(dialog.isShowing());
        // With vibrate now off, closing the dialog leaves the vibrator idle.
        assertFalse(shadowOf(vibrator).isVibrating());
    }

    private void assertPalette(SplashActivity activity, int color, int shade, int tint) {
        GradientDrawable background = (GradientDrawable) activity.findViewById(R.id.containerSplash).getBackground();
        // The gradient is the colour twice, then the same RGB at alpha 0x99, which is what
        // adjustAlpha gives at factor 0.6: round(255 * 0.6) = 153 = 0x99.
        assertEquals(Arrays.toString(new int[]{color, color, (color & 0xFFFFFF) | 0x99000000}),
                Arrays.toString(background.getColors()));
        assertEquals(shade, ((Button) activity.findViewById(R.id.btnStart)).getCurrentTextColor());
        assertEquals(tint, ((TextView) activity.findViewById(R.id.tvCopyright)).getCurrentTextColor());
    }

    @Test
    public void paletteButtonsStoreTheirColourAndRestyleTheScreen() throws ClassNotFoundException {
        SplashActivity activity = launchSplash();
        // Before any press the palette is color_default; the other values agree with
        // ColorTools.shade at 0.45 and tint at 0.5, e.g. red 63 * 0.55 = 34.65, truncated to 34 =
        // 0x22, and 63 + 192 * 0.5 = 159 = 0x9F.
        assertPalette(activity, 0xFF3F51B5, 0xFF222C63, 0xFF9FA8DA);

        activity.findViewById(R.id.btnPaletteBlue).performClick();
        // Stored as "#" plus Integer.toHexString of the colour, so lowercase with the ff alpha
        // first, the same form as the default.
        assertEquals("#ff1565c0", new PreferenceStore(context).getPaletteColor());
        assertPalette(activity, 0xFF1565C0, 0xFF0B3769, 0xFF8AB2DF);

        activity.findViewById(R.id.btnPaletteRed).performClick();
        assertEquals("#ffc62828", new PreferenceStore(context).getPaletteColor());
        assertPalette(activity, 0xFFC62828, 0xFF6C1616, 0xFFE29393);

        // A new launch reads the stored red, so the choice outlives the activity.
        assertPalette(launchSplash(), 0xFFC62828, 0xFF6C1616, 0xFFE29393);
    }

    private void storeWebsite(String url, String label) {
        // Writes the raw keys PreferenceStore reads, since it has no setters for them; commit()
        // writes them synchronously.
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putString("website_url", url).putString("website_label", label).commit();
    }

    @Test
    public void websiteButtonShowsOnlyWithAStoredUrlAndANetwork() throws ClassNotFoundException {
        SplashActivity activity = launchSplash();
        assertEquals(View.GONE, activity.findViewById(R.id.btnWebsite).getVisibility());

        storeWebsite("https://example.org/songs", "");
        activity = launchSplash();
        Button website = activity.findViewById(R.id.btnWebsite);
        assertEquals(View.VISIBLE, website.getVisibility());
        // An empty stored label falls back to the btn_website string.
        assertEquals(activity.getString(R.string.btn_website), website.getText().toString());

        storeWebsite("https://example.org/songs", "Our songs");
        activity = launchSplash();
        website = activity.findViewById(R.id.btnWebsite);
        assertEquals("Our songs", website.getText().toString());
        // Clicking opens the stored URL unchanged in an ACTION_VIEW intent.
        website.performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org/songs", view.getDataString());

        // Robolectric reports a connected network by default; clearing the active network info
        // hides the button even with a URL stored.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity = launchSplash();
        assertEquals(View.GONE, activity.findViewById(R.id.btnWebsite).getVisibility());
    }

    @Test
    public void bannerIsHiddenWhenLoadingFailsAndShownWhenLoaded() throws ClassNotFoundException {
        // Keeps the controller so the test can drive the rest of the lifecycle at the end.
        ActivityController<? extends Activity> controller = launch();
        RelativeLayout ads = controller.get().findViewById(R.id.containerAds);
        // The banner AdView is expected as the first child of containerAds; its listener is called
        // directly to play both load outcomes.
        AdListener listener = ((AdView) ads.getChildAt(0)).getAdListener();

        listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        assertEquals(View.GONE, ads.getVisibility());
        // A later successful load shows the container again, so a failure does not hide it for
        // good.
        listener.onAdLoaded();
        assertEquals(View.VISIBLE, ads.getVisibility());
        // Runs the activity through pause, resume and teardown with the banner attached; the test
        // passes only if none of these steps throws.
        controller.pause().resume().pause().stop().destroy();
    }
}
