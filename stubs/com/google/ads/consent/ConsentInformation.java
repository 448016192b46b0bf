/*
 * Stand-in for the consent SDK's stored consent information, one per app. No consent server is
 * asked: the request counts as coming from outside the EEA and the status as UNKNOWN until the
 * setters change them. See stubs/ in the README.
 */
package com.google.ads.consent;

import android.content.Context;

public class ConsentInformation {
    private static ConsentInformation instance;

    private final Context applicationContext;
    private boolean requestInEeaOrUnknown;
    private ConsentStatus consentStatus = ConsentStatus.UNKNOWN;

    private ConsentInformation(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static synchronized ConsentInformation getInstance(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (instance == null || instance.applicationContext != applicationContext) {
            instance = new ConsentInformation(applicationContext);
        }
        return instance;
    }

    /**
     * Whether the request comes from the EEA or from a place that could not be told.
     */
    public boolean isRequestLocationInEeaOrUnknown() {
        return requestInEeaOrUnknown;
    }

    public void setRequestInEeaOrUnknown(boolean requestInEeaOrUnknown) {
        this.requestInEeaOrUnknown = requestInEeaOrUnknown;
    }

    /**
     * The stored consent status.
     */
    public ConsentStatus getConsentStatus() {
        return consentStatus;
    }

    public void setConsentStatus(ConsentStatus consentStatus) {
        this.consentStatus = consentStatus;
    }
}
