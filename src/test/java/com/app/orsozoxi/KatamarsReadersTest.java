package com.app.orsozoxi;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** The feast names that turn the evening notice off, for the days that carry them. */
@RunWith(RobolectricTestRunner.class)
public class KatamarsReadersTest {

	@Test
	public void namesEasterEpiphanyAndNativityDays() {
		String[][] days = {
				{"2027-05-02", "kyama"}, {"2027-04-30", "gomaa_azema"}, {"2027-05-01", "sabt_farah"},
				{"2027-05-03", ""}, {"2027-01-18", "barmoon_gotas_lastday"},
				{"2026-01-18", "barmoon_gotas_lastday_sun"}, {"2027-01-19", "eid_gotas"},
				// 28 and 29 Kiahk 1743; in 1744 (divisible by 4) the feast is on 28 and 29, paramoun on 27.
				{"2027-01-06", "barmoon_melad_lastday"}, {"2027-01-07", "eid_melad"},
				{"2028-01-06", "barmoon_melad_lastday"}, {"2028-01-07", "eid_melad"},
				{"2028-01-08", "eid_melad"}, {"2026-12-18", ""}};
		for (String[] day : days) {
			String[] ymd = day[0].split("-");
			Calendar c = Calendar.getInstance();
			c.set(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]), 12, 0);
			assertEquals(day[0], day[1], new katamarsReaders(c).eidName);
		}
	}
}
