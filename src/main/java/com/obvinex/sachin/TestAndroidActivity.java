/*
 * Shows one century record at a time out of the list that SachinParser reads from the raw resource
 * R.raw.sachin, optionally filtered by the format passed in the launching Intent. onCreate parses
 * the master list, calls onResume to build the filtered centuryList, then fills the value views
 * and the scaled image from the entry at the Intent's index. The current index lives as decimal
 * text in the test view: the Next and Previous handlers parse it, fill the views from the
 * neighbouring entry, and write the new index back. favNo and imgFilePath are recomputed on each
 * move, so the favourite button stores the number of the shown entry and tapping the image opens
 * wallpaperActivity with that entry's image.
 */
package com.obvinex.sachin;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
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

public class TestAndroidActivity extends Activity{
	 /** Called when the activity is first created. */
	 private ApplicationDB databaseUtil;
	 /**
	  * Asset folder prefix joined to each entry's resourceId to form the image path.
	  */
	 private static final String ASSETS_DIR = "sachinImages/";
	 /**
	  * test holds the current index into centuryList as text; NextValues and PreValues parse it
	  * and write the new index back after each move.
	  */
	 private TextView test, Century, Format, Total, Country, Ground, Date,centuryNum,  type, totalScore, country, whereIn, dateTime, brief, msg ;
	 private Button buttonNext, buttonPre, buttonAddFav;
	 /**
	  * selected is the format filter, All when the Intent gives none; favNo is the value the
	  * favourite button stores; imgFilePath is the asset path of the shown image, also sent to
	  * wallpaperActivity.
	  */
	 String selected, favNo, imgFilePath;
	 private ImageView icon;
	 /**
	  * Every entry parsed from R.raw.sachin, in the parser's order.
	  */
	 List<Sachin> centuryMasterList;
	 /**
	  * The entries being browsed: the master list itself for All, otherwise a new list holding
	  * only entries whose format matches selected; onResume rebuilds it.
	  */
	 List<Sachin> centuryList;
	 List<Sachin> centuryTempList;
	 DisplayMetrics metrics;
	 /**
	  * Only its size is used, as the upper bound in NextValues, so the Intent must carry the list
	  * extra before Next is pressed.
	  */
	 ArrayList<String> total;
	 public SQLiteDatabase DB;
	 LinearLayout testlayout;
	 private AdView adView;
	 
	 @SuppressWarnings("unchecked")
	@Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.test);
	         Bundle extras = getIntent().getExtras(); 
	     	 // Index into centuryList of the entry shown first; Bundle.getInt gives 0 when the key
	     	 // is absent.
	     	 int value = extras.getInt("some_key");
	     	 
	     	 test = (TextView)findViewById(R.id.test1);    	
	     	if(extras.getString("format") != null)
	     	 selected = extras.getString("format");
	     	else
	     		selected = "All";
	     	if(extras.getStringArrayList("list") != null){
	     	total = extras.getStringArrayList("list");}
	     	 
			 Century = (TextView)findViewById(R.id.Century);
	         Format =  (TextView)findViewById(R.id.Format);
	         Total =  (TextView)findViewById(R.id.Total);
	         Country =  (TextView)findViewById(R.id.Country);
	         Ground =  (TextView)findViewById(R.id.Ground);
	         Date =  (TextView)findViewById(R.id.Date);	  
	         
			 centuryNum = (TextView)findViewById(R.id.centuryNo);
	         type = (TextView)findViewById(R.id.format);
	         totalScore = (TextView)findViewById(R.id.totalScore);
	         country = (TextView)findViewById(R.id.against);
	         whereIn = (TextView)findViewById(R.id.ground);
	         dateTime = (TextView)findViewById(R.id.date);
	         brief = (TextView)findViewById(R.id.desc);
	         
	         icon = (ImageView) findViewById(R.id.sachinImage);
	         
	         buttonNext = (Button)findViewById(R.id.button2);
	         buttonPre = (Button)findViewById(R.id.button3);
	         buttonAddFav = (Button)findViewById(R.id.button4);	
	         msg =  (TextView)findViewById(R.id.msg);
	         
	         metrics = new DisplayMetrics();
	         getWindowManager().getDefaultDisplay().getMetrics(metrics);
	         
	         // Each field view gets half the screen width: on a 480-pixel-wide screen that is 240
	         // pixels, the description row below gets the full 480 and each of the three buttons
	         // 160.
	         LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(metrics.widthPixels/2, LinearLayout.LayoutParams.WRAP_CONTENT);
	         Century.setLayoutParams(lp);
	         Format.setLayoutParams(lp);
	         Total.setLayoutParams(lp);
	         Country.setLayoutParams(lp);
	         Ground.setLayoutParams(lp);
	         Date.setLayoutParams(lp);
	         centuryNum.setLayoutParams(lp);
	         type.setLayoutParams(lp);
	         totalScore.setLayoutParams(lp);
	         country.setLayoutParams(lp);
	         whereIn.setLayoutParams(lp);
	         dateTime.setLayoutParams(lp);
	         
	         LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(metrics.widthPixels, LinearLayout.LayoutParams.WRAP_CONTENT);
	         brief.setLayoutParams(lp1);
	        LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(metrics.widthPixels/3, LinearLayout.LayoutParams.WRAP_CONTENT);
	         buttonNext.setLayoutParams(lp3);
	         buttonPre.setLayoutParams(lp3);
	         buttonAddFav.setLayoutParams(lp3);   
	         test.setText(Integer.toString(value));
	         SachinParser sp = new SachinParser();		 
			 // The master list must be parsed before onResume runs, because its filter loop reads
			 // centuryMasterList.
			 InputStream is= getResources().openRawResource(R.raw.sachin);
			 sp.parse(is);
			 centuryMasterList =  sp.getList();        
	         // Called directly so that centuryList exists before it is indexed below; the
	         // framework calls onResume again after onCreate, which rebuilds the same list from
	         // the same filter.
	         onResume();
	         centuryTempList = centuryList;
	         
	         // favNo comes from the third space-separated word of centuryNo: IPL maps to 101,
	         // otherwise the number minus one, so a third word of 45 gives favNo 44. A centuryNo
	         // with fewer than three words fails at no[2].
	         if(centuryList.get(value).centuryNo!=null){
	        	 centuryNum.setText(centuryList.get(value).centuryNo);
	        	 String[] no = centuryList.get(value).centuryNo.split(" ");
	        	 if(no[2].equalsIgnoreCase("IPL"))
	        		 favNo = "101";
	        	 else
	        	 favNo = Integer.toString((Integer.parseInt(no[2])-1));
	         }
	         if(centuryList.get(value).format!=null)
	        	 type.setText(centuryList.get(value).format);
	         if(centuryList.get(value).score!=null)
	         totalScore.setText(centuryList.get(value).score.toString());
	         if(centuryList.get(value).against!=null)
	         country.setText(centuryList.get(value).against);
	         if(centuryList.get(value).ground!=null)
	         whereIn.setText(centuryList.get(value).ground);
	         if(centuryList.get(value).date!=null)
	         dateTime.setText(centuryList.get(value).date.toString());
	         if(centuryList.get(value).desc!=null)
	         brief.setText(centuryList.get(value).desc);
	         
	         // The entry's resourceId names a file inside the sachinImages asset folder.
	         imgFilePath=ASSETS_DIR+centuryList.get(value).resourceId;
				
				AssetManager imageAssets;
				try {
					imageAssets = getAssets();
					InputStream imageStream = imageAssets.open(imgFilePath);
					Bitmap imageBitmap = BitmapFactory.decodeStream(imageStream);
					imageStream.close();
					// Scaled to a square two thirds of the screen width whatever the source
					// proportions; a 480-pixel-wide screen gives 320 by 320.
					Bitmap resizedbitmap= Bitmap.createScaledBitmap(imageBitmap, ((metrics.widthPixels)*2/3), ((metrics.widthPixels)*2/3), true);

					icon.setImageBitmap(resizedbitmap);
				} catch (IOException e) {
					
					// A missing or unreadable asset only logs the trace, leaving the image view as
					// the layout set it.
					e.printStackTrace();
				}	
				
	         buttonNext.setOnClickListener(new View.OnClickListener() {
	 			
	 			public void onClick(View v) {
	 				
	 					// The current index is read back from the test view's text rather than
	 					// kept in a field.
	 					NextValues(test.getText().toString(),  total);
	 				
	 				
	 			}
	 		});	 		
	 		
	 		buttonPre.setOnClickListener(new View.OnClickListener() {
	 			
	 			public void onClick(View v) {
	 				
	 					PreValues(test.getText().toString(),  total);					
	 			}
	 		}); 
	 		
	 		
	 		
	 		buttonAddFav.setOnClickListener(new View.OnClickListener() {
	 			
	 			public void onClick(View v) {
	 				
	 					// favNo at tap time, so the stored value belongs to the entry currently
	 					// shown.
	 					addFavList(favNo);			
	 			}
	 		});
	 		icon.setOnClickListener(new View.OnClickListener() {			
				public void onClick(View v) {						
					// imgFilePath is read at click time, so the enlarged image is always the one
					// of the entry currently shown.
					Intent i = new Intent(getBaseContext(), wallpaperActivity.class);
					i.putExtra("somkey", imgFilePath);
					startActivity(i);						
				}
			});   
	 		
	 		
createAd();
	  
	 		 
	 		Toast.makeText(this, "Click on Image to Enlarge..", Toast.LENGTH_SHORT).show();
	 		
	    } 
		
		/**
		 * Rebuilds centuryList from the master list on each resume. With a filter other than All,
		 * each entry's format is compared case-insensitively, so an entry with a null format
		 * throws here; with All the list is the master list itself, not a copy.
		 */
		protected void onResume() {
			super.onResume();
			centuryList = new ArrayList<Sachin>();
			if(!selected.equalsIgnoreCase("All")){
			for (Sachin century : centuryMasterList) {
				if(century.format.equalsIgnoreCase(selected))
				{centuryList.add(century);
				}
			  }
			}
			else{
				centuryList = centuryMasterList;
			}
		    
		}
		
		/**
		 * Stores val through the database helper; a false result from the insert is shown as
		 * already added, a true one as success. The message stays until the next Next or Previous
		 * press clears it.
		 */
		public void addFavList(String val){	
			DB = getDatabaseUtil().getDatabaseObject();
			if(getDatabaseUtil().insertDataIntoMasterTable(val, DB))
				msg.setText("Added in Fav List Successfully");
			else
				msg.setText("Already Added");
		}
		
		public ApplicationDB getDatabaseUtil() {
			// The injected helper if one was set, otherwise a new ApplicationDB on every call that
			// is never stored in the field.
			return databaseUtil == null ? new ApplicationDB(getApplicationContext()) : databaseUtil;
		}
		
		public void setDatabaseUtil(ApplicationDB databaseUtil) {
			this.databaseUtil = databaseUtil;
		}
		
		public void NextValues(String val, List<String> list){
			msg.setText("");
			// The upper bound is the size of the passed list, not centuryList: with val 3 and a
			// list of 5, index 4 is shown; with val 4, 5 is not below 5 and the toast appears
			// instead.
			if(list.size() > (Integer.parseInt(val)+1)){	
				centuryNum.setText(centuryList.get(Integer.parseInt(val)+1).centuryNo);
		         type.setText(centuryList.get(Integer.parseInt(val)+1).format);
		         totalScore.setText(centuryList.get(Integer.parseInt(val)+1).score);
		         country.setText(centuryList.get(Integer.parseInt(val)+1).against);
		         whereIn.setText(centuryList.get(Integer.parseInt(val)+1).ground);
		         dateTime.setText(centuryList.get(Integer.parseInt(val)+1).date);
		         brief.setText(centuryList.get(Integer.parseInt(val)+1).desc);
		         // The same third-word rule as onCreate applies here, with IPL mapped to "101".
		         if(centuryList.get(Integer.parseInt(val)+1).centuryNo.split(" ")[2].equalsIgnoreCase("IPL"))
		        	 favNo = "101";
		         else
		        	 favNo = Integer.toString((Integer.parseInt(centuryList.get(Integer.parseInt(val)+1).centuryNo.split(" ")[2]))-1);
		         // Updating imgFilePath here keeps the image tap in step with the newly shown
		         // entry.
		         imgFilePath=ASSETS_DIR+centuryList.get(Integer.parseInt(val)+1).resourceId;
					
					
					 try {
							AssetManager imageAssets = getAssets();
							InputStream imageStream = imageAssets.open(imgFilePath);
							Bitmap imageBitmap = BitmapFactory.decodeStream(imageStream);
							imageStream.close();
							
							Bitmap resizedbitmap= Bitmap.createScaledBitmap(imageBitmap, ((metrics.widthPixels)*2/3), ((metrics.widthPixels)*2/3), true);

						icon.setImageBitmap(resizedbitmap);
						} catch (IOException e) {
							e.printStackTrace();
						}
					
					
			        // Writing the new index back to test is what lets the next press continue from
			        // this entry.
			        test.setText(Integer.toString(Integer.parseInt(val)+1));
			}
			else{
				
		        
		         Toast toast = Toast.makeText(getApplicationContext(),
			                 "Still Waiting for 101st ton....", Toast.LENGTH_SHORT);
			            toast.show();
				
			
			}
			
		}
		
		public void PreValues(String val, List<String> list){
			msg.setText("");
			// Stops at index 0: val 0 gives -1, so the first-century toast shows and nothing
			// changes.
			if((Integer.parseInt(val)-1)>=0){	
				centuryNum.setText(centuryList.get(Integer.parseInt(val)-1).centuryNo);
		         type.setText(centuryList.get(Integer.parseInt(val)-1).format);
		         totalScore.setText(centuryList.get(Integer.parseInt(val)-1).score);
		         country.setText(centuryList.get(Integer.parseInt(val)-1).against);
		         whereIn.setText(centuryList.get(Integer.parseInt(val)-1).ground);
		         dateTime.setText(centuryList.get(Integer.parseInt(val)-1).date);
		         brief.setText(centuryList.get(Integer.parseInt(val)-1).desc);
		         if(centuryList.get(Integer.parseInt(val)-1).centuryNo.split(" ")[2].equalsIgnoreCase("IPL"))
		        	 favNo = "101";
		         else
		        	 favNo = Integer.toString((Integer.parseInt(centuryList.get(Integer.parseInt(val)-1).centuryNo.split(" ")[2]))-1);
		         imgFilePath=ASSETS_DIR+centuryList.get(Integer.parseInt(val)-1).resourceId;
					
					
					 try {
							AssetManager imageAssets = getAssets();
							InputStream imageStream = imageAssets.open(imgFilePath);
							Bitmap imageBitmap = BitmapFactory.decodeStream(imageStream);
							imageStream.close();
							
						Bitmap resizedbitmap= Bitmap.createScaledBitmap(imageBitmap, ((metrics.widthPixels)*2/3), ((metrics.widthPixels)*2/3), true);
						icon.setImageBitmap(resizedbitmap);
						} catch (IOException e) {
							e.printStackTrace();
						}
				 
					
					
			        // Same write-back of the new index as in NextValues.
			        test.setText(Integer.toString(Integer.parseInt(val)-1));
			}
			else{
		         Toast toast = Toast.makeText(getApplicationContext(),
			                 "This is the 1st Century.", Toast.LENGTH_SHORT);
			            toast.show();
			}
			
		}
		
		
		public void createAd(){
			String AD_ID = "YOUR_ADMOB_PUBLISHER_ID";
			// Banner ad attached to the game_ad_layout container, which must exist in the test
			// layout, and loaded with a default request.
			adView = new AdView(this, AdSize.BANNER, AD_ID);
			LinearLayout layout = (LinearLayout) findViewById(R.id.game_ad_layout);
			layout.addView(adView);
			AdRequest request = new AdRequest();
			adView.loadAd(request);
		}
		
}
