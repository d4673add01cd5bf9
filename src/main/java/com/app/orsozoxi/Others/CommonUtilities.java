package com.app.orsozoxi.Others;

import android.content.Context;

public class CommonUtilities {

	/** The app's own files folder, ending in "/". */
	public static String getInternalPath(Context context) {
		return context.getFilesDir().getAbsolutePath() + "/";
	}
}
