package com.app.orsozoxi.Others;

import android.content.Context;

/**
 * Reads the reader's font size setting.
 */
public class checksim {

	static final String PREFS = "settings";
	static final String FONT_SIZE = "fontsize";

	public checksim() {
	}

	/** The saved font size, "18" when none was saved. */
	public String checkfontsize(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(FONT_SIZE, "18");
	}
}
