/*
 * A plain bean that gives a verse's place (book, chapter and verse indexes, each with a name), its
 * text, and a second form of that text. Every field has a getter and a setter, and stays 0 or null
 * until it is set.
 */
package com.app.orsozoxi.BibleDataBase;

/**
 * One verse of the bible table, as UseDatabaseHandler reads it.
 */
public class BibleDataBase {

	private int bookIndex;
	private String bookName;
	private int chapterIndex;
	private String chapterName;
	private int ayahIndex;
	private String ayah;
	/**
	 * Kept apart from ayah; setting one leaves the other unchanged.
	 */
	private String ayahNormalized;

	public int getBookIndex() {
		return bookIndex;
	}

	public void setBookIndex(int bookIndex) {
		this.bookIndex = bookIndex;
	}

	public String getBookName() {
		return bookName;
	}

	public void setBookName(String bookName) {
		this.bookName = bookName;
	}

	public int getChapterIndex() {
		return chapterIndex;
	}

	public void setChapterIndex(int chapterIndex) {
		this.chapterIndex = chapterIndex;
	}

	public String getChapterName() {
		return chapterName;
	}

	public void setChapterName(String chapterName) {
		this.chapterName = chapterName;
	}

	public int getAyahIndex() {
		return ayahIndex;
	}

	public void setAyahIndex(int ayahIndex) {
		this.ayahIndex = ayahIndex;
	}

	public String getAyah() {
		return ayah;
	}

	public void setAyah(String ayah) {
		this.ayah = ayah;
	}

	public String getAyahNormalized() {
		return ayahNormalized;
	}

	public void setAyahNormalized(String ayahNormalized) {
		this.ayahNormalized = ayahNormalized;
	}
}
