/*
 * Stand-in for the consent SDK's consent states; see stubs/ in the README.
 */
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN, NON_PERSONALIZED, PERSONALIZED
}
