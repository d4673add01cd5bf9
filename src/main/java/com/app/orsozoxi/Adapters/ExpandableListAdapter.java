/*
 * Backs the side drawer's expandable list: group rows show the header strings, and child rows show
 * the entries that listDataChild maps each header to. Tapping a child hands its label to
 * screenFor, which compares it with string resources and builds an Intent that the given activity
 * starts. Feed entries go to AkwalActivity with a "url" extra, prayer-book entries go to
 * AgpyaActivity with a "type" string, and message entries go to Messages with an int "type" from 0
 * to 2.
 */
package com.app.orsozoxi.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.app.orsozoxi.AgpyaActivity;
import com.app.orsozoxi.AkwalActivity;
import com.app.orsozoxi.Apsalmody;
import com.app.orsozoxi.Katamaras;
import com.app.orsozoxi.MainActivity_kholagy_menu;
import com.app.orsozoxi.MainActivitysite_aya3t;
import com.app.orsozoxi.Messages;
import com.app.orsozoxi.R;
import com.app.orsozoxi.TipInWordActivity;

import java.util.HashMap;
import java.util.List;

/**
 * Shows the side drawer's sections (Slider's lists) and opens the screen a row names, with the
 * extras that screen reads.
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {

	private final Context context;
	/**
	 * Starts every screen, and is the source of each Intent built here; context only inflates rows
	 * and reads strings.
	 */
	private final Activity activity;
	private final List<String> listDataHeader;
	/**
	 * Each header in listDataHeader needs a key here; getChildrenCount and getChild throw
	 * NullPointerException for a header with no list.
	 */
	private final HashMap<String, List<String>> listDataChild;

	public ExpandableListAdapter(Context context, Activity activity, List<String> listDataHeader,
			HashMap<String, List<String>> listDataChild) {
		this.context = context;
		this.activity = activity;
		this.listDataHeader = listDataHeader;
		this.listDataChild = listDataChild;
	}

	@Override
	public int getGroupCount() {
		return listDataHeader.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return listDataChild.get(listDataHeader.get(groupPosition)).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return listDataHeader.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids repeat across groups (the first child of every group is 0), and hasStableIds
		// reports false.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// Reuses a recycled row when the list passes one; only a null convertView is inflated.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_group, parent, false);
		}
		((TextView) convertView.findViewById(R.id.lblListHeader)).setText((String) getGroup(groupPosition));
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item, parent, false);
		}
		final String name = (String) getChild(groupPosition, childPosition);
		((TextView) convertView.findViewById(R.id.lblListItem)).setText(name);
		// The listener is set again on each bind, so a recycled row opens the screen for the label
		// it shows now, not the one it showed before.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.startActivity(screenFor(name));
			}
		});
		return convertView;
	}

	/** The screen a row names, with the extras it reads. */
	private Intent screenFor(String name) {
		// Labels are checked in this order against the context's string resources, and the first
		// equal one wins.
		if (name.equals(text(R.string.s_katamaras)))
			return new Intent(activity, Katamaras.class);
		if (name.equals(text(R.string.t_kholagy)))
			return new Intent(activity, MainActivity_kholagy_menu.class);
		if (name.equals(text(R.string.s_psalmody)))
			return new Intent(activity, Apsalmody.class);
		if (name.equals(text(R.string.title_activity_agbya)))
			return agpya("agypa");
		if (name.equals(text(R.string.sagda_prays)))
			return agpya("sagda");
		if (name.equals(text(R.string.lakan_prays)))
			return agpya("lakan");
		if (name.equals(text(R.string.kandil_prays)))
			return agpya("kandil");
		if (name.equals(text(R.string.kism_prays)))
			return agpya("kism");
		if (name.equals(text(R.string.taks_reference)))
			return agpya("taks");
		// The three feed entries all open AkwalActivity and differ only in the feed URL they pass.
		if (name.equals(text(R.string.akwal_title)))
			return feed("https://www.site.example/archives/category/konuz/akwaal/feed");
		if (name.equals(text(R.string.taks_church)))
			return feed("https://site.example/archives/category/taks/feed");
		if (name.equals(text(R.string.eids_cards)))
			return feed("https://www.site.example/archives/category/cards/feed");
		if (name.equals(text(R.string.t_true_ayah)))
			return new Intent(activity, MainActivitysite_aya3t.class);
		if (name.equals(text(R.string.tip_in_word)))
			return new Intent(activity, TipInWordActivity.class);
		// Pope messages use type 0 and app messages type 1.
		if (name.equals(text(R.string.s_messages_pope)))
			return messages(0);
		if (name.equals(text(R.string.s_messages_app)))
			return messages(1);
		// A label matched by none of the checks above falls through to Messages with type 2, so a
		// new drawer entry not listed here opens that screen.
		return messages(2);
	}

	private String text(int id) {
		return context.getString(id);
	}

	private Intent agpya(String type) {
		// This passes "type" as a String, while messages() passes an int under the same key to a
		// different screen.
		return new Intent(activity, AgpyaActivity.class).putExtra("type", type);
	}

	private Intent feed(String url) {
		return new Intent(activity, AkwalActivity.class).putExtra("url", url);
	}

	private Intent messages(int type) {
		return new Intent(activity, Messages.class).putExtra("type", type);
	}
}
