/*
 * Stand-in for the MobileCore ad SDK, which no package registry serves. It holds only the members
 * that SpanishTVActivity calls, reaches no network and shows no ads.
 */
package com.ironsource.mobilcore;

import android.app.Activity;

public class MobileCore {

	public enum LOG_TYPE { PRODUCTION }

	public enum AD_UNITS { INTERSTITIAL, STICKEEZ }

	public static void init(Activity activity, String devHash, LOG_TYPE logType, AD_UNITS... adUnits) {
	}

	public static void showInterstitial(Activity activity, CallbackResponse callback) {
	}

	public static void showStickee(Activity activity) {
	}
}
