package com.app.orsozoxi.Beans;

/**
 * One stored push message: its text and its image link.
 */
public class gcm_msgs {

	private String msg;
	private String imagelink;

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getImagelink() {
		return imagelink;
	}

	public void setImagelink(String imagelink) {
		this.imagelink = imagelink;
	}
}
