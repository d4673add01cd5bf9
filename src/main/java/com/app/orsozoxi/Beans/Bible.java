package com.app.orsozoxi.Beans;

import com.app.orsozoxi.KholgayBeans.KatamarasNewItem;

/**
 * Holds one entry. The second constructor argument and getNick/setNick all use the field named
 * nick. The two booleans and the KatamarasNewItem are set only through their setters.
 */
public class Bible {

	private String name;
	private String nick;
	private boolean isNbwat;
	private boolean isFirstNbwah;
	private KatamarasNewItem katamarasNewItem;

	public Bible() {
	}

	public Bible(String name, String nick) {
		super();
		this.name = name;
		this.nick = nick;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public KatamarasNewItem getKatamarasNewItem() {
		return katamarasNewItem;
	}

	public void setKatamarasNewItem(KatamarasNewItem katamarasNewItem) {
		this.katamarasNewItem = katamarasNewItem;
	}

	public boolean isNbwat() {
		return isNbwat;
	}

	public void setNbwat(boolean isNbwat) {
		this.isNbwat = isNbwat;
	}

	public boolean isFirstNbwah() {
		return isFirstNbwah;
	}

	public void setFirstNbwah(boolean isFirstNbwah) {
		this.isFirstNbwah = isFirstNbwah;
	}

}
