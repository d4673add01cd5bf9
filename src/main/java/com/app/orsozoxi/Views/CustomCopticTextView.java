package com.app.orsozoxi.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The TextView that shows Coptic text in the liturgy rows. It takes the text with each gap
 * between two words written as "%" and shows that gap as a space.
 */
public class CustomCopticTextView extends TextView {

	public CustomCopticTextView(Context context) {
		super(context);
	}

	public CustomCopticTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		super.setText(text == null ? null : text.toString().replace('%', ' '), type);
	}
}
