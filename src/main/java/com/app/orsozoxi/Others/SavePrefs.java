package com.app.orsozoxi.Others;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Keeps one object per class in SharedPreferences, as JSON under the class name.
 */
public class SavePrefs<T> {

	private static final String PREFS = "SavePrefs";

	private final SharedPreferences prefs;
	private final Class<T> type;

	public SavePrefs(Context context, Class<T> type) {
		this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		this.type = type;
	}

	/** The saved object, or null when nothing was saved. */
	public T load() {
		String json = prefs.getString(type.getName(), null);
		return json == null ? null : new Gson().fromJson(json, type);
	}

	public void save(T object) {
		prefs.edit().putString(type.getName(), new Gson().toJson(object)).commit();
	}
}
