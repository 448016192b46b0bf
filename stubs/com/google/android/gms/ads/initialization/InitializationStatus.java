/*
 * Stand-in for the Mobile Ads SDK's initialisation result; it carries nothing. See stubs/ in the
 * README.
 */
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
