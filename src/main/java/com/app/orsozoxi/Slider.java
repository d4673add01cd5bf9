/*
 * Builds the side drawer's lists from string resources. Each prepareListData call replaces both
 * static collections, so readers must run after it and get the strings resolved for the context
 * passed at that time.
 */
package com.app.orsozoxi;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The side drawer's lists: the app's sections (listDataHeader) and the screens in each
 * (listDataChild, keyed by section). ExpandableListAdapter shows them and opens the chosen one.
 */
public class Slider {

	public static List<String> listDataHeader;
	public static HashMap<String, List<String>> listDataChild;

	/**
	 * Adds four sections in this order: readings, prayers, site and messages; the order of these
	 * calls is the drawer's order.
	 */
	public static void prepareListData(Context context) {
		listDataHeader = new ArrayList<String>();
		listDataChild = new HashMap<String, List<String>>();

		add(context, R.string.s_readings, R.string.s_katamaras);
		add(context, R.string.s_prayers, R.string.title_activity_agbya, R.string.sagda_prays,
				R.string.lakan_prays, R.string.kandil_prays, R.string.kism_prays,
				R.string.taks_reference, R.string.t_kholagy, R.string.s_psalmody);
		add(context, R.string.s_site, R.string.akwal_title, R.string.taks_church, R.string.eids_cards,
				R.string.t_true_ayah, R.string.tip_in_word);
		add(context, R.string.s_messages, R.string.s_messages_pope, R.string.s_messages_app,
				R.string.s_messages_news);
	}

	private static void add(Context context, int header, int... children) {
		String name = context.getString(header);
		List<String> names = new ArrayList<String>();
		for (int child : children) {
			names.add(context.getString(child));
		}
		// The header text is also the child map's key, so two headers resolving to the same string
		// would appear twice in listDataHeader but share one listDataChild entry.
		listDataHeader.add(name);
		listDataChild.put(name, names);
	}
}
