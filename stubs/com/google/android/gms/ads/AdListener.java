// Stand-in for the ad SDK's AdListener: the ad service is not rebuilt here.
package com.google.android.gms.ads;

/**
 * Told about an interstitial ad's events. Only onAdClosed() is used.
 */
public abstract class AdListener {

	public void onAdClosed() {
	}
}
