package com.app.orsozoxi;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * App-wide helpers: asset text, clipboard and sharing, and the Coptic date picked in
 * SanksarCopticDataPickerActivity until the readings screen takes it.
 *
 * decodeFile2 and decodeText are where the product decodes its hidden assets. No decoder is
 * written here: both hand back what they read, undecoded, and the key is not used.
 */
public class app {

	private static CopticDate copticDate;

	/**
	 * Reads the asset at assetPath as UTF-8 text. The key is not used (see the class comment).
	 */
	public static String decodeFile2(Context context, String key, String assetPath) throws IOException {
		InputStream in = context.getAssets().open(assetPath);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}

	/**
	 * Hands back the text as it is. The key is not used (see the class comment).
	 */
	public static String decodeText(Context context, byte[] key, String text) {
		return text;
	}

	public static void copyText(Context context, String text) {
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setPrimaryClip(ClipData.newPlainText(context.getString(R.string.app_name), text));
	}

	public static void shareText(Context context, String text) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_TEXT, text);
		context.startActivity(Intent.createChooser(send, context.getString(R.string.app_name)));
	}

	public static CopticDate getCopticDate() {
		return copticDate;
	}

	public static void setCopticDate(CopticDate date) {
		copticDate = date;
	}

	/** A Coptic date; the month is counted from 1. */
	public static class CopticDate {
		private final int day;
		private final int month;
		private final int year;

		public CopticDate(int day, int month, int year) {
			this.day = day;
			this.month = month;
			this.year = year;
		}

		public int getDay() {
			return day;
		}

		public int getMonth() {
			return month;
		}

		public int getYear() {
			return year;
		}
	}
}
