package com.app.orsozoxi;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

/**
 * One push message opened from Messages: its text ("msg") and its image from the link ("url"), on
 * the background its "type" has in Messages.
 */
public class Message_details extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_details);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		int type = getIntent().getIntExtra("type", 0);
		if (type == 0) {
			getWindow().setBackgroundDrawableResource(R.drawable.saydna);
		} else if (type == 1) {
			getWindow().setBackgroundDrawableResource(R.drawable.orso);
		} else if (type == 2) {
			getWindow().setBackgroundDrawableResource(R.drawable.newsss);
		} else {
			getWindow().setBackgroundDrawableResource(R.drawable.background);
		}

		((TextView) findViewById(R.id.tv_msg)).setText(getIntent().getStringExtra("msg"));
		Picasso.with(this)
				.load(getIntent().getStringExtra("url"))
				.placeholder(R.drawable.thumb_m)
				.into((ImageView) findViewById(R.id.img_msg));
	}
}
