package com.app.orsozoxi.ApsalmodyBeans;

import java.util.ArrayList;

/**
 * The favourite psalmody lists, kept through SavePrefs. Each list holds psalmody ids counted from
 * 1 (id 1 is Apsalmody.allNames[0]); FavouriteNames holds their names at the same positions.
 */
public class FavouritListEntity {

	private ArrayList<int[]> favouriteList = new ArrayList<int[]>();

	public ArrayList<int[]> getFavouriteList() {
		return favouriteList;
	}
}
