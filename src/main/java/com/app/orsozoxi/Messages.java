/*
 * Shows stored push messages of one kind, chosen by the "type" extra (0 by default). It reads
 * every row from DBAdapter and keeps the first row for each distinct text (column 1) with its
 * image link (column 2). It then walks that list backwards and keeps the entries whose image link
 * equals the fixed address for the type. The result feeds gcmItemsMainAdapter, a notice appears
 * when nothing matches, and tapping a row opens Message_details with the text, link and type.
 */
package com.app.orsozoxi;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.app.orsozoxi.Adapters.DBAdapter;
import com.app.orsozoxi.Adapters.gcmItemsMainAdapter;
import com.app.orsozoxi.Beans.gcm_msgs;
import com.app.orsozoxi.Others.checksim;

import java.util.ArrayList;
import java.util.List;

public class Messages extends BaseActivity{

	private gcmItemsMainAdapter messagesAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_messages);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		new checksim();
		
	
		// Default background. Types 0 to 2 replace it below; any other type keeps it and matches
		// no messages.
		getWindow().setBackgroundDrawableResource(
				R.drawable.background);
		DBAdapter db = new DBAdapter(getApplicationContext());
		db.open();
		final ArrayList<gcm_msgs> allMessages = new ArrayList<gcm_msgs>();
		gcm_msgs message;
		boolean alreadydone = false;
		
		
		Cursor aCursor;		
		aCursor = db.fetchAll();		
		final List<String> seenTexts= new ArrayList<String>();
		int type=getIntent().getIntExtra("type", 0);
		
		
		if(type==0){
			getWindow().setBackgroundDrawableResource(R.drawable.saydna);
		}else if(type==1){
			getWindow().setBackgroundDrawableResource(R.drawable.orso);
		}else if(type==2){
			getWindow().setBackgroundDrawableResource(R.drawable.newsss);
		}
		// Duplicate texts are dropped by checking against seenTexts. Example: rows with texts A,
		// B, A give allMessages [A, B], and A keeps the first row's image link.
		if (aCursor.moveToFirst()) {
		do {
			
			alreadydone = false;
			for (int i = 0; i < seenTexts.size(); i++) {

				

				if ((seenTexts.get(i)).equals(aCursor.getString(1))) {
					alreadydone = true;

				}

			}
			message = new gcm_msgs();
			message.setMsg(aCursor.getString(1));
			message.setImagelink(aCursor.getString(2));
			     
			if (alreadydone == false) {

				seenTexts.add(aCursor.getString(1));
				allMessages.add(message);
				

			}
			

			System.out.println("dis" + aCursor.getString(1));
			System.out.println("display" + aCursor.getString(2));
			
		} while (aCursor.moveToNext());
		}
		
		// Both are closed before the list is built, since the rows have already been copied into
		// allMessages.
		aCursor.close();
		db.close();

		ListView list = findViewById(R.id.dailylist);
		list.setCacheColorHint(Color.TRANSPARENT);
		list.setDivider(null);
		list.setTextFilterEnabled(true);
		ArrayList<gcm_msgs> shownMessages = new ArrayList<gcm_msgs>();
		
		// The backward walk reverses the order. Example: if allMessages [A, B] both match,
		// shownMessages becomes [B, A].
		for (int i = allMessages.size() - 1; i >= 0 ; i--) {
			
			if(type==0){
				
				if(allMessages.get(i).getImagelink().equals("https://www.app-site.example/bprsms/images/bpr.jpg")){
					shownMessages.add(allMessages.get(i));
					
				}
				
			}else if(type==1){
				
				if(allMessages.get(i).getImagelink().equals("https://www.app-site.example/gcmsms/images/appsms.jpg")){
					shownMessages.add(allMessages.get(i));
					
				}
				
			}else if(type==2){	
				if(allMessages.get(i).getImagelink().equals("https://www.app-site.example/gcmnews/images/news.jpg")){
					shownMessages.add(allMessages.get(i));
					
				}
			}
			
		}
		// tv_messages is shown only when no message matches the type.
		if(shownMessages.size()==0){
			
			findViewById(R.id.tv_messages).setVisibility(View.VISIBLE);
			
		}else{
			findViewById(R.id.tv_messages).setVisibility(View.GONE);
		}
		
		list.setAdapter(messagesAdapter = new gcmItemsMainAdapter(Messages.this, shownMessages));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position,
									long l) {
				Intent intent = new Intent();
				intent.setClass(Messages.this, Message_details.class);
				// Reads shownMessages by position, the same list the adapter was built with.
				intent.putExtra("msg", shownMessages.get(position).getMsg());
				intent.putExtra("url", shownMessages.get(position).getImagelink());
				intent.putExtra("type", type);
				startActivity(intent);
			}
		});

		// send the data structure to the adapter to be displayed in the list
		

		messagesAdapter.notifyDataSetChanged();
		
	}

	
}
