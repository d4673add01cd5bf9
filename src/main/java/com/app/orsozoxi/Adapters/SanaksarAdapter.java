package com.app.orsozoxi.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.orsozoxi.Beans.Bible;
import com.app.orsozoxi.Beans.WhiteBackgroundActivition;
import com.app.orsozoxi.Others.SavePrefs;
import com.app.orsozoxi.Others.checksim;
import com.app.orsozoxi.R;

import java.util.List;

/**
 * Shows each row's text (getNick) in the row layout's gcm_msg. A text held in
 * DBAdapter_highlightAgpya is shown in red; the others are white, or black on the white
 * background.
 */
public class SanaksarAdapter extends ArrayAdapter<Bible> {

	private Context context;
	private int resource;
	private LayoutInflater inflater;

	public SanaksarAdapter(Context context, int resourceId, List<Bible> items) {
		super(context, resourceId, items);
		resource = resourceId;
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RelativeLayout rowView = (RelativeLayout) inflater.inflate(resource, null);
		Bible item = getItem(position);
		TextView tvGcmMsg = rowView.findViewById(R.id.gcm_msg);
		tvGcmMsg.setText(item.getNick());

		checksim check = new checksim();
		// An unparsable font size is ignored and the row keeps the layout's size.
		try {
			tvGcmMsg.setTextSize(Float.valueOf(check.checkfontsize(context)));
		} catch (Exception e) {

		}

		DBAdapter_highlightAgpya db = new DBAdapter_highlightAgpya(context);
		db.open();
		boolean highlighted = !db.fetchOne(item.getNick()).equals("");
		db.close();

		if (highlighted) {
			tvGcmMsg.setTextColor(Color.RED);
		} else {
			WhiteBackgroundActivition loaded = new SavePrefs<WhiteBackgroundActivition>(context, WhiteBackgroundActivition.class).load();
			if (loaded != null && loaded.isWhiteBackground()) {
				tvGcmMsg.setTextColor(Color.BLACK);
			} else {
				tvGcmMsg.setTextColor(Color.WHITE);
			}
		}
		return rowView;
	}
}
