/*
 * Shows a hint image without a title bar and closes itself about three seconds later. The image is
 * the asset named by the "somkey" extra plus ".jpg". It is stretched to four-fifths of the screen
 * width and keeps its original height, so its proportions change. A background thread counts the
 * delay and calls finish once it ends or is interrupted.
 */
package com.obvinex.sachin;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.IOException;
import java.io.InputStream;

public class HintPageActivity  extends Activity{
	
	private ImageView image;
	String filePath;
	Bitmap bitmap;
	DisplayMetrics metrics;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.hint_dialog);
		Bundle bund = getIntent().getExtras();
		// The caller must pass "somkey"; it is used as an asset path without its ".jpg" extension.
		filePath = bund.getString("somkey");
		
	   image = (ImageView) findViewById(R.id.image);
	   metrics = new DisplayMetrics();
	   getWindowManager().getDefaultDisplay().getMetrics(metrics);
	    
	   LinearLayout.LayoutParams imageParameters=new LinearLayout.LayoutParams(
	        		LinearLayout.LayoutParams.WRAP_CONTENT ,
	        		LinearLayout.LayoutParams.WRAP_CONTENT );
	   int width = 0;
	 	
	   
		try {
			AssetManager assetManager = this.getAssets();
			 InputStream imageStream = assetManager.open(filePath+".jpg");
			 bitmap  = BitmapFactory.decodeStream(imageStream);
			 imageStream.close();
			 // Only the width is scaled, e.g. 1080 px screen gives 864 px, while height keeps the
			 // source height.
			 Bitmap resizedbitmap=Bitmap.createScaledBitmap(bitmap, ((metrics.widthPixels)*4)/5,bitmap.getHeight(), true);
			 width=resizedbitmap.getWidth();
			image.setImageBitmap(resizedbitmap);
		} catch (IOException e) {
			e.printStackTrace();
		}    	
	    
	    imageParameters.width=width/2;
	     
		 
		// Closes the hint after about three seconds
		final Thread thread = new Thread(){
	        public void run(){
			    int countDelTime=0;
		    	try {
		            // Thirty 100 ms sleeps make up the three seconds.
		            while(countDelTime<3000) {
		                sleep(100);
		                countDelTime = countDelTime+100;
		            }
		        } catch(InterruptedException e) {
		        } finally {
		               // In finally so the hint still closes when the thread is interrupted.
		               finish();
		        }
			 }
		};
		thread.start();
	}
}
