/*
 * Supplies the rows of a list of psalmody titles. Each row shows one string from daysList at a
 * font size read through checksim, and rows from index 8 onward also get edit, share and delete
 * buttons. Those rows map to stored favourite lists by position - 8, so row 8 is favourite 0.
 * Editing opens ApsalmodyMultiSelectListFavouriteActivity for that index. Deleting removes the
 * entry from both stored SavePrefs objects and from daysList. Sharing builds text from the stored
 * indices and hands it to a send chooser. The stored lists and daysList must keep the same order
 * for these offsets to line up.
 */
package com.app.orsozoxi.ApsalmodyBeans;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.orsozoxi.Apsalmody;
import com.app.orsozoxi.ApsalmodyMultiSelectListFavouriteActivity;
import com.app.orsozoxi.Others.SavePrefs;
import com.app.orsozoxi.Others.checksim;
import com.app.orsozoxi.R;

import java.util.ArrayList;

public class PsalmodyListAdapter extends BaseAdapter {
	/**
	 * The caller's list itself, not a copy: getCount and getItem read it directly, and delete
	 * removes from it, so the caller sees the removal too.
	 */
	private ArrayList<String> daysList;
	private Context activity;
	private ArrayList<int[]> favouriteList;

	public PsalmodyListAdapter(Context activity, ArrayList<String> daysList,
			ArrayList<int[]> favouriteList) {

		this.daysList = daysList;
		this.activity = activity;
		this.favouriteList = favouriteList;
	}

	@Override
	public int getCount() {
		return daysList.size();
	}

	@Override
	public Object getItem(int position) {
		return daysList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// A new view is inflated on every call and convertView is never reused, so button
		// visibility and listeners set for one row cannot leak into another row.
		View view = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.psaltem, parent, false);
		TextView tv_title = view.findViewById(R.id.tv_title);
		tv_title.setText(daysList.get(position));
		// The font size comes back as a string and is parsed here; a non-numeric value would throw
		// NumberFormatException.
		float fontsize = Float.valueOf(new checksim()
				.checkfontsize(activity));
		tv_title.setTextSize(fontsize);
		// the first eight entries are the fixed psalmodies; the rest are user favourite lists
		if (position > 7) {
			ImageView btn_edit = view.findViewById(R.id.btn_edit);

			ImageView btn_share = view.findViewById(R.id.btn_share);
			ImageView btn_delete = view
					.findViewById(R.id.btn_delete);
			btn_edit.setVisibility(View.VISIBLE);
			btn_share.setVisibility(View.VISIBLE);
			btn_delete.setVisibility(View.VISIBLE);

			btn_edit.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(activity,
							ApsalmodyMultiSelectListFavouriteActivity.class);
					intent.putExtra("isAdd", false);
					// position - 8 turns the row into a favourite index, e.g. row 10 becomes
					// favourite 2; isAdd false opens the activity on an existing list rather than
					// a new one.
					intent.putExtra("id", position - 8);
					activity.startActivity(intent);
				}
			});
			btn_delete.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					AlertDialog.Builder alertDialog = new AlertDialog.Builder(
							activity);
					alertDialog.setTitle("هل تريد حذف القائمة ؟");
					alertDialog.setIcon(android.R.drawable.ic_dialog_alert);

					alertDialog.setPositiveButton("موافق",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									SavePrefs<FavouritListEntity> prefs = new SavePrefs<FavouritListEntity>(
											activity, FavouritListEntity.class);

									// Removal happens only when a stored object exists; whatever
									// load returned, possibly null, is saved back below.
									FavouritListEntity favouritListEntity = prefs
											.load();
									if (favouritListEntity != null) {
										// Both stored lists drop the same index, so each remaining
										// name stays paired with its list of items.
										favouritListEntity.getFavouriteList()
												.remove(position - 8);

									}
									SavePrefs<FavouriteNames> prefs2 = new SavePrefs<FavouriteNames>(
											activity, FavouriteNames.class);
									FavouriteNames favouriteNames = prefs2
											.load();
									if (favouriteNames != null) {
										favouriteNames.getFavouriteListsNames()
												.remove(position - 8);

									}
									SavePrefs<FavouritListEntity> prefs3 = new SavePrefs<FavouritListEntity>(
											activity, FavouritListEntity.class);

									prefs3.save(favouritListEntity);
									SavePrefs<FavouriteNames> prefs4 = new SavePrefs<FavouriteNames>(
											activity, FavouriteNames.class);
									prefs4.save(favouriteNames);
									ArrayList<String> date_list = new ArrayList<>();
									date_list.add("إبصلمودية الأحد");
									date_list.add("إبصلمودية الأثنين");
									date_list.add("إبصلمودية الثلاثاء");
									date_list.add("إبصلمودية الأربعاء");
									date_list.add("إبصلمودية الخميس");
									date_list.add("إبصلمودية الجمعة");
									date_list.add("إبصلمودية السبت");
									date_list.add("الإبصلمودية الكيهكية");

									SavePrefs<FavouritListEntity> prefs5 = new SavePrefs<FavouritListEntity>(
											activity, FavouritListEntity.class);
									FavouritListEntity favouriteList = prefs5
											.load();
									SavePrefs<FavouriteNames> prefs6 = new SavePrefs<FavouriteNames>(
											activity, FavouriteNames.class);
									FavouriteNames favouriteNames2 = prefs6
											.load();
									if (favouriteList != null
											&& favouriteList.getFavouriteList()
													.size() > 0) {
										for (int i = 0; i < favouriteList
												.getFavouriteList().size(); i++) {
											if (favouriteNames2 != null)
												date_list.add(favouriteNames2
														.getFavouriteListsNames()
														.get(i));
											else
												date_list
														.add("إبصلمودية " + (i + 1));
										}
									}
									// Removing the row and calling notifyDataSetChanged redraws
									// the list; later rows shift up by one, matching the stored
									// lists after the removals above, so their position - 8 still
									// points at the right entry.
									daysList.remove(position);
									notifyDataSetChanged();
								}
							});

					// The empty listener only lets the dialog close without changing anything.
					alertDialog.setNegativeButton("الغاء",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
								}
							});

					alertDialog.show();
				}
			});
			btn_share.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// readsheetAll is called before Apsalmody.allNames is read below.
					Apsalmody.readsheetAll(activity);
					SavePrefs<FavouritListEntity> prefs = new SavePrefs<FavouritListEntity>(
							activity, FavouritListEntity.class);
					FavouritListEntity favouritListEntity = prefs.load();
					String fav_psalmody = "قائمتى المفضلة للإبصلمودية الكيهكية هى\n";
					// With no stored object the shared text holds only the heading and the closing
					// lines.
					if (favouritListEntity != null) {

						for (int j = 0; j <favouritListEntity.getFavouriteList().get(position - 8).length; j++) {

							// Stored values are 1-based: a stored 3 reads allNames[2].
							fav_psalmody += Apsalmody.allNames[favouritListEntity
									.getFavouriteList().get(position - 8)[j]
									- 1]
									+ "\n";

						}
					}

					String sharedText = fav_psalmody
							+ "الأن حمل تطبيق أرثوذكسى+القطمارس و تابع معنا الإبصلمودية الكيهكية\n";
					sharedText += "www.app-site.example";
					Intent i = new Intent();
					i.setAction(Intent.ACTION_SEND);
					i.setType("text/plain");
					i.putExtra(Intent.EXTRA_TEXT, sharedText);
					activity.startActivity(Intent.createChooser(i, "نشر القائمة المفضلة"));
				}
			});
		}

		return view;
	}

}
