/*
 * Shows an image from the app's assets, whose path arrives in the launching intent under the key
 * "somkey", and offers two buttons: one sets the full-size bitmap as the device wallpaper, the
 * other writes it as a JPEG to a folder on external storage. Both handlers close the activity
 * after trying, whether the action worked or not.
 */
package com.obvinex.sachin;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class wallpaperActivity extends Activity {

	private ImageView image;
	private Button Set,Save;
	String filePath;
    DisplayMetrics metrics;
    /**
     * Decoded once in onCreate and read by both click handlers, which use it at full size rather
     * than the preview.
     */
    Bitmap bitmap;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.wallpaper);
	    filePath = getIntent().getExtras().getString("somkey");
	    image = (ImageView)findViewById(R.id.image);
	    Set = (Button) findViewById(R.id.set);
	    Save = (Button) findViewById(R.id.save);
	    
	    
	   metrics = new DisplayMetrics();		
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
		int width = 0;
		
	    try {
			AssetManager assetManager = getAssets();
			 InputStream imageStream = assetManager.open(filePath);
			 bitmap = BitmapFactory.decodeStream(imageStream);
			 imageStream.close();
			    // Preview is scaled to 4/5 of the screen width; the original bitmap is kept for setting and saving
			    Bitmap resizedbitmap = Bitmap.createScaledBitmap(bitmap,metrics.widthPixels*4/5,bitmap.getHeight(), true);
			    // With a 1080 px wide screen the preview is 1080*4/5 = 864 px wide, so each button
			    // below gets 432 px; if the asset cannot be opened, width stays 0.
			    width = resizedbitmap.getWidth();
			    image.setImageBitmap(resizedbitmap );
			
		} catch (IOException e) {
			e.printStackTrace();
		}
	    
	    // One params object is shared by both buttons so they always get the same half-preview
	    // width.
	    LinearLayout.LayoutParams buttonParams =
				new LinearLayout.LayoutParams(width/2,LinearLayout.LayoutParams.WRAP_CONTENT);
	    Set.setLayoutParams(buttonParams);
	    Save.setLayoutParams(buttonParams);
	    Set.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) {
				try {
					getApplicationContext().setWallpaper(bitmap );
				} catch (IOException e) {
					e.printStackTrace();
					Toast.makeText(wallpaperActivity.this, "Wallpaper could not be changed", Toast.LENGTH_SHORT).show();
				}
				
				finish();
			}
		});
	    
	    Save.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) {
				 String root = Environment.getExternalStorageDirectory().toString();
		    	 // The folder and any missing parents are created under the external storage root
		    	 // before the file is written.
		    	 File myDir = new File(root, "/WallpaperSachin/");
			        myDir.mkdirs();
			       // Takes the second path segment as the file name, so "walls/a.jpg" gives
			       // "a.jpg"; a path with no slash has no index 1 and throws.
			       String filename = filePath.split("/")[1];
			        File file = new File (myDir, filename);
			       try {
				           OutputStream out = new FileOutputStream(file);
				           // Always re-encodes as JPEG at quality 35 of 100, whatever the asset's
				           // format or extension.
				           bitmap.compress(Bitmap.CompressFormat.JPEG, 35, out);
				           out.flush();
				           out.close();
				           Toast.makeText(wallpaperActivity.this, "Saved to " + myDir.toString(), Toast.LENGTH_LONG).show();
				    } catch (FileNotFoundException e) {
				    		e.printStackTrace();
				    		Toast.makeText(wallpaperActivity.this, "Image could not be saved", Toast.LENGTH_LONG).show();
				    } catch (IOException e) {
				           e.printStackTrace();
				           Toast.makeText(wallpaperActivity.this, "Image could not be saved", Toast.LENGTH_LONG).show();
				    }
			      finish();
			}
		});
    }

}
