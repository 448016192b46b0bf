/*
 * Stand-in for the consent SDK's form callbacks, all empty for subclasses to override; see stubs/
 * in the README.
 */
package com.google.ads.consent;

public abstract class ConsentFormListener {
    /**
     * The form was loaded.
     */
    public void onConsentFormLoaded() {
    }

    /**
     * The form was opened.
     */
    public void onConsentFormOpened() {
    }

    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
    }

    public void onConsentFormError(String errorDescription) {
    }
}
