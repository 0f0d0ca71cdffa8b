/*
 * Home screen listing completed puzzles read from the database, with three buttons to start the
 * next puzzle, reset all progress or view completed images. onResume reloads the list and the
 * completed count from the database, and the click handler relies on that count to pick the next
 * image number. Both a list tap and the Next button pass a PuzzleDTO to PuzzleUtil.deriveTarget,
 * which picks the grid activity to start; the intent carries the DTO under the key PuzzleNow.
 */
package com.obvinex.sachin;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.ArrayList;

public class PuzzleHome extends ListActivity implements PuzzleConstants{
	ListView lv;
	PuzzleUtil puzzleUtil;
	DatabaseUtil databaseUtil;
	PuzzleDTO puzzleDTO;
	Button resetAll;
	Button startNext;
	Button viewAll;
	private TextView	empty;
	
	/**
	 * Number of completed puzzles from the last reload; Next uses it to pick the next image.
	 */
	int completedPuzzle;
	private ArrayList<PuzzleDTO> completePuzzleList;
	
	/**
	 * Sizes the three home buttons to a third of the screen width each, using integer division: a
	 * 1080-pixel screen gives 360 each, while a 1000-pixel one gives 333 and leaves one pixel
	 * unused.
	 */
	private void adjustHomeButton(){
		DisplayMetrics metrics = new DisplayMetrics();
		 getWindowManager().getDefaultDisplay().getMetrics(metrics);
		resetAll = (Button) findViewById(R.id.home_reset_all);
		viewAll = (Button) findViewById(R.id.home_view_all);
		startNext = (Button) findViewById(R.id.home_start_play);
		resetAll.setWidth(metrics.widthPixels/3);
		viewAll.setWidth(metrics.widthPixels/3);
		startNext.setWidth(metrics.widthPixels/3);
	}
	private	void 		configureDatabase(){
		getDatabaseUtil().createDatabase();
		
	}
	
	/**
	 * Returns the injected instance if setDatabaseUtil was called; otherwise it builds a new one
	 * on each call, because the result is not stored in the field.
	 */
	public DatabaseUtil getDatabaseUtil() {
		if(databaseUtil != null){
			return databaseUtil;
		}else{
			return new DatabaseUtil(getApplicationContext());
		}
	}
	
	/**
	 * Same lookup as getDatabaseUtil: a new PuzzleUtil per call unless one was injected.
	 */
	public PuzzleUtil getPuzzleUtil() {
		if(puzzleUtil != null){
			return puzzleUtil;
		}else{
			return new PuzzleUtil(getApplicationContext());
		}
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 setContentView(R.layout.puzzle_home);
		 configureDatabase();
		 adjustHomeButton();
		 
		    // onResume is called here directly, so the list and banner are built during creation
		    // as well as when the system resumes the activity.
		    onResume();
	}
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
	
		// Positions match completePuzzleList because onResume built the adapter from that same
		// list.
		puzzleDTO = completePuzzleList.get(position);
		// deriveTarget is applied to a new PuzzleDTO built from the entry, not to the list entry
		// itself.
		PuzzleDTO temp = new PuzzleDTO(puzzleDTO);
		
		temp = getPuzzleUtil().deriveTarget(temp);
		
		Intent intent = new Intent(getApplicationContext(), temp.getPuzzleClass());
		intent.putExtra("PuzzleNow",temp);
		startActivity(intent);
	}
	@Override
	protected void onResume() {
		// The list is reloaded before the adapter is built, so returning from a puzzle screen
		// shows newly completed puzzles.
		prepareCompletedPuzzleList();
		empty = (TextView) findViewById(R.id.empty);
		
		simpleAdapter sachinAdapter = new simpleAdapter(getApplicationContext(), R.layout.item_list, completePuzzleList);
		lv = getListView();
		lv.setAdapter(sachinAdapter);
		lv.setEmptyView(empty);
	
		super.onResume();
		createAd();
	}
	private void			prepareCompletedPuzzleList(){
		completePuzzleList = getDatabaseUtil().getCompletedPuzzleList();
		// Null and empty results are both treated as no completed puzzles, which makes Next start
		// at image 1.
		if(completePuzzleList !=null && completePuzzleList.size() >0){
			completedPuzzle = completePuzzleList.size();
		}else{
			completedPuzzle = 0;
			empty = (TextView) findViewById(R.id.empty);
			empty.setText("Please select 'Next' button to start solving puzzles");
		}
		
		
	}
	public void puzzleHomeClickListener(View aView){
		if(aView.getId() == R.id.home_start_play){
			// Puzzles run from 1 to 100 in order: with 7 completed, Next builds image number 8 and
			// asset path sachinImages/8, and with 100 completed only the toast is shown.
			if(completedPuzzle + 1<= 100){
				puzzleDTO  = new PuzzleDTO();
				puzzleDTO.setImageNumber(String.valueOf(completedPuzzle + 1));
				puzzleDTO.setImageName("sachinImages"+"/"+String.valueOf(completedPuzzle + 1));
				// A new puzzle starts with status P and zero moves, time and play count.
				puzzleDTO.setStatus("P");
				puzzleDTO.setMoves("0");
				puzzleDTO.setTime("0");
				puzzleDTO.setPlayedTimes("0");
				puzzleDTO = getPuzzleUtil().deriveTarget(puzzleDTO);
				System.out.println("PuzzleHome Next--------------------------");
				Intent intent = new Intent(getApplicationContext(), puzzleDTO.getPuzzleClass());
				intent.putExtra("PuzzleNow",puzzleDTO);
				intent.putExtra("some_key", (completedPuzzle + 1 ));
				startActivity(intent);
			}else{
				Toast.makeText(getApplicationContext(), "You have solved all the puzzles", Toast.LENGTH_SHORT).show();
			}
		}else if(aView.getId() == R.id.home_reset_all){
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			  alert.setMessage("This will delete all your hardwork, continue ?");
			  alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					try{
						 getDatabaseUtil().resetAllPuzzle();
						 // Rerunning onResume reloads the list and recomputes completedPuzzle from
						 // it.
						 onResume();
					}catch(Exception e){
						e.printStackTrace();
					}
					
				}
			});
			  alert.setNegativeButton("No", null);
			  alert.show();
			
		}else if(aView.getId() == R.id.home_view_all){
			// Uses the list loaded by the last onResume.
			if(completePuzzleList.size() != 0){
				Intent intent = new Intent(getApplicationContext(), ViewAllImages.class);
				startActivity(intent);
			}else{
				Toast.makeText(getApplicationContext(), "You are yet to complete a puzzle", Toast.LENGTH_SHORT).show();
			}
		}
		
	}
	public void setDatabaseUtil(DatabaseUtil databaseUtil) {
		this.databaseUtil = databaseUtil;
	}
	
	public void setPuzzleUtil(PuzzleUtil puzzleUtil) {
		this.puzzleUtil = puzzleUtil;
	}
	
	
	private AdView adView;
	public void createAd(){
		String AD_ID = "YOUR_AD_UNIT_ID";
		adView = new AdView(this, AdSize.BANNER, AD_ID);

		LinearLayout layout = (LinearLayout)findViewById(R.id.game_ad_layout);
		// onResume runs this again, so the banner from the last resume is replaced, not added to.
		layout.removeAllViews();
		layout.addView(adView);
		adView.loadAd(new AdRequest());
	
	}
	
}
