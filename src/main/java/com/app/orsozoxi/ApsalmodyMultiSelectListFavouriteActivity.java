package com.app.orsozoxi;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.app.orsozoxi.ApsalmodyBeans.FavouritListEntity;
import com.app.orsozoxi.ApsalmodyBeans.FavouriteNames;
import com.app.orsozoxi.Others.SavePrefs;

import java.util.ArrayList;

/**
 * Edits the favourite list at index "id": every psalmody name of Apsalmody.allNames, those in the
 * list ticked; saving stores the ticked ones' ids (counted from 1) back into that list. With
 * "isAdd" true it starts with nothing ticked and a field for the name; saving appends the ticked
 * ids as a new list and its name to FavouriteNames at the same position. A list needs a name.
 */
public class ApsalmodyMultiSelectListFavouriteActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_psalmody_favourite);

		final int id = getIntent().getIntExtra("id", 0);
		final boolean isAdd = getIntent().getBooleanExtra("isAdd", false);
		final EditText name = findViewById(R.id.et_name);
		Apsalmody.readsheetAll(this);
		final ListView list = findViewById(R.id.lv_names);
		list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		list.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_multiple_choice, Apsalmody.allNames));

		final SavePrefs<FavouritListEntity> prefs = new SavePrefs<FavouritListEntity>(this,
				FavouritListEntity.class);
		final FavouritListEntity saved = prefs.load();
		final FavouritListEntity favourites = saved != null ? saved : new FavouritListEntity();
		if (isAdd) {
			name.setVisibility(View.VISIBLE);
		} else {
			for (int psalmodyId : favourites.getFavouriteList().get(id)) {
				list.setItemChecked(psalmodyId - 1, true);
			}
		}

		findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String listName = name.getText().toString().trim();
				if (isAdd && listName.isEmpty()) {
					Toast.makeText(ApsalmodyMultiSelectListFavouriteActivity.this,
							R.string.favourite_name_missing, Toast.LENGTH_SHORT).show();
					return;
				}
				SparseBooleanArray checked = list.getCheckedItemPositions();
				ArrayList<Integer> ids = new ArrayList<Integer>();
				for (int i = 0; i < Apsalmody.allNames.length; i++) {
					if (checked.get(i))
						ids.add(i + 1);
				}
				int[] psalmodyIds = new int[ids.size()];
				for (int i = 0; i < psalmodyIds.length; i++)
					psalmodyIds[i] = ids.get(i);
				if (isAdd) {
					SavePrefs<FavouriteNames> namePrefs = new SavePrefs<FavouriteNames>(
							ApsalmodyMultiSelectListFavouriteActivity.this, FavouriteNames.class);
					FavouriteNames names = namePrefs.load();
					if (names == null)
						names = new FavouriteNames();
					favourites.getFavouriteList().add(psalmodyIds);
					names.getFavouriteListsNames().add(listName);
					namePrefs.save(names);
				} else {
					favourites.getFavouriteList().set(id, psalmodyIds);
				}
				prefs.save(favourites);
				finish();
			}
		});
	}
}
