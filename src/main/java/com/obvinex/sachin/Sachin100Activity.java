/*
 * Shows the century list parsed from a raw XML resource and lets the user filter it by format.
 * onCreate sizes the buttons, parses R.raw.sachin once into centuryList, wires the buttons and
 * calls onResume. onResume rebuilds the shown list and the parallel total list from centuryList
 * and the current filter each time it runs. Tapping a row opens TestAndroidActivity with the
 * tapped position, the filter and total. The favourites button reads the favourite list through
 * ApplicationDB.
 */
package com.obvinex.sachin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Sachin100Activity extends Activity{
	
	/**
	 * Every parsed century in document order; it is filled once in onCreate and only read
	 * afterwards.
	 */
	List<Sachin> centuryList;
	/**
	 * Century numbers of the rows currently shown, in list order, so index i matches list position
	 * i; each onResume rebuilds it and it is handed to the detail screen.
	 */
	ArrayList<String> total;
	ListView lv;
	/**
	 * Current format filter, one of "All", "Test" or "ODI", matched case-insensitively against
	 * Sachin.format.
	 */
	String selected="All";
	private Button buttonTestFav;
	private Button selectFormatAll;
	private Button selectFormatTest;
	private Button selectFormatOdi;
	private AdView adView;
	DisplayMetrics metrics;
	private ApplicationDB databaseUtil;
	public SQLiteDatabase DB;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
        TextView scrollingText = (TextView)findViewById(R.id.retirementTextIn);
        scrollingText.setSelected(true);
        
        metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        
        buttonTestFav = (Button)findViewById(R.id.buttonTestFav);
        selectFormatAll = (Button)findViewById(R.id.selectFormatAll);
        selectFormatTest = (Button)findViewById(R.id.selectFormatTest);
        selectFormatOdi = (Button)findViewById(R.id.selectFormatOdi);
        
        // The favourites button spans the full screen width, and each of the three format buttons
        // gets a third of it by integer division, e.g. 480 px gives 160 px each.
        LinearLayout.LayoutParams buttonsParams =new LinearLayout.LayoutParams(metrics.widthPixels, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonTestFav.setLayoutParams(buttonsParams);
        
        LinearLayout.LayoutParams layoutP = new LinearLayout.LayoutParams(metrics.widthPixels/3, LinearLayout.LayoutParams.WRAP_CONTENT);
        selectFormatAll.setLayoutParams(layoutP);
        selectFormatTest.setLayoutParams(layoutP);
        selectFormatOdi.setLayoutParams(layoutP);
               
		// parse XML
        SachinParser sachinParser = new SachinParser();
	    InputStream inStream = getResources().openRawResource(R.raw.sachin);
	    sachinParser.parse(inStream);
	    centuryList = sachinParser.getList();
	    
	    buttonTestFav.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				showFavList();
			}
		});
	    
	    // Each filter button colours itself white and the other two black, then calls onResume
	    // directly to rebuild the list for the new filter.
	    selectFormatAll.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
				selected = "All";
				selectFormatAll.setTextColor(Color.WHITE);
				selectFormatTest.setTextColor(Color.BLACK);
				selectFormatOdi.setTextColor(Color.BLACK);
				
				onResume();
			}
		});
	    
	    selectFormatTest.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
				selected = "Test";
				selectFormatAll.setTextColor(Color.BLACK);
				selectFormatTest.setTextColor(Color.WHITE);
				selectFormatOdi.setTextColor(Color.BLACK);
				onResume();
			}
		});
	    
	    selectFormatOdi.setOnClickListener(new View.OnClickListener() {
			
			
			public void onClick(View arg0) {
				selected = "ODI";
				selectFormatAll.setTextColor(Color.BLACK);
				selectFormatTest.setTextColor(Color.BLACK);
				selectFormatOdi.setTextColor(Color.WHITE);
				onResume();
			}
		});
	    // Starts with the All button highlighted to match the initial value of selected, then
	    // builds the list; the platform also calls onResume after onCreate, which builds it again.
	    selectFormatAll.setTextColor(Color.WHITE);
		selectFormatTest.setTextColor(Color.BLACK);
		selectFormatOdi.setTextColor(Color.BLACK);
	    onResume();
	    createAd();
	}
	
	/**
	 * Rebuilds the adapter and click listener for the current filter, whether the platform or a
	 * filter button called it.
	 */
	protected void onResume (){
		super.onResume();
		List<Sachin> centuryTestList = new ArrayList<Sachin>();
		total = new ArrayList<String>();
		if(!selected.equalsIgnoreCase("All")){
			for(Sachin Century:centuryList){
				if(Century.format.equalsIgnoreCase(selected)){
					centuryTestList.add(Century);
					// Keeps the third space-separated word of centuryNo, e.g. "a b c" gives "c"; a
					// centuryNo with fewer than three words throws ArrayIndexOutOfBoundsException.
					total.add(Century.centuryNo.split(" ")[2]);
				}
			}
		}else{
			// With no filter the adapter gets centuryList itself rather than a copy.
			centuryTestList = centuryList;
			for(Sachin Century:centuryList){
				total.add(Century.centuryNo.split(" ")[2]);
			}
		}
		
		SachinArrayAdapter sachinAdapter = new SachinArrayAdapter(getApplicationContext(),R.layout.item, centuryTestList);
		lv = (ListView)findViewById(R.id.sachinLV);
		lv.setAdapter(sachinAdapter);
		lv.setTextFilterEnabled(true);
		    
		// open the selected century
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
			    Intent intent = new Intent(getBaseContext(), TestAndroidActivity.class);
			    // position indexes the filtered list, and total is built in that same order, so
			    // total.get(position) is the tapped row's century number; the listener reads the
			    // total field at click time.
			    intent.putExtra("some_key", position);
			    intent.putExtra("format",selected);
			    intent.putStringArrayListExtra("list",total);
			    startActivity(intent);   	 
		    }
		});
	}
	
	/**
	 * Opens FavTestActivity at the first entry returned by trackFavList, or shows an alert when
	 * that list is empty.
	 */
	public void showFavList() {
		DB = getDatabaseUtil().getDatabaseObject();
		// This local total shadows the field, so the shown list's total is left untouched.
		ArrayList<String> total = getDatabaseUtil().trackFavList(DB);
		if(total.size()>0){
			Intent intent = new Intent(getBaseContext(), FavTestActivity.class); 
			intent.putExtra("Fav_First", total.get(0));
			startActivity(intent);
		}else{
			AlertDialog.Builder adb=new AlertDialog.Builder(Sachin100Activity.this);
			adb.setTitle("Favourite List");
			adb.setMessage("No Century selected yet as Favourite.");
			adb.setPositiveButton("Ok", null);
			adb.show();
		}
	}
	
	/**
	 * Returns the ApplicationDB given to setDatabaseUtil if one was set, otherwise a new instance
	 * on each call, so the two calls in showFavList use two separate objects.
	 */
	public ApplicationDB getDatabaseUtil() {
		if(databaseUtil != null) {
			return databaseUtil;
		} else {
			return new ApplicationDB(getApplicationContext());
		}
	}

	public void setDatabaseUtil(ApplicationDB databaseUtil) {
		this.databaseUtil = databaseUtil;
	}
	
	/**
	 * Adds a banner ad view to the game_ad_layout container and requests an ad; it must run after
	 * setContentView so that the container exists.
	 */
	public void createAd() {
		String AD_ID = "YOUR_AD_UNIT_ID";
        // Create the adView
        adView = new AdView(this, AdSize.BANNER, AD_ID);        
        
        // Lookup the ad container layout
        LinearLayout layout = (LinearLayout)findViewById(R.id.game_ad_layout);
        
        // Add the adView to it
        layout.addView(adView);        
        // Initiate a generic request to load it with an ad
        adView.loadAd(new AdRequest());
	}
	
		
}
