/*
 * Stand-in for Google Mobile Ads' AdListener, which can't be had here: the events of an ad that
 * the app may override.
 */
package com.google.android.gms.ads;

public class AdListener {

	public void onAdClosed() {
	}

	public void onAdLeftApplication() {
	}
}
