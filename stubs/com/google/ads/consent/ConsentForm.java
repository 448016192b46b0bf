/*
 * Stand-in for the consent SDK's consent form. Loading tells the listener at once that the form is
 * loaded; showing opens a plain dialog that says which policy it stands for and tells the listener
 * that it opened. See stubs/ in the README.
 */
package com.google.ads.consent;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import java.net.URL;

public class ConsentForm {
    private final Context context;
    private final URL privacyUrl;
    private final ConsentFormListener listener;

    private ConsentForm(Builder builder) {
        context = builder.context;
        privacyUrl = builder.privacyUrl;
        listener = builder.listener;
    }

    /**
     * Loads the form.
     */
    public void load() {
        if (listener != null) listener.onConsentFormLoaded();
    }

    /**
     * Shows the form.
     */
    public void show() {
        Dialog dialog = new Dialog(context);
        TextView text = new TextView(context);
        text.setText("Consent form (stand-in) for " + privacyUrl);
        dialog.setContentView(text);
        dialog.show();
        if (listener != null) listener.onConsentFormOpened();
    }

    public static class Builder {
        private final Context context;
        private final URL privacyUrl;
        private ConsentFormListener listener;
        private boolean personalizedAdsOption;
        private boolean nonPersonalizedAdsOption;

        public Builder(Context context, URL privacyUrl) {
            this.context = context;
            this.privacyUrl = privacyUrl;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Offers personalised ads on the form.
         */
        public Builder withPersonalizedAdsOption() {
            personalizedAdsOption = true;
            return this;
        }

        /**
         * Offers non-personalised ads on the form.
         */
        public Builder withNonPersonalizedAdsOption() {
            nonPersonalizedAdsOption = true;
            return this;
        }

        /**
         * Builds the form.
         */
        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
