package com.app.orsozoxi.ApsalmodyBeans;

import java.util.ArrayList;

/**
 * The names of the favourite psalmody lists, kept through SavePrefs, at the same positions as
 * their lists in FavouritListEntity.
 */
public class FavouriteNames {

	private ArrayList<String> favouriteListsNames = new ArrayList<String>();

	public ArrayList<String> getFavouriteListsNames() {
		return favouriteListsNames;
	}
}
