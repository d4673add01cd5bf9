package com.app.orsozoxi.KholgayBeans;

import java.util.ArrayList;

/**
 * One section of a day's readings read from a sheet: its main title, the intro before the text,
 * the text parts, and the closing line.
 */
public class KatamarasNewItem {

	private String mainTitle;
	private String intro;
	private String end;
	private ArrayList<String> contentParts;

	public String getMainTitle() {
		return mainTitle;
	}

	public void setMainTitle(String mainTitle) {
		this.mainTitle = mainTitle;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public String getEnd() {
		return end;
	}

	public void setEnd(String end) {
		this.end = end;
	}

	public ArrayList<String> getContentParts() {
		return contentParts;
	}

	public void setContentParts(ArrayList<String> contentParts) {
		this.contentParts = contentParts;
	}
}
