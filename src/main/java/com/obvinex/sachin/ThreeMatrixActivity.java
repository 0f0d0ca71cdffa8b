/*
 * Runs a 3x3 picture puzzle in which tiles are swapped by dragging. The chosen image arrives as a
 * serialized PuzzleDTO in the launching intent, is scaled to the screen width and cut into nine
 * bitmaps, and the nine ImageViews are filled in the order PuzzleUtil hands out indexes. A press
 * records the tile and its margins, a drag keeps it centered under the finger, and on release it
 * either snaps back or trades places with the tile under the finger. completeMap tracks, per slot
 * tag, whether its tile is at its original position; once no entry is false, the result is saved
 * through DatabaseUtil and ShowSuccessImageActivity is started. A Handler tick once per second
 * drives the timer until the puzzle is complete.
 */
package com.obvinex.sachin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Serves as the touch listener for both the layout and the nine tiles, so onTouch must tell from
 * the view which role an event plays.
 */
public class ThreeMatrixActivity extends Activity implements
		PuzzleConstants, View.OnTouchListener {
	DatabaseUtil databaseUtil;
	ArrayList<Bitmap> imageList;
	ArrayList<ImagePuzzleDTO> imageArrangeList;
	ArrayList<String> imageIdList;
	PuzzleUtil puzzleUtil;
	ImageView image1, image2, image3, image4, image5, image6, image7, image8,
			image9;
	/**
	 * Keys "Image1" to "Image9", one per tile tag; a value is true while that tile is at its
	 * original position, and any false entry means the puzzle is unsolved.
	 */
	HashMap<String, Boolean> completeMap;
	boolean complete = false;
	String currentImage;
	ImageView currentView;
	DisplayMetrics metrics;
	/**
	 * Margins of the pressed tile at the start of a drag, used to send it back on a miss or to
	 * place the swapped partner on a hit.
	 */
	int currentSelectionPixelX = 0;
	int currentSelectionPixelY = 0;
	private boolean dragging = false;
	/**
	 * Extra pixels between grid cells in prepareImages; with 0 the tiles touch.
	 */
	int gap = 0;
	PuzzleDTO puzzleDTO;
	private Rect hitRect1 = new Rect();
	private Rect hitRect2 = new Rect();
	private Rect hitRect3 = new Rect();
	private Rect hitRect4 = new Rect();
	private Rect hitRect5 = new Rect();
	private Rect hitRect6 = new Rect();
	private Rect hitRect7 = new Rect();
	private Rect hitRect8 = new Rect();
	private Rect hitRect9 = new Rect();
	int id = 0;
	ImageView targetView;
	
	String currentSelection;
	/**
	 * Subtracted from the screen width before the grid is sized, so a 480 px screen gives a 478 px
	 * board.
	 */
	int imageBorderPadding = 2;
	/**
	 * Grid dimension used as the divisor for tile size; the slicing and slot code is written out
	 * for exactly three.
	 */
	int matrixLoad = 3;
	int move = 0;
	boolean newRecord = false;
	/**
	 * Padding applied to a tile in its correct place; paddingPuzzled is used for misplaced tiles
	 * and becomes 1 when the puzzle asks for padding help, so misplaced tiles show a 1 px inset.
	 */
	int paddingCorrect = 0;
	int paddingPuzzled = 0;
	private RelativeLayout mainLayout;
	int timeMin = 0;
	int timeSec = 0;
	String timerTime;
	TextView moveCountView;
	TextView timerView;
	TextView puzzleNumberView;
	private TimerHandler timerHandler = new TimerHandler();
	/**
	 * Posts message 0 to itself to produce the one-second clock tick.
	 */
	class TimerHandler extends Handler {
        @Override 
        public void handleMessage(Message msg) {
            updateUI();
        }

        /**
         * Removes any pending message 0 before posting a new one, so at most one tick is queued
         * even when updateUI is called again on restart.
         */
        public void sleep(long delay){
        this.removeMessages(0);
        sendMessageDelayed(obtainMessage(0), delay);
    }
};
private AdView adView;

	/**
	 * Drops the pending tick when the screen is left, so the clock stops with it.
	 */
	@Override
	protected void onDestroy() {
		timerHandler.removeMessages(0);
		super.onDestroy();
	}

/**
 * completedPuzzle is not read or written by any method of this class.
 */
int completedPuzzle=0;
/**
 * Number of times the hint button was pressed; only the first opens the hint screen, and the count
 * is passed on to the success screen.
 */
int hintCount=0;

	/**
	 * Snaps a tile back to the margins recorded at ACTION_DOWN, rebuilding square layout params of
	 * one cell size.
	 */
	private void getBackPosition(View currentView, int pixelX, int PixelY) {
		int currentWidth = metrics.widthPixels - imageBorderPadding;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				(currentWidth / matrixLoad), (currentWidth / matrixLoad));
		params.leftMargin = pixelX;
		params.topMargin = PixelY;
		currentView.setLayoutParams(params);
	}

	/**
	 * Splits the screen width, less HEADER_PADDING_TOTAL from PuzzleConstants, into three equal
	 * header columns for time, moves and puzzle number.
	 */
	private void prepareHeaderView() {
		timerView = (TextView) findViewById(R.id.three_dim_timer_view);
		moveCountView = (TextView) findViewById(R.id.three_dim_move_count_view);
		puzzleNumberView = (TextView) findViewById(R.id.three_dim_puzzle_number_view);
		timerView.setWidth((metrics.widthPixels-HEADER_PADDING_TOTAL)/3);
		moveCountView.setWidth((metrics.widthPixels-HEADER_PADDING_TOTAL)/3);
		puzzleNumberView.setWidth((metrics.widthPixels-HEADER_PADDING_TOTAL)/3);
	}

	/**
	 * Needs a PuzzleDTO under the extra "PuzzleNow"; its image is loaded from the asset named by
	 * getImageName plus ".jpg". It writes to the header views, so prepareHeaderView must run
	 * first.
	 */
	private void receivePuzzleData() {
		puzzleDTO = (PuzzleDTO) getIntent().getExtras()
				.getSerializable("PuzzleNow");
		puzzleDTO.setImage(getPuzzleUtil().getBitmapFromAsset(
				puzzleDTO.getImageName() + ".jpg"));
		puzzleNumberView.setText("Puzzle : "+puzzleDTO.getImageNumber());
		moveCountView.setText("Moves : "+String.valueOf(move));
		if(puzzleDTO.isPaddingHelp()){
			paddingPuzzled = 1;
		}
	}

	/**
	 * Records in completeMap whether the tile is now in place, then tests for a solved board
	 * before laying the tile out. Because checkSuccess returns true while any tile is still false,
	 * the negation means every tile is in place.
	 */
	private void setAbsoluteLocation(View view, int pixelX, int PixelY,boolean flag) {
		if (view.getTag().toString().startsWith("Image")) {
			if (!flag) {
				completeMap.put(view.getTag().toString(), new Boolean(false));
			} else {
				completeMap.put(view.getTag().toString(), new Boolean(true));
			}
		}
		// On a solved board the clock is stopped through complete, the score is stored, and a copy
		// of the DTO with moves, time and the record flag goes to the success screen before this
		// screen finishes.
		if(!checkSuccess()){
			complete = true;
			updateDatabaseOnSuccess();
			Intent intent = new Intent(getApplicationContext(), ShowSuccessImageActivity.class);
			PuzzleDTO successDTO = new PuzzleDTO(puzzleDTO);
			successDTO.setMoves(String.valueOf(move));
			successDTO.setTime(String.valueOf(timerTime));
			successDTO.setNewRecord(newRecord);
			intent.putExtra("PuzzleNow", successDTO);
			intent.putExtra("hintCount", hintCount);
			startActivity(intent);
			finish();
		}
		int currentWidth = metrics.widthPixels - imageBorderPadding;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				(currentWidth / matrixLoad), (currentWidth / matrixLoad));
		params.leftMargin = pixelX;
		params.topMargin = PixelY;
		view.setLayoutParams(params);
		// The padding shows the tile's state: paddingCorrect when in place, paddingPuzzled when
		// not.
		if (!flag) {
			view.setPadding(paddingPuzzled, paddingPuzzled, paddingPuzzled,
					paddingPuzzled);
		}else{
			view.setPadding(paddingCorrect, paddingCorrect, paddingCorrect,
					paddingCorrect);
		}
	}

	/**
	 * Centers the dragged tile under the finger; since tiles are square, the width serves for both
	 * offsets. For example, a 159 px tile at touch point (200, 300) gets margins (121, 221).
	 */
	private void setAbsoluteLocationCentered(View view, int pixelX, int PixelY) {
		int currentWidth = metrics.widthPixels - imageBorderPadding;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				(currentWidth / matrixLoad), (currentWidth / matrixLoad));
		params.leftMargin = pixelX - (view.getWidth() / 2);
		params.topMargin = PixelY - (view.getWidth() / 2);
		view.setLayoutParams(params);
	}

	/**
	 * Swaps two tiles: finds both entries in imageArrangeList by comparing view tags with
	 * getImageItem, exchanges their current positions and list slots, and flags each tile that now
	 * matches its original position. Both views must match an entry, otherwise a DTO stays null.
	 */
	private void setSameAbsoluteLocation(View view1, View view2) {
		int currentPositionOne=0,currentPositionTwo=0;
		int indexOne=0,indexTwo = 0;
		boolean positionFlag1=false;
		boolean positionFlag2=false;
		ImagePuzzleDTO viewItemDTO1 = null;
		ImagePuzzleDTO viewItemDTO2 = null;
		for (int counter = 0; counter < imageArrangeList.size(); counter++) {
			ImagePuzzleDTO viewItemDTO = imageArrangeList.get(counter);
			if (view1.getTag().toString().equalsIgnoreCase(viewItemDTO.getImageItem())){
				currentPositionOne=viewItemDTO.getCurrentPosition();
				indexOne=counter;
				viewItemDTO1 = viewItemDTO;
			}
			if (view2.getTag().toString().equalsIgnoreCase(viewItemDTO.getImageItem())){
				currentPositionTwo=viewItemDTO.getCurrentPosition();
				indexTwo=counter;
				viewItemDTO2 = viewItemDTO;
			}
		}
		viewItemDTO1.setCurrentPosition(currentPositionTwo);
		imageArrangeList.set(indexTwo, viewItemDTO1);
		viewItemDTO2.setCurrentPosition(currentPositionOne);
		imageArrangeList.set(indexOne, viewItemDTO2);
		
		if(viewItemDTO1.getCurrentPosition() == viewItemDTO1.getOriginalPosition()){
			positionFlag1 = true;
		}
		if(viewItemDTO2.getCurrentPosition() == viewItemDTO2.getOriginalPosition()){
			positionFlag2 = true;
		}
		
		// Updating Move Counter Moves
		move = move + 1;
		moveCountView.setText("Moves : "+String.valueOf(move));
		// view2's margins are read before anything moves: view1 takes view2's old spot, and view2
		// takes the spot view1 had at ACTION_DOWN.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view2
				.getLayoutParams();
		setAbsoluteLocation(view1, params.leftMargin, params.topMargin,
				positionFlag1);
		setAbsoluteLocation(view2, currentSelectionPixelX,
				currentSelectionPixelY, positionFlag2);
		
	}

	/**
	 * Advances the clock one second and rolls over at 60, so 0 : 59 becomes 1 : 0; seconds are not
	 * zero-padded, giving text such as "1 : 5". The first call, from onCreate, shows 0 : 1 at
	 * once.
	 */
	private void updateUI() {
		timeSec = timeSec + 1;
		if (timeSec == 60) {
			timeMin = timeMin + 1;
			timeSec = 0;
		}
		timerTime = String.valueOf(timeMin)+" : "+String.valueOf(timeSec);
		// After completion no new tick is scheduled, so the clock stops and timerTime keeps the
		// final value sent to the success screen.
		if(!complete){
			timerHandler.sleep(1000);
			timerView.setText("Time : "+timerTime);
		}
	}

	/**
	 * Returns true while at least one tile is out of place; callers treat false as solved.
	 */
	public boolean checkSuccess() {
		return completeMap.containsValue(new Boolean(false));
	}

	/**
	 * Resets every tile to not in place; createPuzzleImage then marks the ones that land in their
	 * original slot, so this has to run before it.
	 */
	public void createCompleteMap() {
		completeMap = new HashMap<String, Boolean>();
		for (int counter = 1; counter <= 9; counter++) {
			String key = "Image" + String.valueOf(counter);
			completeMap.put(key, new Boolean(false));
		}
	}

	/**
	 * Scales the image to a square one screen width wide, minus the border, and cuts it into a 3x3
	 * grid, row by row. For example, at a width of 480: length 478, segment 159, twoSegments 318.
	 * Integer division drops the last 1 px row and column.
	 */
	public ArrayList<Bitmap> createImageArrays() {
		// Same length and cell size that prepareImages and the layout methods use, so each bitmap
		// fills its ImageView exactly.
		int length = metrics.widthPixels - imageBorderPadding;
		int segment = length / matrixLoad;
		int twoSegments = 2 * segment;
		// Replaces whatever puzzleUtil held; createPuzzleImage overwrites it again right after
		// this call.
		puzzleUtil = new PuzzleUtil(this.getApplicationContext(),
				null);
		Bitmap base = Bitmap.createScaledBitmap(puzzleDTO.getImage(), length, length,
				true);
		imageList = new ArrayList<Bitmap>();
		imageList.add(Bitmap.createBitmap(base, 0, 0, segment, segment));
		imageList.add(Bitmap.createBitmap(base, segment, 0, segment, segment));
		imageList.add(Bitmap.createBitmap(base, twoSegments, 0, segment, segment));
		imageList.add(Bitmap.createBitmap(base, 0, segment, segment, segment));
		imageList.add(Bitmap
				.createBitmap(base, segment, segment, segment, segment));
		imageList.add(Bitmap.createBitmap(base, twoSegments, segment, segment,
				segment));
		imageList.add(Bitmap.createBitmap(base, 0, twoSegments, segment, segment));
		imageList.add(Bitmap
				.createBitmap(base, segment, twoSegments, segment, segment));
		imageList.add(Bitmap.createBitmap(base, twoSegments, twoSegments, segment, segment));
		return imageList;
	}

	/**
	 * Fills slots 1 to 9 in turn. For each slot, PuzzleUtil gives a piece index, the view shows
	 * that piece, and a DTO records the piece number (index plus one) as original position and the
	 * slot number as current position. A piece that lands in its own slot is marked complete at
	 * once.
	 */
	public void createPuzzleImage() {
		imageList = createImageArrays();
		imageArrangeList = new ArrayList<ImagePuzzleDTO>();
		image1 = (ImageView) findViewById(R.id.three_dim_image_1);
		image2 = (ImageView) findViewById(R.id.three_dim_image_2);
		image3 = (ImageView) findViewById(R.id.three_dim_image_3);
		image4 = (ImageView) findViewById(R.id.three_dim_image_4);
		image5 = (ImageView) findViewById(R.id.three_dim_image_5);
		image6 = (ImageView) findViewById(R.id.three_dim_image_6);
		image7 = (ImageView) findViewById(R.id.three_dim_image_7);
		image8 = (ImageView) findViewById(R.id.three_dim_image_8);
		image9 = (ImageView) findViewById(R.id.three_dim_image_9);
		// Draws every tile slightly translucent: an alpha of 225 out of 255.
		image1.setAlpha(225);
		image2.setAlpha(225);
		image3.setAlpha(225);
		image4.setAlpha(225);
		image5.setAlpha(225);
		image6.setAlpha(225);
		image7.setAlpha(225);
		image8.setAlpha(225);
		image9.setAlpha(225);
		// The "THREE_DIM" PuzzleUtil supplies the sequence of piece indexes; each getNextNumber
		// result is used directly as an index into the nine bitmaps, so it must be in 0 to 8.
		puzzleUtil = new PuzzleUtil(this.getApplicationContext(),
				"THREE_DIM");
		int counter = puzzleUtil.getNextNumber();
		image1.setImageBitmap(imageList.get(counter));
		image1.setTag("Image1");
		ImagePuzzleDTO image= new ImagePuzzleDTO();
		// Bitmap does not override equals, so indexOf returns counter here, and the piece is named
		// "Image" plus counter plus one.
		image.setImageItem("Image"+String.valueOf(imageList.indexOf(imageList.get(counter)) + 1));
		image.setCurrentPosition(1);
		image.setOriginalPosition(imageList.indexOf(imageList.get(counter)) + 1);
		imageArrangeList.add(image);
		if(!(image.getCurrentPosition() == image.getOriginalPosition())){
			image1.setPadding(paddingPuzzled, paddingPuzzled, paddingPuzzled,
					paddingPuzzled);
		} else{
			completeMap.put(image1.getTag().toString(), new Boolean(true));
			image1.setPadding(paddingCorrect, paddingCorrect, paddingCorrect,
					paddingCorrect);
		}


		counter = puzzleUtil.getNextNumber();
		image2.setImageBitmap(imageList.get(counter));
		image2.setTag("Image2");
		image= new ImagePuzzleDTO();
		image.setImageItem("Image"+String.valueOf(imageList.indexOf(imageList.get(counter)) + 1));
		image.setCurrentPosition(2);
		image.setOriginalPosition(imageList.indexOf(imageList.get(counter)) + 1);
		imageArrangeList.add(image);
		if(!(image.getCurrentPosition() == image.getOriginalPosition())){
			image2.setPadding(paddingPuzzled, paddingPuzzled, paddingPuzzled,
					paddingPuzzled);
		} else{
			completeMap.put(image2.getTag().toString(), new Boolean(true));
			image2.setPadding(paddingCorrect, paddingCorrect, paddingCorrect,
					paddingCorrect);

		}
		

		counter = puzzleUtil.getNextNumber();
		image3.setImageBitmap(imageList.get(counter));
		image3.setTag("Image3");
		image= new ImagePuzzleDTO();
		image.setImageItem("Image"+String.valueOf(imageList.indexOf(imageList.get(counter)) + 1));
		image.setCurrentPosition(3);
		image.setOriginalPosition(imageList.indexOf(imageList.get(counter)) + 1);
		imageArrangeList.add(image);
		if(!(image.getCurrentPosition() == image.getOriginalPosition())){
			image3.setPadding(paddingPuzzled, paddingPuzzled, paddingPuzzled,
					paddingPuzzled);
		}else{
			completeMap.put(image3.getTag().toString(), new Boolean(true));
			image3.setPadding(paddingCorrect, paddingCorrect, paddingCorrect,
					paddingCorrect);
		}

		counter = puzzleUtil.getNextNumber();
		image4.setImageBitmap(imageList.get(counter));
		image4.setTag("Image4");
		image= new ImagePuzzleDTO();
		image.setImageItem("Image"+String.valueOf(imageList.indexOf(imageList.get(counter)) + 1));
		image.setCurrentPosition(4);
		image.setOriginalPosition(imageList.indexOf(imageList.get(counter)) + 1);
		imageArrangeList.add(image);
		if(!(image.getCurrentPosition() == image.getOriginalPosition())){
			image4.setPadding(paddingPuzzled, paddingPuzzled, paddingPuzzled,
					paddingPuzzled);
		}else{
			completeMap.put(image4.getTag().toString(), new Boolean(true));
			image4.setPadding(paddingCorrect, paddingCorrect, paddingCorrect,
					paddingCorrect);

		}
		

		counter = puzzleUtil.getNextNumber();
		image5.setImageBitmap(imageList.get(counter));
		image5.setTag("Image5");
		image= new ImagePuzzleDTO();
		image.setImageItem("Image"+String.valueOf(imageList.indexOf(imageList.get(counter)) + 1));
		image.setCurrentPosition(5);
		image.setOriginalPosition(imageList.indexOf(imageList.get(counter)) + 1);
		imageArrangeList.add(image);
		if(!(image.getCurrentPosition() == image.getOriginalPosition())){
			image5.setPadding(paddingPuzzled, paddingPuzzled, paddingPuzzled,
					paddingPuzzled);
		}else{
			completeMap.put(image5.getTag().toString(), new Boolean(true));
			image5.setPadding(paddingCorrect, paddingCorrect, paddingCorrect,
					paddingCorrect);
		}

		counter = puzzleUtil.getNextNumber();
		image6.setImageBitmap(imageList.get(counter));
		image6.setTag("Image6");
		image= new ImagePuzzleDTO();
		image.setImageItem("Image"+String.valueOf(imageList.indexOf(imageList.get(counter)) + 1));
		image.setCurrentPosition(6);
		image.setOriginalPosition(imageList.indexOf(imageList.get(counter)) + 1);
		imageArrangeList.add(image);
		if(!(image.getCurrentPosition() == image.getOriginalPosition())){
			image6.setPadding(paddingPuzzled, paddingPuzzled, paddingPuzzled,
					paddingPuzzled);
		} else{
			completeMap.put(image6.getTag().toString(), new Boolean(true));
			image6.setPadding(paddingCorrect, paddingCorrect, paddingCorrect,
					paddingCorrect);
		}
		

		counter = puzzleUtil.getNextNumber();
		image7.setImageBitmap(imageList.get(counter));
		image7.setTag("Image7");
		image= new ImagePuzzleDTO();
		image.setImageItem("Image"+String.valueOf(imageList.indexOf(imageList.get(counter)) + 1));
		image.setCurrentPosition(7);
		image.setOriginalPosition(imageList.indexOf(imageList.get(counter)) + 1);
		imageArrangeList.add(image);
		if(!(image.getCurrentPosition() == image.getOriginalPosition())){
			image7.setPadding(paddingPuzzled, paddingPuzzled, paddingPuzzled,
					paddingPuzzled);
		} else{
			completeMap.put(image7.getTag().toString(), new Boolean(true));
			image7.setPadding(paddingCorrect, paddingCorrect, paddingCorrect,
					paddingCorrect);
		}
	

		counter = puzzleUtil.getNextNumber();
		image8.setImageBitmap(imageList.get(counter));
		image8.setTag("Image8");
		image= new ImagePuzzleDTO();
		image.setImageItem("Image"+String.valueOf(imageList.indexOf(imageList.get(counter)) + 1));
		image.setCurrentPosition(8);
		image.setOriginalPosition(imageList.indexOf(imageList.get(counter)) + 1);
		imageArrangeList.add(image);
		if(!(image.getCurrentPosition() == image.getOriginalPosition())){
			image8.setPadding(paddingPuzzled, paddingPuzzled, paddingPuzzled,
					paddingPuzzled);
		} else{
			completeMap.put(image8.getTag().toString(), new Boolean(true));
			image8.setPadding(paddingCorrect, paddingCorrect, paddingCorrect,
					paddingCorrect);
		}
		

		counter = puzzleUtil.getNextNumber();
		image9.setImageBitmap(imageList.get(counter));
		image9.setTag("Image9");
		image= new ImagePuzzleDTO();
		image.setImageItem("Image"+String.valueOf(imageList.indexOf(imageList.get(counter)) + 1));
		image.setCurrentPosition(9);
		image.setOriginalPosition(imageList.indexOf(imageList.get(counter)) + 1);
		imageArrangeList.add(image);
		if(!(image.getCurrentPosition() == image.getOriginalPosition())){
			image9.setPadding(paddingPuzzled, paddingPuzzled, paddingPuzzled,
					paddingPuzzled);
		} else{
			completeMap.put(image9.getTag().toString(), new Boolean(true));
			image9.setPadding(paddingCorrect, paddingCorrect, paddingCorrect,
					paddingCorrect);
		}
		

		// Drops the shuffling helper, so a later getPuzzleUtil call builds a fresh default
		// PuzzleUtil.
		puzzleUtil = null;
	}

	/**
	 * Finds the tile under the release point, skipping the dragged tile, which is still under the
	 * finger. Hit rects are in the parent's coordinates, matching the layout-relative touch
	 * points, and the lowest-numbered matching tile wins. On a hit the tile is stored in
	 * targetView for setSameAbsoluteLocation.
	 */
	public boolean decideTargetBlock(int currentX, int currentY) {
		boolean result = false;
		image1.getHitRect(hitRect1);
		image2.getHitRect(hitRect2);
		image3.getHitRect(hitRect3);
		image4.getHitRect(hitRect4);
		image5.getHitRect(hitRect5);
		image6.getHitRect(hitRect6);
		image7.getHitRect(hitRect7);
		image8.getHitRect(hitRect8);
		image9.getHitRect(hitRect9);
		if (hitRect1.contains(currentX, currentY) && !currentSelection.equalsIgnoreCase("Image1")) {
			result = true;
			targetView = image1;
		} else if (hitRect2.contains(currentX, currentY) && !currentSelection.equalsIgnoreCase("Image2")) {
			result = true;
			targetView = image2;
		} else if (hitRect3.contains(currentX, currentY) && !currentSelection.equalsIgnoreCase("Image3")) {
			result = true;
			targetView = image3;
		} else if (hitRect4.contains(currentX, currentY) && !currentSelection.equalsIgnoreCase("Image4")) {
			result = true;
			targetView = image4;
		} else if (hitRect5.contains(currentX, currentY) && !currentSelection.equalsIgnoreCase("Image5")) {
			result = true;
			targetView = image5;
		} else if (hitRect6.contains(currentX, currentY) && !currentSelection.equalsIgnoreCase("Image6")) {
			result = true;
			targetView = image6;
		} else if (hitRect7.contains(currentX, currentY) && !currentSelection.equalsIgnoreCase("Image7")) {
			result = true;
			targetView = image7;
		} else if (hitRect8.contains(currentX, currentY) && !currentSelection.equalsIgnoreCase("Image8")) {
			result = true;
			targetView = image8;
		} else if (hitRect9.contains(currentX, currentY) && !currentSelection.equalsIgnoreCase("Image9")) {
			result = true;
			targetView = image9;
		}
		return result;
	}

	/**
	 * Returns the injected DatabaseUtil if one was set through setDatabaseUtil, otherwise builds a
	 * new one on each call without storing it.
	 */
	public DatabaseUtil getDatabaseUtil() {
		if (databaseUtil != null) {
			return databaseUtil;
		}
		return new DatabaseUtil(this.getApplicationContext());
	}

	/**
	 * Falls back to a new default PuzzleUtil on each call when none is held, which is the case
	 * after createPuzzleImage clears the field.
	 */
	public PuzzleUtil getPuzzleUtil() {
		if (puzzleUtil != null) {
			return puzzleUtil;
		}
		return new PuzzleUtil(this.getApplicationContext());
	}

	/**
	 * Identity check against the nine tile fields; isViewNotImage is its exact negation.
	 */
	public boolean isViewIsImage(View view) {
		boolean result = false;
		if (view == image1 || view == image2 || view == image3
				|| view == image4 || view == image5 || view == image6
				|| view == image7 || view == image8 || view == image9) {
			result = true;
		} else {
			result = false;
		}
		return result;
	}

	public boolean isViewNotImage(View view) {
		boolean result = false;
		if (view != image1 && view != image2 && view != image3
				&& view != image4 && view != image5 && view != image6
				&& view != image7 && view != image8 && view != image9) {
			result = true;
		} else {
			result = false;
		}
		return result;
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Order matters: metrics must exist before any sizing, the header before receivePuzzleData
		// writes to it, and completeMap before createPuzzleImage marks tiles in it.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.puzzle_three_matrix);
		mainLayout = (RelativeLayout) findViewById(R.id.three_dim_mainLayout_relative);
		metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		prepareHeaderView();
		receivePuzzleData();
		createCompleteMap();
		createPuzzleImage();
		// The layout gets the listener too, because drags and releases arrive there after a tile
		// declines the initial press.
		mainLayout.setOnTouchListener(this);
		image1.setOnTouchListener(this);
		image2.setOnTouchListener(this);
		image3.setOnTouchListener(this);
		image4.setOnTouchListener(this);
		image5.setOnTouchListener(this);
		image6.setOnTouchListener(this);
		image7.setOnTouchListener(this);
		image8.setOnTouchListener(this);
		image9.setOnTouchListener(this);
		prepareImages();
		// Starts the clock; the handler then re-posts itself each second until complete is set.
		updateUI();
		createAd();
	}

	/**
	 * Restarts with a new shuffle and resets all counters before calling updateUI. Because the
	 * handler's sleep clears any pending tick, the clock does not double up.
	 */
	public void onPuzzleScreenClick(View view) {
		createCompleteMap();
		createPuzzleImage();
		prepareImages();
		complete = false;
		move = 0;
		timeMin = 0;
		timeSec = 0;
		hintCount = 0;
		updateUI();
		moveCountView.setText("Moves : "+String.valueOf(move));
	}
	
	/**
	 * The first press opens HintPageActivity with the image name; later presses only show a toast.
	 * The counter rises either way.
	 */
	public void onPuzzleHintScreenClick(View view){
		
		if(hintCount == 0){
		
		Intent intent = new Intent(getBaseContext(),
				HintPageActivity.class);
		intent.putExtra("somkey", puzzleDTO.getImageName());
		startActivity(intent);
		} else{
			Toast.makeText(this, "Sorry, Only One UDRS for Level 1(3*3) Puzzle.", Toast.LENGTH_LONG).show();
		}
		hintCount++;
	}

	/**
	 * On ACTION_DOWN over a tile, returning false leaves the gesture unclaimed, so Android passes
	 * it to mainLayout, which shares this listener and consumes it. The following MOVE and UP
	 * events then arrive for the layout, in layout coordinates.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		boolean targetFlag = true;
		int currentX = (int) event.getX();
		int currentY = (int) event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Only a press on a tile starts a drag; a press on empty layout space leaves dragging
			// false.
			if (isViewIsImage(view)) {
				recordCurrentSelection(view);
				currentView = (ImageView) view;
				dragging = true;
				targetFlag = false;
			}
			break;
		// A release that hits no other tile sends the dragged tile back; a release over another
		// tile swaps them. dragging is cleared either way, so a stray UP does nothing.
		case MotionEvent.ACTION_UP:
			if (dragging) {
				if (!decideTargetBlock(currentX, currentY)) {
					getBackPosition(currentView, currentSelectionPixelX,
							currentSelectionPixelY);
				} else {
					setSameAbsoluteLocation(currentView, targetView);
				}
			}
			dragging = false;
			targetFlag = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// Moves come from mainLayout once it owns the gesture, and only while a drag is
			// active.
			if (isViewNotImage(view) && dragging) {
				setAbsoluteLocationCentered(currentView, currentX, currentY);
			}
			break;
		}
		return targetFlag;

	}

	/**
	 * Lays the nine tiles out row by row at multiples of one cell plus gap. At a width of 480 with
	 * gap 0, the cells are 159 px at offsets 0, 159 and 318.
	 */
	public void prepareImages() {
		int length = metrics.widthPixels - imageBorderPadding;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				(length / matrixLoad), (length / matrixLoad));
		params.leftMargin = 0;
		params.topMargin = 0;
		image1.setLayoutParams(params);
		params = new RelativeLayout.LayoutParams((length / matrixLoad),
				(length / matrixLoad));
		params.leftMargin = (length / matrixLoad) + gap;
		params.topMargin = 0;
		image2.setLayoutParams(params);
		params = new RelativeLayout.LayoutParams((length / matrixLoad),
				(length / matrixLoad));
		params.leftMargin = ((length / matrixLoad) + gap) * 2;
		params.topMargin = 0;
		image3.setLayoutParams(params);
		params = new RelativeLayout.LayoutParams((length / matrixLoad),
				(length / matrixLoad));
		params.leftMargin = 0;
		params.topMargin = ((length / matrixLoad) + gap);
		image4.setLayoutParams(params);
		params = new RelativeLayout.LayoutParams((length / matrixLoad),
				(length / matrixLoad));
		params.leftMargin = (length / matrixLoad) + gap;
		params.topMargin = ((length / matrixLoad) + gap);
		image5.setLayoutParams(params);
		params = new RelativeLayout.LayoutParams((length / matrixLoad),
				(length / matrixLoad));
		params.leftMargin = ((length / matrixLoad) + gap) * 2;
		params.topMargin = ((length / matrixLoad) + gap);
		image6.setLayoutParams(params);
		params = new RelativeLayout.LayoutParams((length / matrixLoad),
				(length / matrixLoad));
		params.leftMargin = 0;
		params.topMargin = ((length / matrixLoad) + gap) * 2;
		image7.setLayoutParams(params);
		params = new RelativeLayout.LayoutParams((length / matrixLoad),
				(length / matrixLoad));
		params.leftMargin = (length / matrixLoad) + gap;
		params.topMargin = ((length / matrixLoad) + gap) * 2;
		image8.setLayoutParams(params);
		params = new RelativeLayout.LayoutParams((length / matrixLoad),
				(length / matrixLoad));
		params.leftMargin = ((length / matrixLoad) + gap) * 2;
		params.topMargin = ((length / matrixLoad) + gap) * 2;
		image9.setLayoutParams(params);
	}

	/**
	 * Saves the pressed tile's margins for a snap-back or swap and brings it to the front so it
	 * draws above the others while dragged. It also stores its tag name, which decideTargetBlock
	 * uses to skip it.
	 */
	public void recordCurrentSelection(View view) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view
				.getLayoutParams();
		currentSelectionPixelX = params.leftMargin;
		currentSelectionPixelY = params.topMargin;
		// Without bringing the tile to the front, it would pass under later siblings while
		// dragged.
		view.bringToFront();
		if (view == image1) {
			currentSelection = "Image1";
		} else if (view == image2) {
			currentSelection = "Image2";
		} else if (view == image3) {
			currentSelection = "Image3";
		} else if (view == image4) {
			currentSelection = "Image4";
		} else if (view == image5) {
			currentSelection = "Image5";
		} else if (view == image6) {
			currentSelection = "Image6";
		} else if (view == image7) {
			currentSelection = "Image7";
		} else if (view == image8) {
			currentSelection = "Image8";
		} else if (view == image9) {
			currentSelection = "Image9";
		}
	}

	public void setDatabaseUtil(DatabaseUtil databaseUtil) {
		this.databaseUtil = databaseUtil;
	}

	public void setPuzzleUtil(PuzzleUtil puzzleUtil) {
		this.puzzleUtil = puzzleUtil;
	}
	/**
	 * Saves the result by the stored status. With "P" the first result is written with a played
	 * count of 1 and counted as a record. With "C" fewer moves than stored, or equal moves in less
	 * time, replace the best score; either way the played count goes up by one.
	 */
	public void updateDatabaseOnSuccess(){
		if(puzzleDTO.getStatus().equalsIgnoreCase("P")){
			puzzleDTO.setMoves(String.valueOf(move));
			puzzleDTO.setTime(String.valueOf(timerTime));
			puzzleDTO.setPlayedTimes("1");
			newRecord = true;
			getDatabaseUtil().insertUpdatePuzzleData(
					puzzleDTO);
		}else
		if(puzzleDTO.getStatus().equalsIgnoreCase("C")){
				if(move >= Integer.parseInt(puzzleDTO.getMoves())){
					if(move == Integer.parseInt(puzzleDTO.getMoves())){
						// Compares total seconds. The stored time has the timerTime form "m : s",
						// so split on ":" plus trim gives the parts, and "1 : 5" means 65 s; a
						// current 0 : 58 is 58 s, a new record when the moves are equal.
						int timeTempSec = (timeMin*60)+timeSec;
						String[] dbTime = puzzleDTO.getTime().split(":");
						if(timeTempSec < ((Integer.parseInt(dbTime[0].trim())*60) + Integer.parseInt(dbTime[1].trim()))){
							puzzleDTO.setMoves(String.valueOf(move));
							puzzleDTO.setTime(String.valueOf(timerTime));
							newRecord = true;
						}
					}
				} else{
					puzzleDTO.setMoves(String.valueOf(move));
					puzzleDTO.setTime(String.valueOf(timerTime));
					newRecord = true;
				}
			puzzleDTO.setPlayedTimes(String.valueOf(Integer.parseInt(puzzleDTO.getPlayedTimes())+1));
				
			getDatabaseUtil().insertUpdatePuzzleData(
					puzzleDTO);
		}
	}

	/**
	 * Adds a banner AdView to the game_ad_layout container and requests an ad, using the publisher
	 * id held in the local string.
	 */
	public void createAd() {
		String ADMOB_PUBLISHER_ID = "YOUR_ADMOB_PUBLISHER_ID";
		adView = new AdView(this, AdSize.BANNER, ADMOB_PUBLISHER_ID);
		LinearLayout layout = (LinearLayout) findViewById(R.id.game_ad_layout);
		layout.addView(adView);
		AdRequest request = new AdRequest();
		adView.loadAd(request);
	}

}
