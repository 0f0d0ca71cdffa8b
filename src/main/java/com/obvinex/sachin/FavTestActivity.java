/*
 * Shows one favourite century at a time and lets the user step forward or back through the
 * favourites or remove the one shown. Every record comes from a list that SachinParser parses from
 * the raw resource, and the favourites come from the database as strings. Those strings are
 * indices into that parsed list. onCreate fills the detail views for the index passed in the
 * "Fav_First" extra and wires three buttons. On each click the button re-reads the favourites from
 * the database and hands the current index to NextValues, PreValues or RemValues. The only
 * navigation state is favTextPos, whose text is the index of the record on screen; each navigation
 * method reads it as input and writes the new index back.
 */
package com.obvinex.sachin;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class FavTestActivity extends Activity{

	/**
	 * Stays null unless setDatabaseUtil is called; getDatabaseUtil falls back to a new instance in
	 * that case.
	 */
	private  ApplicationDB databaseUtil;
	private Button buttonNext;
	private  TextView favCentury;
	private TextView favoFormat;
	private TextView favScore;
	private TextView favoAgainst;
	private 	TextView favoGround;
	private	TextView favoDate;
	private	TextView msg;
	private	TextView favTextPos;
	private TextView favcenturyNo;
	private TextView favFormat;
	private TextView favTotalScore;
	private TextView favAgainst;
	private TextView favGround;
	private TextView favDate;
	private TextView favDesc;
	private Button buttonRem;
	private Button buttonPre;
	/**
	 * Connection obtained in onCreate and refreshed in RemValues; the click listeners read
	 * favourites through it.
	 */
	public SQLiteDatabase DB;
	DisplayMetrics metrics;
	 private static final String ASSETS_DIR = "sachinImages/";
	 private ImageView sachinImageFav;

	private AdView adView;

	
	   @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
             
	    	setContentView(R.layout.favtest);
		     
		     metrics = new DisplayMetrics();
			 getWindowManager().getDefaultDisplay().getMetrics(metrics); 
			   
		     // The starting intent must carry "Fav_First" as a decimal index into the parsed list;
		     // without it rem is null and the toString call below throws.
		     Bundle bund= getIntent().getExtras();
		     String rem=bund.getString("Fav_First");
		     
		     favCentury=(TextView) findViewById(R.id.favCentury);
		     favoFormat=(TextView) findViewById(R.id.favoFormat);
		     favScore=(TextView) findViewById(R.id.favScore);
		     favoAgainst=(TextView) findViewById(R.id.favoAgainst);
		     favoGround=(TextView) findViewById(R.id.favoGround);
		     favoDate=(TextView) findViewById(R.id.favoDate);
		     favTextPos=(TextView) findViewById(R.id.favTextPos);
		     favcenturyNo =(TextView) findViewById(R.id.favcenturyNo);
		     favFormat =(TextView) findViewById(R.id.favFormat);
		     favTotalScore =(TextView) findViewById(R.id.favTotalScore);
		     favAgainst =(TextView) findViewById(R.id.favAgainst);
		     favGround =(TextView) findViewById(R.id.favGround);
		     favDate =(TextView) findViewById(R.id.favDate);
		     favDesc=(TextView) findViewById(R.id.favDesc);
		     msg=(TextView) findViewById(R.id.favMsg);
		     sachinImageFav = (ImageView)findViewById(R.id.sachinImageFav);
		     buttonNext =(Button) findViewById(R.id.buttonFavNext);
		     buttonPre =(Button) findViewById(R.id.buttonFavPre);
		     buttonRem =(Button) findViewById(R.id.buttonFavRem);
		    
		     
		     
		     // Label and value columns each get half the screen width, so a pair fills one row.
		     LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((metrics.widthPixels)/2, LinearLayout.LayoutParams.WRAP_CONTENT);
		     favCentury.setLayoutParams(params);
		     favoFormat.setLayoutParams(params);
		     favScore.setLayoutParams(params);
		     favoAgainst.setLayoutParams(params);
		     favoGround.setLayoutParams(params);
		     favoDate.setLayoutParams(params);
		     favcenturyNo.setLayoutParams(params);
		     favFormat.setLayoutParams(params);
		     favTotalScore.setLayoutParams(params);
		     favAgainst.setLayoutParams(params);
		     favGround.setLayoutParams(params);
		     favDate.setLayoutParams(params);
		     
		     // The description spans the full width, and each of the three buttons gets a third.
		     LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams((metrics.widthPixels), LinearLayout.LayoutParams.WRAP_CONTENT);
		     favDesc.setLayoutParams(params2);
		     
		     LinearLayout.LayoutParams params3 =  new LinearLayout.LayoutParams((metrics.widthPixels)/3, LinearLayout.LayoutParams.WRAP_CONTENT);
		     buttonNext.setLayoutParams(params3);
		     buttonPre.setLayoutParams(params3);
		     buttonRem.setLayoutParams(params3);
		     
		     // favTextPos keeps the current index as text; every button reads it back, so it must
		     // hold a plain integer string.
		     favTextPos.setText(rem.toString());
		     		
		     SachinParser sachinParser = new SachinParser();
		     InputStream resourceStream = this.getResources().openRawResource(R.raw.sachin);
		     sachinParser.parse(resourceStream);

		     // Final so the anonymous listeners below can capture the same parsed list.
		     final List<Sachin> centuryList = sachinParser.getList();
		     
		     favcenturyNo.setText(centuryList.get(Integer.parseInt(rem)).centuryNo);
		     favFormat.setText(centuryList.get(Integer.parseInt(rem)).format);
		     favTotalScore.setText(centuryList.get(Integer.parseInt(rem)).score);
			 favAgainst.setText(centuryList.get(Integer.parseInt(rem)).against);
			 favGround.setText(centuryList.get(Integer.parseInt(rem)).ground);
			 favDate.setText(centuryList.get(Integer.parseInt(rem)).date);
			 favDesc.setText(centuryList.get(Integer.parseInt(rem)).desc);
		     
		     final String imgFilePath;

		     // Image file name comes from the record's resourceId, looked up under the
		     // sachinImages/ assets folder.
		     imgFilePath =  ASSETS_DIR + centuryList.get(Integer.parseInt(rem)).resourceId;
   		  Bitmap bitmap ;
   		 try {
			 InputStream imageStream = this.getAssets().open(imgFilePath);
			 bitmap  = BitmapFactory.decodeStream(imageStream);
			 imageStream.close();
			 
			// Scaled to a square two-thirds of the screen width whatever its shape, e.g. 720 px
			// wide gives 480×480.
			Bitmap resizedbitmap=Bitmap.createScaledBitmap(bitmap, (metrics.widthPixels)*2/3,
			           (metrics.widthPixels)*2/3, true);
			sachinImageFav.setImageBitmap(resizedbitmap);
		} catch (IOException e) {
			e.printStackTrace();
		}
		     
		     DB = getDatabaseUtil().getDatabaseObject();
		     
		     buttonNext.setOnClickListener(new View.OnClickListener(){
		    		public void onClick(View v){		
		    				// Favourites are re-read on every click so that earlier removals are
		    				// reflected in the navigation.
		    				final ArrayList<String> currentfav = getDatabaseUtil().trackFavList(DB);
		    		   		NextValues(favTextPos.getText().toString(),centuryList,currentfav);	
		    			
		    		}
		    		
		    	});
		     buttonPre.setOnClickListener(new View.OnClickListener(){
		    		public void onClick(View v){		    			    				
		    				final ArrayList<String> currentfav = getDatabaseUtil().trackFavList(DB); 
		    			PreValues(favTextPos.getText().toString(),centuryList, currentfav);
		    			   
		    		}	   		
		    	});
		     buttonRem.setOnClickListener(new View.OnClickListener(){
		    		public void onClick(View v){	
		    			final ArrayList<String> currentfav = getDatabaseUtil().trackFavList(DB); 
		    			RemValues(favTextPos.getText().toString(),centuryList, currentfav);
		    			   
		    		}	   		
		    	});
		        createAd();
	   }
	   
	   
	   


	/**
	 * Without an injected instance, every call creates a new ApplicationDB rather than reusing
	 * one.
	 */
	public ApplicationDB getDatabaseUtil() {
		return databaseUtil == null ? new ApplicationDB(getApplicationContext()) : databaseUtil;
	}

	
	public void setDatabaseUtil(ApplicationDB databaseUtil) {
		this.databaseUtil = databaseUtil;
	}
 
	/**
	 * Removes the favourite at index val. On success it moves on to the favourite that followed
	 * val in list, the favourites read before the removal. Otherwise, or when val was the last, it
	 * opens Sachin100Activity when no favourites remain, or shows a remaining favourite.
	 */
	public void RemValues(String val, List<Sachin> countryList, List<String> list) {
		// Refreshes the connection before removing, since the removal goes through DB.
		DB = getDatabaseUtil().getDatabaseObject();
		boolean removeDB = getDatabaseUtil().removeDataFromMasterTable(val,DB);
				
		// The index check uses list, which still holds val, e.g. list ["3","7","12"] and val "7"
		// gives index 1, 2 < 3, so NextValues steps from "7" to "12".
		if(removeDB && list.indexOf(val) + 1 < list.size()){
			NextValues( val,  countryList, list);
		}else{
		  // Re-read after the removal so the fallback sees only the favourites that remain.
		  List<String> currentfav =getDatabaseUtil().trackFavList(DB);
			if(currentfav.size()==0){
				Intent rdntInt = new Intent(getBaseContext(), Sachin100Activity.class);
				startActivity(rdntInt);
				  
			}
			if(currentfav.size()>0){
				// Falls back to the first remaining favourite; NextValues then shows the one after
				// it when it exists.
				String currentNxt = currentfav.get(0);
				NextValues(currentNxt,countryList, currentfav);
			}
		 
		}
	}
	
  public void PreValues(String val, List<Sachin> countryList, List<String> list){
	   
	  // pos starts as the current index, so it is redrawn unchanged when val has no predecessor or
	  // is not in list at all.
	  int pos=Integer.parseInt(val);
	  for(int i=0; i<list.size(); i++){
		   // Matching is by string, so an entry is found only when it is spelled exactly as the
		   // text in favTextPos, letter case aside.
		   if(list.get(i).equalsIgnoreCase(val)){
			   if(i-1>=0){
				   // Steps to the previous favourite, e.g. list ["4","9"] and val "9" gives pos 4.
				   pos = Integer.parseInt(list.get(i-1));
			   }else {
				   Toast toast=Toast.makeText(getApplicationContext(), "No Previous Favourite.", Toast.LENGTH_SHORT);
				   toast.show();
			   }
		   }
	   }
	   // pos is never below zero here unless val itself was negative.
	   if (pos >= 0) {
		   favcenturyNo.setText(countryList.get(pos).centuryNo);
		favFormat.setText(countryList.get(pos).format);
		favTotalScore.setText(countryList.get(pos).score);
		favAgainst.setText(countryList.get(pos).against);
		favGround.setText(countryList.get(pos).ground);
		favDate.setText(countryList.get(pos).date);
		favDesc.setText(countryList.get(pos).desc);
		msg.setText("");
		final String imgFilePath = ASSETS_DIR
				+ countryList.get(pos).resourceId;
		Bitmap bitmap;
		try {
			InputStream imageStream = this.getAssets().open(imgFilePath);
			bitmap = BitmapFactory.decodeStream(imageStream);
			imageStream.close();

			Bitmap resizedbitmap = Bitmap.createScaledBitmap(bitmap,
					(metrics.widthPixels) * 2 / 3,
					(metrics.widthPixels) * 2 / 3, true);
			sachinImageFav.setImageBitmap(resizedbitmap);
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Storing the new index makes the next click start from the record now on screen.
		favTextPos.setText(Integer.toString(pos));
	}
  }



	 public void NextValues(String val, List<Sachin> countryList, List<String> list){
		  
		  // Same fallback as PreValues: with no successor, pos stays at val and the current record
		  // is redrawn.
		  int pos=Integer.parseInt(val);
		  for(int i=0; i<list.size(); i++){
			   if(list.get(i).equalsIgnoreCase(val)){
				   if(list.size()>i+1){
					   // Steps to the following favourite, e.g. list ["4","9"] and val "4" gives
					   // pos 9; with val "9" the toast shows instead.
					   pos = Integer.parseInt(list.get(i+1));
				   }else if(list.size()==i){
					   pos = Integer.parseInt(list.get(i));
				   }else {
					   Toast toast=Toast.makeText(getApplicationContext(), "No next Favourite.", Toast.LENGTH_SHORT);
					   toast.show();
				   }
			   }
		   }
		  
		// Skips the update when pos lies past the end of the parsed list.
		if(countryList.size()>pos){
			favcenturyNo.setText(countryList.get(pos).centuryNo);
	     	favFormat.setText(countryList.get(pos).format);
	     	favTotalScore.setText(countryList.get(pos).score);
	     	favAgainst.setText(countryList.get(pos).against);
	     	favGround.setText(countryList.get(pos).ground);
	     	favDate.setText(countryList.get(pos).date);
	     	favDesc.setText(countryList.get(pos).desc);
	     	
		msg.setText("");
		final String imgFilePath;

	     imgFilePath =  ASSETS_DIR + countryList.get(pos).resourceId;
		  Bitmap bitmap ;
		 try {
			 InputStream imageStream = this.getAssets().open(imgFilePath);
			 bitmap  = BitmapFactory.decodeStream(imageStream);
			 imageStream.close();
			 
			Bitmap resizedbitmap=Bitmap.createScaledBitmap(bitmap, (metrics.widthPixels)*2/3,
			           (metrics.widthPixels)*2/3, true);
			sachinImageFav.setImageBitmap(resizedbitmap);
		} catch (IOException e) {
			e.printStackTrace();
		}
	   		
	   		// Writes the index back so later clicks and RemValues continue from here.
	   		favTextPos.setText(Integer.toString(pos));
	   	}
	}

	/**
	 * Builds a banner ad view, adds it to the game_ad_layout container and starts loading an ad
	 * into it.
	 */
	public void createAd(){
	    	String AD_ID = "YOUR_AD_UNIT_ID";
			adView = new AdView(this, AdSize.BANNER, AD_ID);
			LinearLayout layout = (LinearLayout) findViewById(R.id.game_ad_layout);
			layout.addView(adView);
	    	AdRequest re = new AdRequest();   	
	    	adView.loadAd(re);
	    	
	    }

	}
