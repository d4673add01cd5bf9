package com.app.orsozoxi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.orsozoxi.Adapters.ExpandableListAdapter;
import com.app.orsozoxi.ApsalmodyBeans.FavouritListEntity;
import com.app.orsozoxi.ApsalmodyBeans.FavouriteNames;
import com.app.orsozoxi.ApsalmodyBeans.PsalmodyListAdapter;
import com.app.orsozoxi.Others.SavePrefs;
import com.navdrawer.SimpleSideDrawer;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.Row;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * The psalmody screen: the eight fixed psalmodies, then each saved favourite list (edited, shared
 * and deleted from its row by PsalmodyListAdapter). Its add button opens the editor to make a new
 * list; the rows are read anew whenever the screen comes back to the front.
 */
public class Apsalmody extends BaseActivity {

	/** Every psalmody name; a favourite list's id n names allNames[n - 1]. */
	public static String[] allNames;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_apsalmody);

		((TextView) findViewById(R.id.tv_header_title)).setText(R.string.s_psalmody);
		final Button btn_slide = findViewById(R.id.btn_slide);
		final SimpleSideDrawer slide_me = new SimpleSideDrawer(this);
		slide_me.setLeftBehindContentView(R.layout.left_menu_ex);
		btn_slide.setVisibility(View.VISIBLE);
		Slider.prepareListData(this);
		ExpandableListView listView = findViewById(R.id.lvExp);
		listView.setAdapter(new ExpandableListAdapter(this, this,
				Slider.listDataHeader, Slider.listDataChild));
		btn_slide.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				slide_me.toggleLeftDrawer();
			}
		});
		findViewById(R.id.btn_add).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Apsalmody.this,
						ApsalmodyMultiSelectListFavouriteActivity.class);
				intent.putExtra("isAdd", true);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The same list the adapter's delete handler builds: the fixed psalmodies, then one row
		// a favourite list.
		ArrayList<String> date_list = new ArrayList<>();
		date_list.add("إبصلمودية الأحد");
		date_list.add("إبصلمودية الأثنين");
		date_list.add("إبصلمودية الثلاثاء");
		date_list.add("إبصلمودية الأربعاء");
		date_list.add("إبصلمودية الخميس");
		date_list.add("إبصلمودية الجمعة");
		date_list.add("إبصلمودية السبت");
		date_list.add("الإبصلمودية الكيهكية");
		FavouritListEntity favouriteList = new SavePrefs<FavouritListEntity>(this,
				FavouritListEntity.class).load();
		FavouriteNames favouriteNames = new SavePrefs<FavouriteNames>(this,
				FavouriteNames.class).load();
		ArrayList<int[]> lists = new ArrayList<int[]>();
		if (favouriteList != null) {
			lists = favouriteList.getFavouriteList();
			for (int i = 0; i < lists.size(); i++) {
				if (favouriteNames != null)
					date_list.add(favouriteNames.getFavouriteListsNames().get(i));
				else
					date_list.add("إبصلمودية " + (i + 1));
			}
		}
		ListView list = findViewById(R.id.lv_psalmody);
		list.setAdapter(new PsalmodyListAdapter(this, date_list, lists));
	}

	/**
	 * Reads every psalmody name, one a row, from the first column of the first sheet of
	 * apsalmody/all_psalmody.xls into allNames.
	 */
	public static void readsheetAll(Context context) {
		ArrayList<String> names = new ArrayList<String>();
		try {
			InputStream inp = context.getAssets().open("apsalmody/all_psalmody.xls");
			HSSFWorkbook wb = new HSSFWorkbook(new POIFSFileSystem(inp));
			HSSFSheet sheet = wb.getSheetAt(0);
			Iterator<Row> rowIterator = sheet.rowIterator();
			while (rowIterator.hasNext()) {
				HSSFRow row = (HSSFRow) rowIterator.next();
				if (row.getCell(0) != null)
					names.add(app.decodeText(context, "orsozoxi".getBytes(),
							row.getCell(0).toString()));
			}
			wb.close();
			inp.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		allNames = names.toArray(new String[0]);
	}
}
