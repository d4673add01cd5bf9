package com.app.orsozoxi.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The TextView that shows Coptic text in the liturgy rows.
 */
public class CustomCopticTextView extends TextView {

	public CustomCopticTextView(Context context) {
		super(context);
	}

	public CustomCopticTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
