package com.app.orsozoxi.Views;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Named only as a field type by the screens.
 */
public class MenuDateView extends LinearLayout {

	public MenuDateView(Context context) {
		super(context);
	}
}
