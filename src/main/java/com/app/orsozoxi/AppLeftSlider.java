package com.app.orsozoxi;

import android.app.Activity;

/**
 * Keeps the screen on display. The drawer's adapter starts the next screen from the screen that
 * built it, which is this one.
 */
public class AppLeftSlider {

	private static Activity currentActivity;

	public static void setCurrentActivity(Activity activity) {
		currentActivity = activity;
	}
}
