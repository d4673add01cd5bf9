package com.app.orsozoxi.Beans;

/**
 * The reader's choice of a white background, kept through SavePrefs.
 */
public class WhiteBackgroundActivition {

	private boolean whiteBackground;

	public boolean isWhiteBackground() {
		return whiteBackground;
	}
}
