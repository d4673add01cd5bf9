/*
 * Holds one day of readings as a bean. nbwat and the twenty KatamarasNewItem sections each have a
 * getter and a setter, and number and fontID have setters. Most sections come in groups by prefix
 * (ashya, baker, kodas, evening) that share a three-part pattern, with boles, kathelekon and
 * ebraksis standing alone. The class only stores what it is given; it checks nothing and fills in
 * no default.
 */
package com.app.orsozoxi.KholgayBeans;

import java.util.ArrayList;

/**
 * One day's readings read from a sheet: the day number and font id from its first column, the
 * prophecies, and one section for each part of the day's services (evening, morning, the
 * epistles, the liturgies and the night). A section the sheet does not hold stays null.
 */
public class KatamarasDay {

	private String number;
	private String fontID;
	/**
	 * A list rather than one item, since a day may hold several prophecies; it is null, not empty,
	 * when none are set, so a reader must check for null before looping over it.
	 */
	private ArrayList<KatamarasNewItem> nbwat;
	/**
	 * The ashya, baker and evening groups, and the kodas sets ending in none and in 4, each hold a
	 * ...BibleInto item, a ...Mzmor item and a ...Bible item.
	 */
	private KatamarasNewItem ashyaBibleInto;
	private KatamarasNewItem ashyaMzmor;
	private KatamarasNewItem ashyaBible;
	private KatamarasNewItem bakerBibleInto;
	private KatamarasNewItem bakerMzmor;
	private KatamarasNewItem bakerBible;
	/**
	 * boles, kathelekon and ebraksis are single items with no BibleInto or Mzmor partner.
	 */
	private KatamarasNewItem boles;
	private KatamarasNewItem kathelekon;
	private KatamarasNewItem ebraksis;
	private KatamarasNewItem kodasBibleInto;
	private KatamarasNewItem kodasMzmor;
	private KatamarasNewItem kodasBible;
	/**
	 * kodasBible2 and kodasBible3 have no BibleInto or Mzmor fields of their own; only the set
	 * ending in 4 repeats the full three-part pattern.
	 */
	private KatamarasNewItem kodasBible2;
	private KatamarasNewItem kodasBible3;
	private KatamarasNewItem kodasBibleInto4;
	private KatamarasNewItem kodasMzmor4;
	private KatamarasNewItem kodasBible4;
	/**
	 * Like every section, the evening items stay null until their setters run, and the setters
	 * accept null, so setting null clears a section.
	 */
	private KatamarasNewItem eveningBibleInto;
	private KatamarasNewItem eveningMzmor;
	private KatamarasNewItem eveningBible;

	public void setNumber(String number) {
		this.number = number;
	}

	public void setFontID(String fontID) {
		this.fontID = fontID;
	}

	/**
	 * Returns the stored list itself, so adding to it changes this day's prophecies.
	 */
	public ArrayList<KatamarasNewItem> getNbwat() {
		return nbwat;
	}

	/**
	 * Keeps the caller's list by reference, so later changes the caller makes to it show here.
	 */
	public void setNbwat(ArrayList<KatamarasNewItem> nbwat) {
		this.nbwat = nbwat;
	}

	public KatamarasNewItem getAshyaBibleInto() {
		return ashyaBibleInto;
	}

	public void setAshyaBibleInto(KatamarasNewItem ashyaBibleInto) {
		this.ashyaBibleInto = ashyaBibleInto;
	}

	public KatamarasNewItem getAshyaMzmor() {
		return ashyaMzmor;
	}

	public void setAshyaMzmor(KatamarasNewItem ashyaMzmor) {
		this.ashyaMzmor = ashyaMzmor;
	}

	public KatamarasNewItem getAshyaBible() {
		return ashyaBible;
	}

	public void setAshyaBible(KatamarasNewItem ashyaBible) {
		this.ashyaBible = ashyaBible;
	}

	public KatamarasNewItem getBakerBibleInto() {
		return bakerBibleInto;
	}

	public void setBakerBibleInto(KatamarasNewItem bakerBibleInto) {
		this.bakerBibleInto = bakerBibleInto;
	}

	public KatamarasNewItem getBakerMzmor() {
		return bakerMzmor;
	}

	public void setBakerMzmor(KatamarasNewItem bakerMzmor) {
		this.bakerMzmor = bakerMzmor;
	}

	public KatamarasNewItem getBakerBible() {
		return bakerBible;
	}

	public void setBakerBible(KatamarasNewItem bakerBible) {
		this.bakerBible = bakerBible;
	}

	public KatamarasNewItem getBoles() {
		return boles;
	}

	public void setBoles(KatamarasNewItem boles) {
		this.boles = boles;
	}

	public KatamarasNewItem getKathelekon() {
		return kathelekon;
	}

	public void setKathelekon(KatamarasNewItem kathelekon) {
		this.kathelekon = kathelekon;
	}

	public KatamarasNewItem getEbraksis() {
		return ebraksis;
	}

	public void setEbraksis(KatamarasNewItem ebraksis) {
		this.ebraksis = ebraksis;
	}

	public KatamarasNewItem getKodasBibleInto() {
		return kodasBibleInto;
	}

	public void setKodasBibleInto(KatamarasNewItem kodasBibleInto) {
		this.kodasBibleInto = kodasBibleInto;
	}

	public KatamarasNewItem getKodasMzmor() {
		return kodasMzmor;
	}

	public void setKodasMzmor(KatamarasNewItem kodasMzmor) {
		this.kodasMzmor = kodasMzmor;
	}

	public KatamarasNewItem getKodasBible() {
		return kodasBible;
	}

	public void setKodasBible(KatamarasNewItem kodasBible) {
		this.kodasBible = kodasBible;
	}

	public KatamarasNewItem getKodasBible2() {
		return kodasBible2;
	}

	public void setKodasBible2(KatamarasNewItem kodasBible2) {
		this.kodasBible2 = kodasBible2;
	}

	public KatamarasNewItem getKodasBible3() {
		return kodasBible3;
	}

	public void setKodasBible3(KatamarasNewItem kodasBible3) {
		this.kodasBible3 = kodasBible3;
	}

	public KatamarasNewItem getKodasBibleInto4() {
		return kodasBibleInto4;
	}

	public void setKodasBibleInto4(KatamarasNewItem kodasBibleInto4) {
		this.kodasBibleInto4 = kodasBibleInto4;
	}

	public KatamarasNewItem getKodasMzmor4() {
		return kodasMzmor4;
	}

	public void setKodasMzmor4(KatamarasNewItem kodasMzmor4) {
		this.kodasMzmor4 = kodasMzmor4;
	}

	public KatamarasNewItem getKodasBible4() {
		return kodasBible4;
	}

	public void setKodasBible4(KatamarasNewItem kodasBible4) {
		this.kodasBible4 = kodasBible4;
	}

	public KatamarasNewItem getEveningBibleInto() {
		return eveningBibleInto;
	}

	public void setEveningBibleInto(KatamarasNewItem eveningBibleInto) {
		this.eveningBibleInto = eveningBibleInto;
	}

	public KatamarasNewItem getEveningMzmor() {
		return eveningMzmor;
	}

	public void setEveningMzmor(KatamarasNewItem eveningMzmor) {
		this.eveningMzmor = eveningMzmor;
	}

	/**
	 * Returns the stored item object itself, so changes made through it are seen by everything
	 * that holds this day.
	 */
	public KatamarasNewItem getEveningBible() {
		return eveningBible;
	}

	public void setEveningBible(KatamarasNewItem eveningBible) {
		this.eveningBible = eveningBible;
	}
}
