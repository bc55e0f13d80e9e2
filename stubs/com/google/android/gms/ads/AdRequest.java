// Stand-in for the ad SDK's AdRequest: the ad service is not rebuilt here.
package com.google.android.gms.ads;

/**
 * A request for one ad. It carries nothing.
 */
public class AdRequest {

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
