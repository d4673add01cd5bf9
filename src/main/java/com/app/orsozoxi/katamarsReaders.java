package com.app.orsozoxi;

import android.content.Context;

import com.ibm.icu.util.CopticCalendar;

import java.util.Calendar;

/**
 * Names today's feast in eidName, by the rules that Katamaras.calculateEvents uses for those days:
 * "kyama" on Easter (Katamaras.getOrthodoxEaster), "gomaa_azema" and "sabt_farah" on the two days
 * before it; "barmoon_gotas_lastday" on 10 Tobah, the last day of the Epiphany paramoun
 * ("barmoon_gotas_lastday_sun" when it is a Sunday), and "eid_gotas" on 11 Tobah; the Nativity's
 * last paramoun day "barmoon_melad_lastday" and its feast "eid_melad" on 28 and 29 Kiahk, or, in a
 * Coptic year divisible by 4, on 27 and on 28 and 29 Kiahk. Any other day gives "". The screens
 * that ask (both pass false as the flag, which the name does not depend on) skip their evening
 * notice on these days.
 */
public class katamarsReaders {

	public String eidName = "";

	public katamarsReaders(Context context, boolean flag) {
		this(Calendar.getInstance());
	}

	/** Names the feast of the given day (its Gregorian fields and the Coptic date of its instant). */
	katamarsReaders(Calendar today) {
		CopticCalendar coptic = new CopticCalendar();
		coptic.setTimeInMillis(today.getTimeInMillis());
		int copticDay = coptic.get(CopticCalendar.DAY_OF_MONTH);
		int copticMonth = coptic.get(CopticCalendar.MONTH);
		boolean shifted = coptic.get(CopticCalendar.YEAR) % 4 == 0;

		if (daysAfterEaster(today) == 0) {
			eidName = "kyama";
		} else if (daysAfterEaster(today) == -2) {
			eidName = "gomaa_azema";
		} else if (daysAfterEaster(today) == -1) {
			eidName = "sabt_farah";
		} else if (copticMonth == CopticCalendar.TOBA && copticDay == 10) {
			eidName = today.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? "barmoon_gotas_lastday_sun"
					: "barmoon_gotas_lastday";
		} else if (copticMonth == CopticCalendar.TOBA && copticDay == 11) {
			eidName = "eid_gotas";
		} else if (copticMonth == CopticCalendar.KIAHK && copticDay == (shifted ? 27 : 28)) {
			eidName = "barmoon_melad_lastday";
		} else if (copticMonth == CopticCalendar.KIAHK && (copticDay == 29 || shifted && copticDay == 28)) {
			eidName = "eid_melad";
		}
	}

	/** Whole days from this year's Easter to the given day, negative before it. */
	private static int daysAfterEaster(Calendar day) {
		Calendar easter = Katamaras.getOrthodoxEaster(day.get(Calendar.YEAR));
		return day.get(Calendar.DAY_OF_YEAR) - easter.get(Calendar.DAY_OF_YEAR);
	}
}
