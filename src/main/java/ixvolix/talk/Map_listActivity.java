/*
 * Shows a fixed two-row list of campus maps and opens the map screen for the tapped campus.
 * onCreate builds the ListContent rows and hands them to ContactsAdapter. On a tap it logs the
 * choice through AMZLogEventAPI, stores a code in StaticAct's web_check and starts
 * Map_MarkMainActivity. ContactsAdapter inflates or reuses row views through ViewHolder and draws
 * each row's name next to the image held in the bm field. onStart and onStop pair the page-view
 * and EasyTracker calls with the time the activity is visible.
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

import java.util.ArrayList;

public class Map_listActivity extends Activity {
	ContactsAdapter adapter;
	ArrayList<ListContent> contacts;
	/**
	 * Within this class the name Activity means this StaticAct field, not android.app.Activity, so
	 * Activity.at and Activity.web_check below reach the object returned by
	 * StaticAct.getInstance().
	 */
	public static StaticAct Activity= StaticAct.getInstance();
	ListView listview;
	TextView tx,notice;
	/**
	 * Last decoded row image; it is shared by all rows because it is a field rather than a local
	 * in getView.
	 */
	Bitmap bm;
	private ProgressDialog progressDialog;
	final Handler mHandler = new Handler();
	String check=null;
	Context context=null;
	@Override
	protected void onStart() {
		super.onStart();
		AMZLogEventAPI amzLog = AMZLogEventAPI.getInstance(this);
		amzLog.onViewPages(this);
		EasyTracker.getInstance(this).activityStart(this);
	}
	
	@Override
	public void onStop() {
	  super.onStop();
	  EasyTracker.getInstance(this).activityStop(this);
	}
	
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.food_listview);
		context=this;
		// Adds this screen to the at collection held by the shared StaticAct object.
		Activity.at.add(this);
		listview = (ListView)findViewById(R.id.listview);
		contacts = new ArrayList<ListContent>();
		contacts.add(new ListContent("대연 캠퍼스"));
		contacts.add(new ListContent("용당 캠퍼스"));
		notice=(TextView)findViewById(R.id.notice);
		notice.setText("[지도]");
		
		adapter = new ContactsAdapter(contacts);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int posit, long arg3) {
				
				// Positions follow the order the rows were added above: 0 is the first campus and
				// 1 the second, and any other position does nothing.
				switch(posit){
				case 0:
					//대연캠
					AMZLogEventAPI amzLog1 = AMZLogEventAPI.getInstance(context);
					amzLog1.onCommandClick(context,"대연 캠퍼스","대연 캠퍼스");
					// Set before startActivity so that the code (11 for position 0, 12 for
					// position 1) is already in place when Map_MarkMainActivity starts.
					Activity.web_check=11;
					Intent men1= new Intent(Map_listActivity.this,Map_MarkMainActivity.class);
					startActivity(men1);
					break;
				case 1:
					//용당캠
					AMZLogEventAPI amzLog2 = AMZLogEventAPI.getInstance(context);
					amzLog2.onCommandClick(context,"용당 캠퍼스","용당 캠퍼스");
					Activity.web_check=12;
					Intent men2= new Intent(Map_listActivity.this,Map_MarkMainActivity.class);
					startActivity(men2);
					break;
				}
			}
		});
	}
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			finish();
		}
		// Back finishes the activity directly, and false is returned for every key, so the key is
		// reported as not consumed.
		return false;
	}
	class ContactsAdapter extends BaseAdapter {
		private ArrayList<ListContent> object;
		public ContactsAdapter(ArrayList<ListContent> object) {
			this.object = object;
		}
		/**
		 * Always matches the list passed in, here the two campus rows.
		 */
		public int getCount() {
			return object.size();
		}
		public Object getItem(int position) {
			return null;
		}
		public long getItemId(int position) {
			return 0;
		}
		// 각 항목의 뷰를 생성한다.
		public View getView(int position, View converView, ViewGroup parent) {
			ViewHolder holder;
			// 이 메소드가 처음 호출되면 커버뷰가 null이고 두번째 호출부터는 null이 아니다.
			if(converView == null) {
				converView = LayoutInflater.from(Map_listActivity.this).inflate(R.layout.food_listrow,parent, false);
				holder = new ViewHolder();
				holder.iconImg = (ImageView)converView.findViewById(R.id.gridimg);
				holder.txt_name = (TextView)converView.findViewById(R.id.txt_number);
				holder.type_name=(TextView)converView.findViewById(R.id.type);
				holder.txt_english=(TextView)converView.findViewById(R.id.txt_number1);
				converView.setTag(holder);
			}
			else {
				holder = (ViewHolder) converView.getTag();
			}
			// 아이템 정보를 뷰에 표시한다.

			switch (position) {
			case 0:
	            bm=BitmapFactory.decodeResource(getResources(), R.drawable.map);
	            break;

			default:
			}
			Drawable d = new BitmapDrawable(bm);
			final String name = object.get(position).getName();
			
			holder.txt_name.setText(name);
			holder.iconImg.setBackgroundDrawable(d);
			holder.type_name.setText("Map");
			return converView;
		}
	}
	static class ViewHolder {
		ImageView iconImg;
		TextView txt_name,type_name, txt_english;
	}
	
	
}
