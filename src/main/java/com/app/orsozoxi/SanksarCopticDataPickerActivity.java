package com.app.orsozoxi;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;

import com.ibm.icu.util.CopticCalendar;

/**
 * Lets the user pick a Coptic day, month and year, starting at today's Coptic date. OK leaves the
 * pick in app.setCopticDate (month counted from 1) and closes; the readings screen shows that day
 * when it resumes.
 */
public class SanksarCopticDataPickerActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sanksar_coptic_picker);

		CopticCalendar today = new CopticCalendar();
		final NumberPicker day = findViewById(R.id.np_day);
		day.setMinValue(1);
		day.setMaxValue(30);
		day.setValue(today.get(CopticCalendar.DAY_OF_MONTH));

		final NumberPicker month = findViewById(R.id.np_month);
		int[] names = {R.string.c_1, R.string.c_2, R.string.c_3, R.string.c_4, R.string.c_5, R.string.c_6,
				R.string.c_7, R.string.c_8, R.string.c_9, R.string.c_10, R.string.c_11, R.string.c_12, R.string.c_13};
		String[] months = new String[names.length];
		for (int i = 0; i < names.length; i++) {
			months[i] = getString(names[i]);
		}
		month.setMinValue(1);
		month.setMaxValue(13);
		month.setDisplayedValues(months);
		month.setValue(today.get(CopticCalendar.MONTH) + 1);

		final NumberPicker year = findViewById(R.id.np_year);
		year.setMinValue(today.get(CopticCalendar.YEAR) - 100);
		year.setMaxValue(today.get(CopticCalendar.YEAR) + 100);
		year.setValue(today.get(CopticCalendar.YEAR));

		Button ok = findViewById(R.id.btn_ok);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				app.setCopticDate(new app.CopticDate(day.getValue(), month.getValue(), year.getValue()));
				finish();
			}
		});
	}
}
