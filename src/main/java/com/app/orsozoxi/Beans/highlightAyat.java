package com.app.orsozoxi.Beans;

import java.util.ArrayList;

/**
 * The verses the reader highlighted, kept through SavePrefs.
 */
public class highlightAyat {

	private ArrayList<String> ayat = new ArrayList<String>();

	public ArrayList<String> getAyat() {
		return ayat;
	}
}
