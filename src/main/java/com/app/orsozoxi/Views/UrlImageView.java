package com.app.orsozoxi.Views;

import android.content.Context;
import android.widget.ImageView;

/**
 * Named only as a field type by the feed screens' row holders.
 */
public class UrlImageView extends ImageView {

	public UrlImageView(Context context) {
		super(context);
	}
}
