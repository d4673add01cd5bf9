package com.app.orsozoxi;

import android.os.Bundle;
import android.widget.TextView;

import java.io.IOException;

/**
 * Shows the commentary of one great-fast day: the extra "title" as its heading and the text of
 * katamars/tafser/<tafserDay>.orso (tafserDay from 1 to 49), read through app.decodeFile2 as the
 * readings are. A day without a file shows the heading alone.
 */
public class KatamarasTafserActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_katamaras_tafser);

		((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
		int day = getIntent().getIntExtra("tafserDay", 1);
		try {
			String text = app.decodeFile2(this, "orsozoxi", "katamars/tafser/" + day + ".orso");
			((TextView) findViewById(R.id.tv_tafser)).setText(text);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
