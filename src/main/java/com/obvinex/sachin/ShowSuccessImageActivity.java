/*
 * Shows the result screen after a puzzle is solved. The PuzzleDTO passed under "PuzzleNow"
 * supplies the puzzle number, moves, time and image, from which onCreate computes and shows a
 * score. The asset image is kept as bitmapImage, which the save action writes out, while the
 * wallpaper action captures the ImageView's drawing cache. Redo and next build a fresh PuzzleDTO,
 * let PuzzleUtil.deriveTarget choose the activity class, and start that activity with the DTO.
 * DatabaseUtil and PuzzleUtil come from getters that fall back to new instances when none was set.
 */
package com.obvinex.sachin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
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

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ShowSuccessImageActivity extends Activity implements PuzzleConstants {

	TextView timerView;
	TextView moveCountView;
	TextView puzzleNumberView;
	TextView messageView;
	ImageView imageView;
	
	Button redoButton;
	Button nextButton;
	Button wallpaperButton;
	Button saveButton;
	WallpaperManager wallpaperManager;
	Bitmap bitmapImage;
	DisplayMetrics metrics;
	
	private AdView adView;
	PuzzleDTO puzzleDTO;
	
	DatabaseUtil databaseUtil;

	/**
	 * Returns the DatabaseUtil given to setDatabaseUtil when set, otherwise a new one on each
	 * call; getPuzzleUtil below follows the same rule.
	 */
	public DatabaseUtil getDatabaseUtil() {
		if(databaseUtil != null) {
			return databaseUtil;
		} else {
			return new DatabaseUtil(getApplicationContext());
		}
	}

	PuzzleUtil puzzleUtil;

	public PuzzleUtil getPuzzleUtil() {
		if(puzzleUtil != null) {
			return puzzleUtil;
		} else {
			return new PuzzleUtil(getApplicationContext());
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_success_image);

		metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		timerView = (TextView)findViewById(R.id.show_success_timer_view);
		moveCountView = (TextView)findViewById(R.id.show_success_move_count_view);
		puzzleNumberView = (TextView)findViewById(R.id.show_success_number_view);
		imageView = (ImageView)findViewById(R.id.show_success_image_view);
		messageView = (TextView)findViewById(R.id.show_success_message);
		
		// The three header views share equally, by integer division, the screen width left after
		// HEADER_PADDING_TOTAL.
		timerView.setWidth((metrics.widthPixels-HEADER_PADDING_TOTAL)/3);
		moveCountView.setWidth((metrics.widthPixels-HEADER_PADDING_TOTAL)/3);
		puzzleNumberView.setWidth((metrics.widthPixels-HEADER_PADDING_TOTAL)/3);
			
		// The starting intent must carry a PuzzleDTO under "PuzzleNow"; everything below reads it.
		puzzleDTO = (PuzzleDTO)getIntent().getExtras().getSerializable("PuzzleNow");
		
		wallpaperManager = WallpaperManager.getInstance(this);
	    Drawable drawable = wallpaperManager.getDrawable();
	    // The drawing cache is enabled so that the wallpaper action can capture what the view
	    // shows. The current wallpaper set first is at once replaced by the puzzle image from
	    // assets, and alpha 210 of 255 draws it slightly translucent.
	    imageView.setDrawingCacheEnabled(true);
	    imageView.setImageDrawable(drawable);
	    bitmapImage = getPuzzleUtil().getBitmapFromAsset(puzzleDTO.getImageName()+".jpg");
	    imageView.setImageBitmap(bitmapImage);
	    imageView.setAlpha(210);
	    
		puzzleNumberView.setText("Puzzle : "+puzzleDTO.getImageNumber());
		moveCountView.setText("Moves : "+puzzleDTO.getMoves());
		timerView.setText("Time : "+puzzleDTO.getTime());
		// hintCount defaults to 0 when the intent does not carry it.
		int scoreStart = getIntent().getIntExtra("hintCount", 0);
		// time is "minutes:seconds"; fewer moves, less time and fewer hints give a higher score
		String[] time = puzzleDTO.getTime().split(":");
		// Worked example: 200 moves, time "2:30" and 2 hints give (1000-200)/100 = 8, plus 100,
		// plus (1000-150)/100 = 8 by integer division, minus 10, so 106. A time without a colon
		// throws ArrayIndexOutOfBoundsException.
		int Score = (1000-Integer.parseInt(puzzleDTO.getMoves()))/100	+ 100
				+ (1000-((Integer.parseInt(time[0].trim()))*60+Integer.parseInt(time[1].trim())))/100
				- (scoreStart*5);
		// isNewRecord only selects the message; both messages show the score just computed.
		if(!puzzleDTO.isNewRecord())messageView.setText("Completed, Score is "+Score+", But you were better earlier");
		else messageView.setText("Great Job....\nNew Score is "+Score+", Congrats !");
		
		createAd();
	}

	/**
	 * Gives each of the four action buttons a sixth of the width left after 20 px, e.g. 480 px
	 * gives 76 px each.
	 */
	public void prepareButtonDisplay() {
		redoButton = (Button)findViewById(R.id.show_image_redo);
		nextButton = (Button)findViewById(R.id.show_image_next_puzzle);
		wallpaperButton = (Button)findViewById(R.id.show_image_set_wallpaper);
		saveButton = (Button)findViewById(R.id.show_image_save_image);
		
		int buttonWidth = (metrics.widthPixels-20)/6;
		redoButton.setWidth(buttonWidth);
		nextButton.setWidth(buttonWidth);
		wallpaperButton.setWidth(buttonWidth);
		saveButton.setWidth(buttonWidth);
	}
	
	public void setDatabaseUtil(DatabaseUtil databaseUtil) {
		this.databaseUtil = databaseUtil;
	}

	public void setPuzzleUtil(PuzzleUtil puzzleUtil) {
		this.puzzleUtil = puzzleUtil;
	}
	
	/**
	 * Dispatches on the clicked view's id; num is the finished puzzle's number as a string, and
	 * for redo and next it must parse as an integer.
	 */
	public void showSuccessClickLisnter(View view) {
		String num = puzzleDTO.getImageNumber();
		int x;
		switch(view.getId()) {
			case R.id.show_image_redo:
				// Redo replays the puzzle from its stored row, which holds the best result and the
				// play count, and keeps it marked completed ("C"). deriveTarget then chooses which
				// activity class to start.
				x = Integer.parseInt(num); 
				puzzleDTO = new PuzzleDTO(getDatabaseUtil().getThisPuzzleDetails(num));
				puzzleDTO.setImageNumber(Integer.toString(x));
				puzzleDTO.setImageName("sachinImages/" + Integer.toString(x));
				puzzleDTO.setStatus("C");
				puzzleDTO = getPuzzleUtil().deriveTarget(puzzleDTO);				
				Intent intent = new Intent(getBaseContext(), puzzleDTO.getPuzzleClass());
				intent.putExtra("some_key", Integer.toString(x)); 
				intent.putExtra("PuzzleNow", puzzleDTO);
			    startActivity(intent);
				break;
			case R.id.show_image_set_wallpaper:
				AlertDialog.Builder ab = new AlertDialog.Builder(this);
				ab.setMessage("Do You wish to Set this image as Wallpaper?");
				ab.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					
					public void onClick(DialogInterface arg0, int arg1) {
						try {
						    // Sets the captured view, not the full-size asset bitmap.
						    wallpaperManager.setBitmap(imageView.getDrawingCache());
						    
						    Toast.makeText(getApplicationContext(), "Wallpaper Changed Successfully", Toast.LENGTH_SHORT).show();
						    
						}catch (Exception e1) {
						    e1.printStackTrace();
						    Toast.makeText(getApplicationContext(), "Wallpaper could not be changed", Toast.LENGTH_SHORT).show();
						}
					}
				});
				ab.setNegativeButton("No", null);
				ab.show();	
				
				break;
				
			case R.id.show_image_save_image:
				// Writes bitmapImage as a JPEG at quality 35 to WallpaperSachin/<puzzle
				// number>.jpg under external storage, creating the folder if needed and replacing
				// any file of that name.
				String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
				File cardRoot = new File(extStorageDirectory, "WallpaperSachin/");
				cardRoot.mkdirs();
				
				File file = new File(cardRoot,puzzleDTO.getImageNumber()+".jpg");
				OutputStream outStream;
				try {
					outStream = new FileOutputStream(file);
					bitmapImage.compress(Bitmap.CompressFormat.JPEG, 35, outStream);
					outStream.flush();
					outStream.close();
					Toast.makeText(this,"Saved to "+cardRoot.toString(), Toast.LENGTH_LONG).show();
				}catch(FileNotFoundException e2){
					e2.printStackTrace();
					Toast.makeText(this, "Image could not be saved", Toast.LENGTH_LONG).show();
				} catch (IOException e) {
					e.printStackTrace();
					Toast.makeText(this, "Image could not be saved", Toast.LENGTH_LONG).show();
				}
				
				break;
				
			case R.id.show_image_next_puzzle:
				int nextNum = Integer.parseInt(num) + 1;
				// Puzzle numbers go up to 100, so next after puzzle 100 only shows a toast.
				if(nextNum<=100) {
					// These values last only in the new-puzzle branch; when the stored row is
					// loaded, the DTO is replaced by it.
					puzzleDTO.setImageNumber(Integer.toString(nextNum));
					puzzleDTO.setImageName("sachinImages/" + Integer.toString(nextNum));
					int completedCount = getDatabaseUtil().getCompletedCount();
					// If the completed count already reaches the next number, that puzzle starts from
					// its stored row (status "C"), otherwise as a new one ("P").
					if(completedCount>=nextNum)	
						puzzleDTO = new PuzzleDTO(getDatabaseUtil().getThisPuzzleDetails(Integer.toString(nextNum)));
					else
						puzzleDTO.setStatus("P");

					puzzleDTO = getPuzzleUtil().deriveTarget(puzzleDTO);
					Intent intent1 = new Intent(getBaseContext(), puzzleDTO.getPuzzleClass());
					// Unlike redo, "some_key" here carries the finished puzzle's number num, not
					// nextNum.
					intent1.putExtra("some_key", num); 
					intent1.putExtra("PuzzleNow", puzzleDTO);
				    startActivity(intent1);
				} else {
					Toast.makeText(getApplicationContext(), "You have solved all the puzzles", Toast.LENGTH_SHORT).show();
				}
				break;
		}
	}
	
	/**
	 * Adds a banner ad to game_ad_layout and requests an ad; onCreate calls it last, after the
	 * layout is set.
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
