/*
 * Lets the user page through images of completed puzzles fetched from the database, save the shown
 * image as a JPEG on external storage, or set it as the wallpaper. onCreate first puts the current
 * wallpaper in the image view, then replaces it with the first completed puzzle's asset image.
 * puzzleDTO, bitmapImage and currentPuzzleIndex describe the shown entry and change together
 * through showNextImage. viewAllClickListener branches on the tapped view's id to save, move, or
 * offer the wallpaper change.
 */
package com.obvinex.sachin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public class ViewAllImages extends Activity implements PuzzleConstants{
	DisplayMetrics metrics;
	Button saveButton;
	Button wallpaperButton;
	Button nextButton;
	Button redoButton;	
	ImageView imageView;
	/**
	 * The unscaled asset bitmap of the shown puzzle; saving writes this, while setting the
	 * wallpaper uses the view's drawing cache instead.
	 */
	Bitmap bitmapImage;
	PuzzleUtil puzzleUtil;
	PuzzleDTO puzzleDTO;
	int currentPuzzleIndex;
	ArrayList<PuzzleDTO> puzzleList; 
	WallpaperManager wallpaperManager;
	DatabaseUtil databaseUtil;

	private AdView adView;

	
	/**
	 * Loads the asset named by the entry's image name plus .jpg and shows it slightly transparent;
	 * index must lie within puzzleList.
	 */
	private void showNextImage(int index){
		puzzleDTO 	= puzzleList.get(index);
		bitmapImage = getPuzzleUtil().getBitmapFromAsset(puzzleDTO.getImageName()+".jpg");
		imageView.setImageBitmap(bitmapImage);

		imageView.setAlpha(220);
	}

	public DatabaseUtil getDatabaseUtil() {
		// The injected helper, or a new DatabaseUtil on every call while none was set;
		// getPuzzleUtil below follows the same rule.
		return databaseUtil != null ? databaseUtil : new DatabaseUtil(getApplicationContext());
	}

	public PuzzleUtil getPuzzleUtil() {
		return puzzleUtil != null ? puzzleUtil : new PuzzleUtil(getApplicationContext());
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_all_images);
		metrics = new DisplayMetrics(); 
		getWindowManager().getDefaultDisplay().getMetrics(metrics);	 
		imageView = (ImageView) findViewById(R.id.view_all_image_view);

		wallpaperManager = WallpaperManager.getInstance(this);
		Drawable wallpaperDrawable = wallpaperManager.getDrawable();
		// Enabled so the wallpaper branch can take a bitmap of what the view currently renders.
		imageView.setDrawingCacheEnabled(true);
		imageView.setImageDrawable(wallpaperDrawable);

		// Index 0 is read directly, so this screen needs at least one completed puzzle in the
		// list.
		puzzleList 			=  getDatabaseUtil().getCompletedPuzzleList();
		currentPuzzleIndex	=  0;
		showNextImage(currentPuzzleIndex);

		createAd();
	}

	public void prepareButtonDisplay(){
		redoButton 	  	  = (Button) findViewById(R.id.view_all_previous);
		nextButton 	  	  = (Button) findViewById(R.id.view_all_next);
		wallpaperButton	  = (Button) findViewById(R.id.view_all_set_wallpaper);
		saveButton	  	  = (Button) findViewById(R.id.view_all_save_image);


		// The four buttons each get a sixth of the width minus 20 pixels: a 480-pixel screen gives
		// 76 each.
		int width 	  	  = (metrics.widthPixels - 20)/6;
		redoButton.setWidth(width);
		nextButton.setWidth(width);
		wallpaperButton.setWidth(width);
		saveButton.setWidth(width);		
	}

	public void setDatabaseUtil(DatabaseUtil databaseUtil) {
		this.databaseUtil = databaseUtil;
	}

	public void setPuzzleUtil(PuzzleUtil puzzleUtil) {
		this.puzzleUtil = puzzleUtil;
	}

	public void viewAllClickListener(View view){

		switch (view.getId()) {
		case R.id.view_all_save_image:
			String extStorage = Environment.getExternalStorageDirectory().toString();
			File wallDir = new File(extStorage, "WallpaperSachin/");
			wallDir.mkdirs();
			// Named by the puzzle's image number, so saving the same puzzle again overwrites the
			// earlier file.
			File file = new File(wallDir, puzzleDTO.getImageNumber()+".jpg");
			try {
				OutputStream fOut = new FileOutputStream(file);
				// JPEG at quality 35 out of 100.
				bitmapImage.compress(Bitmap.CompressFormat.JPEG, 35, fOut);
				fOut.flush();
				fOut.close();
				Toast.makeText(this, "Saved to "+wallDir.toString(), Toast.LENGTH_LONG).show();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				Toast.makeText(this, "Image could not be saved", Toast.LENGTH_LONG).show();
			} catch (IOException e) {
				e.printStackTrace();
				Toast.makeText(this, "Image could not be saved", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.view_all_next:
			if(currentPuzzleIndex < puzzleList.size()-1){
				currentPuzzleIndex++;
				showNextImage(currentPuzzleIndex);
			}else{
				Toast.makeText(this, "This is Last Solved puzzle.", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.view_all_previous:
			// At index 0 the toast shows and the same image is reloaded by the call below.
			if(currentPuzzleIndex > 0){
				currentPuzzleIndex--;
			}else{
				Toast.makeText(this, "This is 1st puzzle.", Toast.LENGTH_LONG).show();
			}
			showNextImage(currentPuzzleIndex);
			break;
		// Every other id falls here and asks for confirmation before replacing the wallpaper.
		default:

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("Do You wish to Set this image as Wallpaper?");
			builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id) {
					// User clicked OK button
					try {
						// The wallpaper is the view's rendered content, including the alpha set in
						// showNextImage, not the raw asset bitmap.
						wallpaperManager.setBitmap(imageView.getDrawingCache());
						Toast.makeText(getApplicationContext(), "Wallpaper Changed Successfully", Toast.LENGTH_SHORT).show();
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(getApplicationContext(), "Wallpaper could not be changed", Toast.LENGTH_SHORT).show();
					}   

				}
			});
			builder.setNegativeButton("No", null);
			builder.show();				
			break;
		}
	} 
	
	public void createAd(){
		String AD_ID = "YOUR_ADMOB_PUBLISHER_ID";
		adView = new AdView(this, AdSize.BANNER, AD_ID);
		LinearLayout layout = (LinearLayout) findViewById(R.id.game_ad_layout);
		layout.addView(adView);
		AdRequest request = new AdRequest();
		adView.loadAd(request);
	}
}
