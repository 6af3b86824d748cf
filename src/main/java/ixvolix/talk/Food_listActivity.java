/*
 * Shows a fixed five-entry menu list under an ad banner. A tap logs the choice through the logging
 * API, stores a number from 9 to 13 in the static StaticAct.web_check and starts Webview; the
 * Intent carries no extras, so that static value is the only thing that tells the five launches
 * apart and must be set before startActivity. The activity adds itself to StaticAct.at so the chat
 * screen's exit dialog can finish it. ContactsAdapter and ViewHolder draw each row from the
 * contacts list.
 */
package ixvolix.talk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.acecounter.logging.android.AMZLogEventAPI;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class Food_listActivity extends Activity{

	public static StaticAct Activity = StaticAct.getInstance();
	ListView listview;
	ContactsAdapter adapter;
	ArrayList<ListContent> contacts;
	TextView tx;
	Bitmap bm;
	TextView notice;
	private ProgressDialog progressDialog;
	final Handler mHandler = new Handler();
	String check = null;
	Context context = null;
	
	
	@Override
	protected void onStart() {
		super.onStart();
		AMZLogEventAPI amzLog = AMZLogEventAPI.getInstance(this);                
        amzLog.onViewPages(this);		
		
		// Paired with activityStop in onStop so analytics sees when the screen is visible.
		EasyTracker.getInstance(this).activityStart(this);
		
	}
	
	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);

	}

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.food_listview);
		context = this;
		// Registers this activity in the shared list that the chat screen's exit dialog walks to
		// finish every open screen.
		StaticAct.at.add(this);
		AdView adView = (AdView)findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
		
		listview = (ListView)findViewById(R.id.listview);
		
		// The order of these entries must match the position switch in the click listener, since
		// position alone chooses the web_check value.
		contacts = new ArrayList<ListContent>();
		
		contacts.add(new ListContent("위드센터 들락날락"));
		contacts.add(new ListContent("나비센터 다래락 학생식당"));
		contacts.add(new ListContent("돌집식당 주간시간표"));
		contacts.add(new ListContent("공학도서관 도시락 학생식당"));
		contacts.add(new ListContent("미래관 라일락 교직원식당"));
		notice = (TextView)findViewById(R.id.notice);
		notice.setText("[식단표]");
		
		
		
		adapter = new ContactsAdapter(contacts);
		
		listview.setAdapter(adapter);
		
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long id) {
				
				switch (position) {
				case 0:
					AMZLogEventAPI amzLog1 = AMZLogEventAPI.getInstance(context);                
					amzLog1.onCommandClick(context, "위드센터 들락날락",
							"위드센터 들락날락");
					
					// Position 0 maps to 9 and each later row adds one, up to 13 for position 4.
					StaticAct.web_check=9;
					Intent men1 = new Intent(Food_listActivity.this,Webview.class);
									
					startActivity(men1);
										
					break;

				case 1:
					AMZLogEventAPI amzLog2 = AMZLogEventAPI.getInstance(context);                
					amzLog2.onCommandClick(context, "나비센터 다래락 학생식당",
							"나비센터 다래락 학생식당");
					StaticAct.web_check=10;
					Intent men2 = new Intent(Food_listActivity.this,Webview.class);
									
					startActivity(men2);
					break;
				case 2:
					AMZLogEventAPI amzLog3 = AMZLogEventAPI.getInstance(context);                
					amzLog3.onCommandClick(context, "돌집식당 주간시간표",
							"돌집식당 주간시간표");
					StaticAct.web_check=11;
					Intent men3 = new Intent(Food_listActivity.this,Webview.class);
									
					startActivity(men3);
					break;
				case 3:
					AMZLogEventAPI amzLog4 = AMZLogEventAPI.getInstance(context);                
					amzLog4.onCommandClick(context, "공학도서관 도시락 학생식당",
							"공학도서관 도시락 학생식당");
					StaticAct.web_check=12;
					Intent men4 = new Intent(Food_listActivity.this,Webview.class);
					
					startActivity(men4);
					break;
				case 4:
					AMZLogEventAPI amzLog5 = AMZLogEventAPI.getInstance(context);                
					amzLog5.onCommandClick(context, "미래관 라일락 교직원식당",
							"미래관 라일락 교직원식당");
					StaticAct.web_check=13;
					Intent men5 = new Intent(Food_listActivity.this,Webview.class);
					
					startActivity(men5);
									
					break;
					
				default:
					break;
				}

			}

		});

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		
		// Back only finishes this screen; false is returned for every key.
		if(keyCode==KeyEvent.KEYCODE_BACK)
		{

			finish();
		}
		return false;
	
	}
	
	
	/**
	 * Binds contacts to rows by position; getItem returns null and getItemId returns 0, which
	 * works here only because the click listener uses position alone.
	 */
	class ContactsAdapter extends BaseAdapter {	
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
			
			return null;
		}

		@Override
		public long getItemId(int position) {
			
			return 0;
		}

		public View getView(int position, View converView, ViewGroup parent) {
			
			ViewHolder holder;
			
			// A recycled row already holds its ViewHolder in its tag, so views are looked up only
			// when a new row is inflated.
			if (converView == null) {

				converView = LayoutInflater.from(Food_listActivity.this).inflate(
						R.layout.food_listrow, parent, false);
				
				holder = new ViewHolder();
				
				holder.iconImg = (ImageView) converView
						.findViewById(R.id.gridimg);
				holder.txt_name = (TextView) converView
						.findViewById(R.id.txt_number);

				holder.txt_english = (TextView) converView
						.findViewById(R.id.txt_number1);
				
				
				converView.setTag(holder);

			} else {
				holder = (ViewHolder) converView.getTag();
			}
			
			// Only position 0 decodes the icon into the field bm; other positions fall through and
			// reuse whatever bm already holds.
			switch (position) {
			case 0:
				bm = BitmapFactory.decodeResource(getResources(), R.drawable.restaurant);
				
				
				break;

			

			default:
				break;
			}
			// txt_english is looked up but never set here, so only the name and icon change per
			// row.
			Drawable d = new BitmapDrawable(bm);
			String name = object.get(position).getName();
			
			
			holder.txt_name.setText(name);
			holder.iconImg.setBackgroundDrawable(d);
			
			return converView;
		}

		
	}

	/**
	 * Static so it holds no reference to the activity; one instance is stored as each row's tag.
	 */
	static class ViewHolder {
		
		ImageView iconImg;
		TextView txt_name;
		TextView txt_english;
		

	}



	
	
}
