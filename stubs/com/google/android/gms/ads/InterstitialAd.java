// Stand-in for the ad SDK's InterstitialAd: the ad service is not rebuilt here.
package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

/**
 * A full-screen ad. loadAd() makes an ad loaded after a short delay, as a network answer would
 * come back; show() shows it as a plain dialog, and closing that dialog tells the listener set at
 * that moment.
 */
public class InterstitialAd {

	/** How long a load takes, in milliseconds. */
	public static final long LOAD_DELAY = 1000;

	private final Context context;
	private AdListener adListener;
	private boolean loaded;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			public void run() {
				loaded = true;
			}
		}, LOAD_DELAY);
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		loaded = false;
		new AlertDialog.Builder(context)
			.setTitle("Ad")
			.setMessage("Ad")
			.setPositiveButton("Close", null)
			.setOnDismissListener(new DialogInterface.OnDismissListener() {
				public void onDismiss(DialogInterface dialog) {
					adListener.onAdClosed();
				}
			})
			.show();
	}
}
