/*
 * Lists stored push messages for the Messages screen, one row for each gcm_msgs entry; each row
 * sets only the message text in tv_msg.
 */
package com.app.orsozoxi.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.orsozoxi.Beans.gcm_msgs;
import com.app.orsozoxi.R;

import java.util.ArrayList;

/**
 * The rows of Messages: one a message, showing its text.
 */
public class gcmItemsMainAdapter extends BaseAdapter {

	private final Context context;
	/**
	 * Held by reference, so changes the caller makes to this list appear after
	 * notifyDataSetChanged.
	 */
	private final ArrayList<gcm_msgs> msgs;

	public gcmItemsMainAdapter(Context context, ArrayList<gcm_msgs> msgs) {
		this.context = context;
		this.msgs = msgs;
	}

	@Override
	public int getCount() {
		return msgs.size();
	}

	@Override
	public Object getItem(int position) {
		return msgs.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so a row's id shifts when messages before it are added
		// or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a null convertView is inflated; a recycled row keeps its views and just gets new
		// text.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.gcm_msg_row, parent, false);
		}
		((TextView) convertView.findViewById(R.id.tv_msg)).setText(msgs.get(position).getMsg());
		return convertView;
	}
}
