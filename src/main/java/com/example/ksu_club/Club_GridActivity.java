/*
 * Shows a grid of six club categories, draws each cell with an image picked by its position, and
 * opens a separate screen for the tapped category, while the board button opens the club board.
 * onCreate fills the list, binds the adapter and registers both listeners. The list order, the
 * adapter's image switch and the click switch all use the same positions 0 to 5, so changing one
 * means changing the others to keep them in line. The bitmap decoded last is kept in a field and
 * recycled when the activity is destroyed.
 */
package com.example.ksu_club;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import ixvolix.talk.ListContent;
import ixvolix.talk.R;
import ixvolix.talk.StaticAct;

import java.util.ArrayList;

public class Club_GridActivity extends Activity {
	public static  StaticAct Activity  = StaticAct.getInstance();
	ArrayList<ListContent> contacts;
	GridView gridview;
	ContactsAdapter adapter;
	String check = null;
	Button board;
	Bitmap bm;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.club_gridview);
		// Adds this activity to the shared StaticAct.at collection, alongside other screens that
		// do the same.
		StaticAct.at.add(this);
		board = (Button) findViewById(R.id.board);
		gridview  = (GridView) findViewById(R.id.gridview);
		// The insertion order below fixes each category's grid position, and getCount returns this
		// list's size, so six entries give six cells.
		contacts = new ArrayList<ListContent>();
		contacts.add(new ListContent("공연분과"));
		contacts.add(new ListContent("체육분과"));
		contacts.add(new ListContent("종교분과"));
		contacts.add(new ListContent("순수 학술 분과"));
		contacts.add(new ListContent("교양 봉사 분과"));
		contacts.add(new ListContent("문학 전시 분과"));
		
		board.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent men1 = new Intent(Club_GridActivity.this,
						KSU_Club_Web.class);
				startActivity(men1);
				}
				});
			

		// The adapter keeps a reference to this same list rather than a copy, so later changes to
		// contacts change what it counts.
		adapter = new ContactsAdapter(contacts);
		gridview.setAdapter(adapter);
		
			
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener()

		
		{

			@Override
			public void onItemClick(AdapterView<?> arg0,
					View arg1, int posit, long arg3) {
			
				// Positions outside 0 to 5 match no case and do nothing, so a seventh list entry
				// would show a cell that opens nothing.
				switch(posit){
				
				case 0:
					Intent men1 = new Intent(Club_GridActivity.this,performance.class);
					startActivity(men1);
					break;
					
				case 1:
					Intent men2 = new Intent(Club_GridActivity.this, sports.class);
					startActivity(men2);
					break;
					
				case 2:
					Intent men3 = new Intent(Club_GridActivity.this, religion.class);
					startActivity(men3);
					break;
					
				case 3:
					Intent men4 = new Intent(Club_GridActivity.this,study.class);
					startActivity(men4);
					break;
					
				case 4:
					Intent men5 = new Intent(Club_GridActivity.this,volunteer.class);
					startActivity(men5);
					break;
					
				case 5:
					Intent men6 = new Intent(Club_GridActivity.this,literature.class);
					startActivity(men6);
					break;
					
				}
				
			}
			
		});
		
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes this screen, but the method returns false for every key, including Back, so
		// no key is reported as consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return false;
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// bm holds only the bitmap that getView decoded most recently, because each call reassigns
		// the field.
		if (bm != null) bm.recycle();
	}
	/**
	 * Caches the cell's ImageView on the row view's tag so recycled cells skip the findViewById
	 * lookup.
	 */
	static class ViewHolder{
	
		ImageView iconImg;
	}
	
	class ContactsAdapter extends BaseAdapter{
		private ArrayList<ListContent> object;
		public ContactsAdapter(ArrayList<ListContent> object) {
			this.object = object;
		}
		
		@Override
		public int getCount() {
		return object.size();	
		}

		@Override
		public Object getItem(int position) {
			// The click listener works only from the position, so getItem and getItemId are not
			// used to find categories.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View converView, ViewGroup parent) {
			ViewHolder holder;
			// A new row is inflated only when the grid passes no recycled view, and the holder is
			// attached as its tag at that point, so the else branch can always read it back.
			if(converView==null)
			{
				converView = LayoutInflater.from(Club_GridActivity.this).inflate(R.layout.club_listrow, parent,false);
				holder= new ViewHolder();
				holder.iconImg = (ImageView) converView.findViewById(R.id.gridimg);
				converView.setTag(holder);
			}else
			{
				holder = (ViewHolder) converView.getTag();
			}
			
			// A new bitmap is decoded on every call, even for recycled cells, and the default case
			// falls back to the first image for positions beyond 5.
			switch(position)
			{
			
			case 0:
				bm=BitmapFactory.decodeResource(getResources(), R.drawable.dong_02);
				break;
			case 1:
				bm=BitmapFactory.decodeResource(getResources(), R.drawable.dong_03);
				break;
			case 2:
				bm=BitmapFactory.decodeResource(getResources(), R.drawable.dong_04);
				break;
			case 3:
				bm=BitmapFactory.decodeResource(getResources(), R.drawable.dong_05);
				break;
			case 4:
				bm=BitmapFactory.decodeResource(getResources(), R.drawable.dong_06);
				break;
			case 5:
				bm=BitmapFactory.decodeResource(getResources(), R.drawable.dong_07);
				break;
			default:
				bm=BitmapFactory.decodeResource(getResources(), R.drawable.dong_02);
			}
			// Wraps the decoded bitmap in a drawable so it can be set as the cell image's
			// background.
			Drawable d= new BitmapDrawable(bm);
			object.get(position).getName();
			holder.iconImg.setBackgroundDrawable(d);
			return converView;
		}
		
		
	} // adapter
}
