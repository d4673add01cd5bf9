package com.app.orsozoxi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

/**
 * Shows one feed item that a feed screen hands on: extras "title", "pubDate", "feedburner" (the
 * item's text) and "linkk", with "guid" (the item's image) and "category" where given.
 */
public class AkwalDetailsActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feed_details);
		Intent intent = getIntent();
		((TextView) findViewById(R.id.tv_header_title)).setText(intent.getStringExtra("title"));
		show(R.id.feed_date, intent.getStringExtra("pubDate"));
		show(R.id.feed_category, intent.getStringExtra("category"));
		show(R.id.feed_text, intent.getStringExtra("feedburner"));
		show(R.id.feed_link, intent.getStringExtra("linkk"));

		ImageView image = findViewById(R.id.feed_image);
		String guid = intent.getStringExtra("guid");
		if (TextUtils.isEmpty(guid)) {
			image.setVisibility(View.GONE);
		} else {
			Picasso.with(this).load(guid).placeholder(R.drawable.thumb_m).into(image);
		}
	}

	/** Sets the text of the view, or hides it when there is none. */
	private void show(int id, String text) {
		TextView view = findViewById(id);
		if (TextUtils.isEmpty(text)) {
			view.setVisibility(View.GONE);
		} else {
			view.setText(text);
		}
	}
}
