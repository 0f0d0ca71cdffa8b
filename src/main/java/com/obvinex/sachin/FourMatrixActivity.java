/*
 * Runs one round of a 4x4 sliding-image puzzle: the image named in the incoming intent is scaled
 * to the screen width and cut into 16 square tiles, which are dealt onto 16 image views in the
 * order given by PuzzleUtil.getNextNumberFourDim. onTouch drives a drag: a press on a block
 * records it, moves re-centre it under the finger, and release either snaps it back or swaps it
 * with the block beneath, updating imageArrangeList, the move count and completeMap. Once
 * completeMap holds no false value, the result is written through DatabaseUtil and
 * ShowSuccessImageActivity is started. A self-rescheduling TimerHandler message advances the clock
 * once a second until the puzzle is complete.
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
 * {@link FourMatrixActivity} class
 * 
 * Activity class for four dimentional activity. Class to implement 16 block
 * sliding activity
 * 
 * This activity class displays the puzzle to be played for Level 2 (4*4) puzzle
 * 
 * 
 */
public class FourMatrixActivity extends Activity implements View.OnTouchListener,
		PuzzleConstants {

	/**
	 * The 16 block views carry fixed tags "Image1" to "Image16" set in createPuzzleImage and are
	 * moved only by changing their layout margins; currentView is the block being dragged and
	 * targetView the block chosen as its drop target.
	 */
	ImageView image1, image2, image3, image4, image5, image6, image7, image8,
			image9, image10, image11, image12, image13, image14, image15,
			image16, currentView, targetView;
	TextView timerView, moveCountView, puzzleNumberView;
	/**
	 * Tiles cut by createImageArrays in row-major order, so index i is row i / 4, column i % 4 of
	 * the scaled image.
	 */
	ArrayList<Bitmap> imageList;
	/**
	 * One entry per dealt block, holding its piece name plus its current and original 1-based
	 * positions; entries are swapped in place on each successful drop.
	 */
	ArrayList<ImagePuzzleDTO> imageArrangeList;
	ArrayList<String> imageIdList;
	/**
	 * Keyed by view tag; a value of true marks that block as in place. The puzzle counts as solved
	 * when no value is false.
	 */
	HashMap<String, Boolean> completeMap;
	/**
	 * Set once the puzzle is solved; updateUI checks it and stops rescheduling the clock tick.
	 */
	boolean complete = false;
	DisplayMetrics metrics;
	PuzzleUtil puzzleUtil;
	DatabaseUtil databaseUtil;
	PuzzleDTO puzzleDTO;
	/**
	 * currentSelection is the tag of the block picked up on touch-down, and timerTime the clock
	 * text in the form "m : s", without zero padding.
	 */
	String currentSelection, currentImage, timerTime;
	/**
	 * Margins of the dragged block at touch-down. They are used both to snap it back and as the
	 * new spot for the block it swaps with.
	 */
	int currentSelectionPixelX = 0, currentSelectionPixelY = 0;
	private RelativeLayout mainLayout;
	private boolean dragging = false;
	/**
	 * Extra spacing between grid cells in prepareImages; at 0 the cells touch.
	 */
	int gap = 0;
	/**
	 * Hit rectangles for the 16 blocks, refilled from the views' current bounds on every
	 * decideTargetBlock call.
	 */
	private Rect hitRect1 = new Rect();
	private Rect hitRect10 = new Rect();
	private Rect hitRect11 = new Rect();
	private Rect hitRect12 = new Rect();
	private Rect hitRect13 = new Rect();
	private Rect hitRect14 = new Rect();
	private Rect hitRect15 = new Rect();
	private Rect hitRect16 = new Rect();
	private Rect hitRect2 = new Rect();
	private Rect hitRect3 = new Rect();
	private Rect hitRect4 = new Rect();
	private Rect hitRect5 = new Rect();
	private Rect hitRect6 = new Rect();
	private Rect hitRect7 = new Rect();
	private Rect hitRect8 = new Rect();
	private Rect hitRect9 = new Rect();
	int id = 0;
	/**
	 * matrixLoad is the number of tiles per side and imageBorderPadding the pixels taken off the
	 * screen width before it is divided into cells.
	 */
	int imageBorderPadding = 2, matrixLoad = 4, move = 0;
	boolean newRecord = false;
	/**
	 * Padding for blocks in and out of place. paddingPuzzled becomes 1 when the puzzle asks for
	 * padding help, so misplaced blocks then show a 1-pixel border while placed ones stay flush.
	 */
	int paddingCorrect = 0, paddingPuzzled = 0;
	int timeMin = 0, timeSec = 0;
	/**
	 * Holds the single pending clock tick; see TimerHandler.sleep.
	 */
	private TimerHandler timerHandler = new TimerHandler();
	/**
	 * Counts presses of the hint button, including refused ones, and is passed on to the success
	 * screen.
	 */
	int hintCount = 0;

	/**
	 * Method to set at specified position on screen, during dragging complete
	 * set of logics with out writing any image in this position
	 * 
	 * @param view
	 * @param leftMargin
	 * @param topMargin
	 */
	private void getBackPosition(View view, int leftMargin, int topMargin) {
		// Snaps a block back to the given margins at full cell size. Unlike setAbsoluteLocation,
		// it leaves completeMap, the move count and the success check untouched.
		int screenWidth = metrics.widthPixels - imageBorderPadding;
		RelativeLayout.LayoutParams imageLayoutParam = new RelativeLayout.LayoutParams(
				screenWidth / matrixLoad, screenWidth / matrixLoad);
		imageLayoutParam.leftMargin = leftMargin;
		imageLayoutParam.topMargin = topMargin;
		view.setLayoutParams(imageLayoutParam);
	}

	/**
	 * Method to assign the text view objects defined in xml to respective java
	 * text view objects
	 */
	private void prepareHeaderView() {
		timerView = (TextView) findViewById(R.id.four_dim_timer_view);
		moveCountView = (TextView) findViewById(R.id.four_dim_move_count_view);
		puzzleNumberView = (TextView) findViewById(R.id.four_dim_puzzle_number_view);
		// Each of the three header labels gets a third of the screen width left after
		// HEADER_PADDING_TOTAL, so metrics must already be filled in.
		timerView.setWidth((metrics.widthPixels - HEADER_PADDING_TOTAL) / 3);
		moveCountView.setWidth((metrics.widthPixels - HEADER_PADDING_TOTAL) / 3);
		puzzleNumberView.setWidth((metrics.widthPixels - HEADER_PADDING_TOTAL) / 3);
	}

	/**
	 * Method to receive puzzle data from calling activity
	 */
	private void receivePuzzleData() {
		// Needs a serialized PuzzleDTO under the extra "PuzzleNow"; the calls here fail if the
		// intent carries no extras or the DTO is absent.
		puzzleDTO = (PuzzleDTO) getIntent().getExtras().getSerializable(
				"PuzzleNow");
		// The puzzle bitmap is loaded from assets under the DTO's image name plus ".jpg", and
		// createImageArrays later scales it.
		puzzleDTO.setImage(getPuzzleUtil().getBitmapFromAsset(
				puzzleDTO.getImageName() + ".jpg"));
		puzzleNumberView.setText("Puzzle : " + puzzleDTO.getImageNumber());
		moveCountView.setText("Moves : " + String.valueOf(move));
		// paddingPuzzled stays 0 unless padding help is on. It must be set here, before
		// createPuzzleImage applies it to the first deal.
		if (puzzleDTO.isPaddingHelp())
			paddingPuzzled = 1;
	}

	/**
	 * 
	 * Method to set image view on screen at specified position, containing
	 * specified image
	 * 
	 * @param view
	 * @param newX
	 * @param newY
	 * @param correct
	 * 
	 */
	private void setAbsoluteLocation(View view, int newX, int newY,
			boolean correct) {

		// Records whether this block now sits in place; every block tag starts with "Image", so
		// all 16 views update the map.
		if (view.getTag().toString().startsWith("Image")) {
			if (!correct)
				completeMap.put(view.getTag().toString(), new Boolean(false));
			else
				completeMap.put(view.getTag().toString(), new Boolean(true));
		}

		// checkSuccess is true while any block is out of place, so this branch runs only when the
		// last false entry has just turned true. It then saves the result, starts the success
		// screen with moves, time, record flag and hint count, and finishes this activity.
		if (!checkSuccess()) {
			complete = true;
			updateDatabaseOnSuccess();
			Intent startPuzzleScreen = new Intent(getApplicationContext(),
					ShowSuccessImageActivity.class);
			PuzzleDTO newpuzzleDTO = new PuzzleDTO(puzzleDTO);
			newpuzzleDTO.setMoves(String.valueOf(move));
			newpuzzleDTO.setTime(String.valueOf(timerTime));
			newpuzzleDTO.setNewRecord(newRecord);
			startPuzzleScreen.putExtra("PuzzleNow", newpuzzleDTO);
			startPuzzleScreen.putExtra("hintCount", hintCount);
			this.startActivity(startPuzzleScreen);
			this.finish();
		}
		// Runs even after finish(): the block is still placed at the new margins and padded to
		// show whether it is in place.
		int screenWidth = metrics.widthPixels - imageBorderPadding;
		RelativeLayout.LayoutParams imageLayoutParam = new RelativeLayout.LayoutParams(
				screenWidth / matrixLoad, screenWidth / matrixLoad);
		imageLayoutParam.leftMargin = newX;
		imageLayoutParam.topMargin = newY;
		view.setLayoutParams(imageLayoutParam);
		// Padding marks a misplaced block only when paddingPuzzled is non-zero; with padding help
		// off both branches apply 0.
		if (!correct)
			view.setPadding(paddingPuzzled, paddingPuzzled, paddingPuzzled,
					paddingPuzzled);
		else
			view.setPadding(paddingCorrect, paddingCorrect, paddingCorrect,
					paddingCorrect);

	}

	/**
	 * Method to set view at actual finger position when dragging, with out
	 * writing any complete set of logics
	 * 
	 * @param view
	 * @param newX
	 * @param newY
	 */
	private void setAbsoluteLocationCentered(View view, int newX, int newY) {
		int screenWidth = metrics.widthPixels - imageBorderPadding;
		RelativeLayout.LayoutParams imageLayoutParam = new RelativeLayout.LayoutParams(
				screenWidth / matrixLoad, screenWidth / matrixLoad);
		// Offsets by half the block width on both axes so the finger stays at the block's centre;
		// width serves for height because the cells are square. For a touch at (300, 400) with
		// 179-pixel blocks, the margins become (211, 311).
		imageLayoutParam.leftMargin = newX - view.getWidth() / 2;
		imageLayoutParam.topMargin = newY - view.getWidth() / 2;
		view.setLayoutParams(imageLayoutParam);
	}

	/**
	 * Method to update Board with new block placements
	 * 
	 * @param imageViewToMove
	 * @param targetView
	 */
	private void setSameAbsoluteLocation(View imageViewToMove, View targetView) {
		ImagePuzzleDTO draggingItem = null, targetItem = null;
		int draggingItemPosition = 0, draggingItemId = 0, targetItemPosition = 0, targetItemId = 0;
		boolean sourceCorrect = false, targetCorrect = false;
		ImagePuzzleDTO item;
		// Scans every entry and keeps the last one whose piece name matches each view's tag,
		// case-insensitively, recording its list index and current position.
		for (int i = 0; i < imageArrangeList.size(); i++) {
			item = imageArrangeList.get(i);
			if (imageViewToMove.getTag().toString()
					.equalsIgnoreCase(item.getImageItem())) {
				draggingItem = item;
				draggingItemPosition = item.getCurrentPosition();
				draggingItemId = i;
			}
			if (targetView.getTag().toString()
					.equalsIgnoreCase(item.getImageItem())) {
				targetItem = item;
				targetItemPosition = item.getCurrentPosition();
				targetItemId = i;
			}
		}
		// Swap the two entries and their current positions. Both tags must match an entry in
		// imageArrangeList, or draggingItem or targetItem stays null and these calls throw.
		draggingItem.setCurrentPosition(targetItemPosition);
		imageArrangeList.set(targetItemId, draggingItem);
		targetItem.setCurrentPosition(draggingItemPosition);
		imageArrangeList.set(draggingItemId, targetItem);
		// After the swap each entry is in place when its new current position equals its original
		// one. For example, piece 6 dropped into position 6 becomes correct.
		if (draggingItem.getCurrentPosition() == draggingItem
				.getOriginalPosition())
			sourceCorrect = true;
		if (targetItem.getCurrentPosition() == targetItem.getOriginalPosition())
			targetCorrect = true;

		// Counts only successful swaps; a drop that snaps back through getBackPosition adds no
		// move.
		move++;
		moveCountView.setText("Moves : " + String.valueOf(move));
		RelativeLayout.LayoutParams targetParam = (RelativeLayout.LayoutParams) targetView
				.getLayoutParams();
		// The dragged block takes the target's margins and the target moves to the dragged block's
		// starting margins. The success check runs inside each call, so it fires on whichever call
		// clears the last false entry.
		setAbsoluteLocation(imageViewToMove, targetParam.leftMargin,
				targetParam.topMargin, sourceCorrect);
		setAbsoluteLocation(targetView, currentSelectionPixelX,
				currentSelectionPixelY, targetCorrect);
	}

	/**
	 * Updating UI according to player's action
	 */
	private void updateUI() {
		// Called once per tick and once directly from onCreate and onPuzzleScreenClick, so the
		// first shown value is "0 : 1". At 59 seconds the next tick gives "1 : 0".
		timeSec = timeSec + 1;
		if (timeSec == 60) {
			timeMin = timeMin + 1;
			timeSec = 0;
		}
		// This text is also what updateDatabaseOnSuccess saves, and it later splits the stored
		// form on ":".
		timerTime = String.valueOf(timeMin) + " : "
				+ String.valueOf(timeSec);
		// Scheduling the next tick only while unsolved ends the loop once the puzzle is complete.
		if (!complete) {
			timerHandler.sleep(1000);
			timerView.setText("Time : " + timerTime);
		}
	}

	/**
	 * Method to check the puzzle state. Returns true while any block is still
	 * out of place, false once the puzzle is complete
	 * 
	 * @return
	 */
	public boolean checkSuccess() {
		// new Boolean(false) equals any false value in the map, so this is true while at least one
		// block is still misplaced.
		return completeMap.containsValue(new Boolean(false));
	}

	/**
	 * Creating complete map for checking pattern
	 */
	public void createCompleteMap() {
		completeMap = new HashMap<String, Boolean>();
		// Starts with all 16 tags marked misplaced; createPuzzleImage then sets true for blocks
		// dealt into their own position, so this must run first.
		for (int i = 1; i <= 16; i++)
			completeMap.put("Image" + String.valueOf(i), new Boolean(false));
	}

	/**
	 * Creating each individual image array by making key x,y assuming square
	 * division and then storing in list, and returning list
	 * 
	 * @return
	 */
	public ArrayList<Bitmap> createImageArrays() {
		int screenWidth = metrics.widthPixels - imageBorderPadding;
		// Cell size comes from integer division. With a 720-pixel-wide screen, screenWidth is 718
		// and each tile is 179 pixels, covering 716 of the 718 scaled pixels.
		int imageDimension = screenWidth / matrixLoad;
		int x, y = 0;
		puzzleUtil = new PuzzleUtil(getApplicationContext(), null);
		// Scaling to a square of screenWidth keeps every 179-pixel crop inside the bitmap, since
		// the last crop ends at 3 * 179 + 179 = 716.
		Bitmap puzzleBitmap = Bitmap.createScaledBitmap(puzzleDTO.getImage(),
				screenWidth, screenWidth, true);
		imageList = new ArrayList<Bitmap>();
		// image1
		x = 0;
		y = 0;
		// Tile 1 is the top-left crop; the remaining crops step right by one cell and wrap to the
		// next row every four tiles.
		Bitmap tempBitmap1 = Bitmap.createBitmap(puzzleBitmap, x, y,
				imageDimension, imageDimension);
		imageList.add(tempBitmap1);

		// image2
		x = imageDimension;
		y = 0; 
		tempBitmap1 = Bitmap.createBitmap(puzzleBitmap, x, y, imageDimension,
				imageDimension);
		imageList.add(tempBitmap1);

		// image3
		x = imageDimension * 2;
		y = 0; 
		tempBitmap1 = Bitmap.createBitmap(puzzleBitmap, x, y, imageDimension,
				imageDimension);
		imageList.add(tempBitmap1);

		// image4
		x = imageDimension * 3;
		y = 0;
		tempBitmap1 = Bitmap.createBitmap(puzzleBitmap, x, y, imageDimension,
				imageDimension);
		imageList.add(tempBitmap1);

		// image5
		x = 0;
		y = imageDimension;
		tempBitmap1 = Bitmap.createBitmap(puzzleBitmap, x, y, imageDimension,
				imageDimension);
		imageList.add(tempBitmap1);

		// image6
		x = imageDimension;
		y = imageDimension;
		tempBitmap1 = Bitmap.createBitmap(puzzleBitmap, x, y, imageDimension,
				imageDimension);
		imageList.add(tempBitmap1);

		// image7
		x = imageDimension * 2;
		y = imageDimension;
		tempBitmap1 = Bitmap.createBitmap(puzzleBitmap, x, y, imageDimension,
				imageDimension);
		imageList.add(tempBitmap1);

		// image8
		x = imageDimension * 3;
		y = imageDimension;
		tempBitmap1 = Bitmap.createBitmap(puzzleBitmap, x, y, imageDimension,
				imageDimension);
		imageList.add(tempBitmap1);

		// image9
		x = 0;
		y = imageDimension * 2;
		tempBitmap1 = Bitmap.createBitmap(puzzleBitmap, x, y, imageDimension,
				imageDimension);
		imageList.add(tempBitmap1);

		// image10
		x = imageDimension;
		y = imageDimension * 2;
		tempBitmap1 = Bitmap.createBitmap(puzzleBitmap, x, y, imageDimension,
				imageDimension);
		imageList.add(tempBitmap1);

		// image11
		x = imageDimension * 2;
		y = imageDimension * 2;
		tempBitmap1 = Bitmap.createBitmap(puzzleBitmap, x, y, imageDimension,
				imageDimension);
		imageList.add(tempBitmap1);

		// image12
		x = imageDimension * 3;
		y = imageDimension * 2;
		tempBitmap1 = Bitmap.createBitmap(puzzleBitmap, x, y, imageDimension,
				imageDimension);
		imageList.add(tempBitmap1);

		// image13
		x = 0;
		y = imageDimension * 3;
		tempBitmap1 = Bitmap.createBitmap(puzzleBitmap, x, y, imageDimension,
				imageDimension);
		imageList.add(tempBitmap1);

		// image14
		x = imageDimension;
		y = imageDimension * 3;
		tempBitmap1 = Bitmap.createBitmap(puzzleBitmap, x, y, imageDimension,
				imageDimension);
		imageList.add(tempBitmap1);

		// image15
		x = imageDimension * 2;
		y = imageDimension * 3;
		tempBitmap1 = Bitmap.createBitmap(puzzleBitmap, x, y, imageDimension,
				imageDimension);
		imageList.add(tempBitmap1);

		// image16
		x = imageDimension * 3;
		y = imageDimension * 3;
		tempBitmap1 = Bitmap.createBitmap(puzzleBitmap, x, y, imageDimension,
				imageDimension);
		imageList.add(tempBitmap1);

		// Always holds 16 tiles; createPuzzleImage indexes it with values from
		// getNextNumberFourDim.
		return imageList;
	}

	/**
	 * Deals the tiles: for each of the 16 views in order, it takes the next index from PuzzleUtil,
	 * shows that tile, tags the view with its position and records an ImagePuzzleDTO. It depends
	 * on completeMap having been rebuilt just before and on puzzleDTO holding a loaded image.
	 */
	public void createPuzzleImage() {
		// Rebuilding the tiles here means every deal, including a restart, re-crops from
		// puzzleDTO's image.
		imageList = createImageArrays();
		imageArrangeList = new ArrayList<ImagePuzzleDTO>();
		image1 = (ImageView) findViewById(R.id.four_dim_image_1);
		image2 = (ImageView) findViewById(R.id.four_dim_image_2);
		image3 = (ImageView) findViewById(R.id.four_dim_image_3);
		image4 = (ImageView) findViewById(R.id.four_dim_image_4);
		image5 = (ImageView) findViewById(R.id.four_dim_image_5);
		image6 = (ImageView) findViewById(R.id.four_dim_image_6);
		image7 = (ImageView) findViewById(R.id.four_dim_image_7);
		image8 = (ImageView) findViewById(R.id.four_dim_image_8);
		image9 = (ImageView) findViewById(R.id.four_dim_image_9);
		image10 = (ImageView) findViewById(R.id.four_dim_image_10);
		image11 = (ImageView) findViewById(R.id.four_dim_image_11);
		image12 = (ImageView) findViewById(R.id.four_dim_image_12);
		image13 = (ImageView) findViewById(R.id.four_dim_image_13);
		image14 = (ImageView) findViewById(R.id.four_dim_image_14);
		image15 = (ImageView) findViewById(R.id.four_dim_image_15);
		image16 = (ImageView) findViewById(R.id.four_dim_image_16);

		// A fresh PuzzleUtil built with "FOUR_DIM" supplies the 16 indices through successive
		// getNextNumberFourDim calls, so each view gets the next one in sequence.
		puzzleUtil = new PuzzleUtil(getApplicationContext(), "FOUR_DIM");
		int index = puzzleUtil.getNextNumberFourDim();
		image1.setImageBitmap(imageList.get(index));
		image1.setTag("Image1");
		ImagePuzzleDTO item = new ImagePuzzleDTO();
		// The piece name and original position both come from the tile's 1-based list position, so
		// index 5 gives "Image6" and original position 6, while current position is this view's
		// slot.
		item.setImageItem("Image"
				+ String.valueOf(imageList.indexOf(imageList.get(index)) + 1));
		item.setCurrentPosition(1);
		item.setOriginalPosition(imageList.indexOf(imageList.get(index)) + 1);
		imageArrangeList.add(item);
		// A block dealt into its own slot is marked true in completeMap at once and left unpadded;
		// the others get paddingPuzzled.
		if (item.getCurrentPosition() != item.getOriginalPosition())
			image1.setPadding(paddingPuzzled, paddingPuzzled, paddingPuzzled,
					paddingPuzzled);
		else {
			completeMap.put(image1.getTag().toString(), new Boolean(true));
			image1.setPadding(paddingCorrect, paddingCorrect, paddingCorrect,
					paddingCorrect);
		}
		index = puzzleUtil.getNextNumberFourDim();
		image2.setImageBitmap(imageList.get(index));
		image2.setTag("Image2");
		item = new ImagePuzzleDTO();
		item.setImageItem("Image"
				+ String.valueOf(imageList.indexOf(imageList.get(index)) + 1));
		item.setCurrentPosition(2);
		item.setOriginalPosition(imageList.indexOf(imageList.get(index)) + 1);
		imageArrangeList.add(item);
		if (item.getCurrentPosition() != item.getOriginalPosition())
			image2.setPadding(paddingPuzzled, paddingPuzzled, paddingPuzzled,
					paddingPuzzled);
		else {
			completeMap.put(image2.getTag().toString(), new Boolean(true));
			image2.setPadding(paddingCorrect, paddingCorrect, paddingCorrect,
					paddingCorrect);
		}
		index = puzzleUtil.getNextNumberFourDim();
		image3.setImageBitmap(imageList.get(index));
		image3.setTag("Image3");
		item = new ImagePuzzleDTO();
		item.setImageItem("Image"
				+ String.valueOf(imageList.indexOf(imageList.get(index)) + 1));
		item.setCurrentPosition(3);
		item.setOriginalPosition(imageList.indexOf(imageList.get(index)) + 1);
		imageArrangeList.add(item);
		if (item.getCurrentPosition() != item.getOriginalPosition())
			image3.setPadding(paddingPuzzled, paddingPuzzled, paddingPuzzled,
					paddingPuzzled);
		else {
			completeMap.put(image3.getTag().toString(), new Boolean(true));
			image3.setPadding(paddingCorrect, paddingCorrect, paddingCorrect,
					paddingCorrect);
		}
		index = puzzleUtil.getNextNumberFourDim();
		image4.setImageBitmap(imageList.get(index));
		image4.setTag("Image4");
		item = new ImagePuzzleDTO();
		item.setImageItem("Image"
				+ String.valueOf(imageList.indexOf(imageList.get(index)) + 1));
		item.setCurrentPosition(4);
		item.setOriginalPosition(imageList.indexOf(imageList.get(index)) + 1);
		imageArrangeList.add(item);
		if (item.getCurrentPosition() != item.getOriginalPosition())
			image4.setPadding(paddingPuzzled, paddingPuzzled, paddingPuzzled,
					paddingPuzzled);
		else {
			completeMap.put(image4.getTag().toString(), new Boolean(true));
			image4.setPadding(paddingCorrect, paddingCorrect, paddingCorrect,
					paddingCorrect);
		}
		index = puzzleUtil.getNextNumberFourDim();
		image5.setImageBitmap(imageList.get(index));
		image5.setTag("Image5");
		item = new ImagePuzzleDTO();
		item.setImageItem("Image"
				+ String.valueOf(imageList.indexOf(imageList.get(index)) + 1));
		item.setCurrentPosition(5);
		item.setOriginalPosition(imageList.indexOf(imageList.get(index)) + 1);
		imageArrangeList.add(item);
		if (item.getCurrentPosition() != item.getOriginalPosition())
			image5.setPadding(paddingPuzzled, paddingPuzzled, paddingPuzzled,
					paddingPuzzled);
		else {
			completeMap.put(image5.getTag().toString(), new Boolean(true));
			image5.setPadding(paddingCorrect, paddingCorrect, paddingCorrect,
					paddingCorrect);
		}
		index = puzzleUtil.getNextNumberFourDim();
		image6.setImageBitmap(imageList.get(index));
		image6.setTag("Image6");
		item = new ImagePuzzleDTO();
		item.setImageItem("Image"
				+ String.valueOf(imageList.indexOf(imageList.get(index)) + 1));
		item.setCurrentPosition(6);
		item.setOriginalPosition(imageList.indexOf(imageList.get(index)) + 1);
		imageArrangeList.add(item);
		if (item.getCurrentPosition() != item.getOriginalPosition())
			image6.setPadding(paddingPuzzled, paddingPuzzled, paddingPuzzled,
					paddingPuzzled);
		else {
			completeMap.put(image6.getTag().toString(), new Boolean(true));
			image6.setPadding(paddingCorrect, paddingCorrect, paddingCorrect,
					paddingCorrect);
		}
		index = puzzleUtil.getNextNumberFourDim();
		image7.setImageBitmap(imageList.get(index));
		image7.setTag("Image7");
		item = new ImagePuzzleDTO();
		item.setImageItem("Image"
				+ String.valueOf(imageList.indexOf(imageList.get(index)) + 1));
		item.setCurrentPosition(7);
		item.setOriginalPosition(imageList.indexOf(imageList.get(index)) + 1);
		imageArrangeList.add(item);
		if (item.getCurrentPosition() != item.getOriginalPosition())
			image7.setPadding(paddingPuzzled, paddingPuzzled, paddingPuzzled,
					paddingPuzzled);
		else {
			completeMap.put(image7.getTag().toString(), new Boolean(true));
			image7.setPadding(paddingCorrect, paddingCorrect, paddingCorrect,
					paddingCorrect);
		}
		index = puzzleUtil.getNextNumberFourDim();
		image8.setImageBitmap(imageList.get(index));
		image8.setTag("Image8");
		item = new ImagePuzzleDTO();
		item.setImageItem("Image"
				+ String.valueOf(imageList.indexOf(imageList.get(index)) + 1));
		item.setCurrentPosition(8);
		item.setOriginalPosition(imageList.indexOf(imageList.get(index)) + 1);
		imageArrangeList.add(item);
		if (item.getCurrentPosition() != item.getOriginalPosition())
			image8.setPadding(paddingPuzzled, paddingPuzzled, paddingPuzzled,
					paddingPuzzled);
		else {
			completeMap.put(image8.getTag().toString(), new Boolean(true));
			image8.setPadding(paddingCorrect, paddingCorrect, paddingCorrect,
					paddingCorrect);
		}
		index = puzzleUtil.getNextNumberFourDim();
		image9.setImageBitmap(imageList.get(index));
		image9.setTag("Image9");
		item = new ImagePuzzleDTO();
		item.setImageItem("Image"
				+ String.valueOf(imageList.indexOf(imageList.get(index)) + 1));
		item.setCurrentPosition(9);
		item.setOriginalPosition(imageList.indexOf(imageList.get(index)) + 1);
		imageArrangeList.add(item);
		if (item.getCurrentPosition() != item.getOriginalPosition())
			image9.setPadding(paddingPuzzled, paddingPuzzled, paddingPuzzled,
					paddingPuzzled);
		else {
			completeMap.put(image9.getTag().toString(), new Boolean(true));
			image9.setPadding(paddingCorrect, paddingCorrect, paddingCorrect,
					paddingCorrect);
		}
		index = puzzleUtil.getNextNumberFourDim();
		image10.setImageBitmap(imageList.get(index));
		image10.setTag("Image10");
		item = new ImagePuzzleDTO();
		item.setImageItem("Image"
				+ String.valueOf(imageList.indexOf(imageList.get(index)) + 1));
		item.setCurrentPosition(10);
		item.setOriginalPosition(imageList.indexOf(imageList.get(index)) + 1);
		imageArrangeList.add(item);
		if (item.getCurrentPosition() != item.getOriginalPosition())
			image10.setPadding(paddingPuzzled, paddingPuzzled, paddingPuzzled,
					paddingPuzzled);
		else {
			completeMap.put(image10.getTag().toString(), new Boolean(true));
			image10.setPadding(paddingCorrect, paddingCorrect, paddingCorrect,
					paddingCorrect);
		}
		index = puzzleUtil.getNextNumberFourDim();
		image11.setImageBitmap(imageList.get(index));
		image11.setTag("Image11");
		item = new ImagePuzzleDTO();
		item.setImageItem("Image"
				+ String.valueOf(imageList.indexOf(imageList.get(index)) + 1));
		item.setCurrentPosition(11);
		item.setOriginalPosition(imageList.indexOf(imageList.get(index)) + 1);
		imageArrangeList.add(item);
		if (item.getCurrentPosition() != item.getOriginalPosition())
			image11.setPadding(paddingPuzzled, paddingPuzzled, paddingPuzzled,
					paddingPuzzled);
		else {
			completeMap.put(image11.getTag().toString(), new Boolean(true));
			image11.setPadding(paddingCorrect, paddingCorrect, paddingCorrect,
					paddingCorrect);
		}

		index = puzzleUtil.getNextNumberFourDim();
		image12.setImageBitmap(imageList.get(index));
		image12.setTag("Image12");
		item = new ImagePuzzleDTO();
		item.setImageItem("Image"
				+ String.valueOf(imageList.indexOf(imageList.get(index)) + 1));
		item.setCurrentPosition(12);
		item.setOriginalPosition(imageList.indexOf(imageList.get(index)) + 1);
		imageArrangeList.add(item);
		if (item.getCurrentPosition() != item.getOriginalPosition())
			image12.setPadding(paddingPuzzled, paddingPuzzled, paddingPuzzled,
					paddingPuzzled);
		else {
			completeMap.put(image12.getTag().toString(), new Boolean(true));
			image12.setPadding(paddingCorrect, paddingCorrect, paddingCorrect,
					paddingCorrect);
		}

		index = puzzleUtil.getNextNumberFourDim();
		image13.setImageBitmap(imageList.get(index));
		image13.setTag("Image13");
		item = new ImagePuzzleDTO();
		item.setImageItem("Image"
				+ String.valueOf(imageList.indexOf(imageList.get(index)) + 1));
		item.setCurrentPosition(13);
		item.setOriginalPosition(imageList.indexOf(imageList.get(index)) + 1);
		imageArrangeList.add(item);
		if (item.getCurrentPosition() != item.getOriginalPosition())
			image13.setPadding(paddingPuzzled, paddingPuzzled, paddingPuzzled,
					paddingPuzzled);
		else {
			completeMap.put(image13.getTag().toString(), new Boolean(true));
			image13.setPadding(paddingCorrect, paddingCorrect, paddingCorrect,
					paddingCorrect);
		}

		index = puzzleUtil.getNextNumberFourDim();
		image14.setImageBitmap(imageList.get(index));
		image14.setTag("Image14");
		item = new ImagePuzzleDTO();
		item.setImageItem("Image"
				+ String.valueOf(imageList.indexOf(imageList.get(index)) + 1));
		item.setCurrentPosition(14);
		item.setOriginalPosition(imageList.indexOf(imageList.get(index)) + 1);
		imageArrangeList.add(item);
		if (item.getCurrentPosition() != item.getOriginalPosition())
			image14.setPadding(paddingPuzzled, paddingPuzzled, paddingPuzzled,
					paddingPuzzled);
		else {
			completeMap.put(image14.getTag().toString(), new Boolean(true));
			image14.setPadding(paddingCorrect, paddingCorrect, paddingCorrect,
					paddingCorrect);
		}

		index = puzzleUtil.getNextNumberFourDim();
		image15.setImageBitmap(imageList.get(index));
		image15.setTag("Image15");
		item = new ImagePuzzleDTO();
		item.setImageItem("Image"
				+ String.valueOf(imageList.indexOf(imageList.get(index)) + 1));
		item.setCurrentPosition(15);
		item.setOriginalPosition(imageList.indexOf(imageList.get(index)) + 1);
		imageArrangeList.add(item);
		if (item.getCurrentPosition() != item.getOriginalPosition())
			image15.setPadding(paddingPuzzled, paddingPuzzled, paddingPuzzled,
					paddingPuzzled);
		else {
			completeMap.put(image15.getTag().toString(), new Boolean(true));
			image15.setPadding(paddingCorrect, paddingCorrect, paddingCorrect,
					paddingCorrect);
		}

		index = puzzleUtil.getNextNumberFourDim();
		image16.setImageBitmap(imageList.get(index));
		image16.setTag("Image16");
		item = new ImagePuzzleDTO();
		item.setImageItem("Image"
				+ String.valueOf(imageList.indexOf(imageList.get(index)) + 1));
		item.setCurrentPosition(16);
		item.setOriginalPosition(imageList.indexOf(imageList.get(index)) + 1);
		imageArrangeList.add(item);
		if (item.getCurrentPosition() != item.getOriginalPosition())
			image16.setPadding(paddingPuzzled, paddingPuzzled, paddingPuzzled,
					paddingPuzzled);
		else {
			completeMap.put(image16.getTag().toString(), new Boolean(true));
			image16.setPadding(paddingCorrect, paddingCorrect, paddingCorrect,
					paddingCorrect);
		}
		// Clearing the field makes a later getPuzzleUtil call build a new PuzzleUtil rather than
		// reuse this one.
		puzzleUtil = null;
	}

	/**
	 * Function decides which block, other than the currently selected one,
	 * lies under the given location and stores it as the target view
	 * 
	 * @param newLeftMargin
	 * @param newTopMargin
	 * @return
	 */
	public boolean decideTargetBlock(int newLeftMargin, int newTopMargin) {

		// Hit rectangles are in the parent layout's coordinates, the same frame as the touch point
		// passed in from the layout's listener.
		boolean targetDecided = false;
		image1.getHitRect(hitRect1);
		image2.getHitRect(hitRect2);
		image3.getHitRect(hitRect3);
		image4.getHitRect(hitRect4);
		image5.getHitRect(hitRect5);
		image6.getHitRect(hitRect6);
		image7.getHitRect(hitRect7);
		image8.getHitRect(hitRect8);
		image9.getHitRect(hitRect9);
		image10.getHitRect(hitRect10);
		image11.getHitRect(hitRect11);
		image12.getHitRect(hitRect12);
		image13.getHitRect(hitRect13);
		image14.getHitRect(hitRect14);
		image15.getHitRect(hitRect15);
		image16.getHitRect(hitRect16);
		// Blocks are tested in tag order and the first whose bounds contain the point wins. The
		// block being dragged is skipped, because it lies under the finger itself and would
		// otherwise always be picked.
		if (hitRect1.contains(newLeftMargin, newTopMargin)
				&& !currentSelection.equalsIgnoreCase("Image1")) {
			targetDecided = true;
			targetView = image1;
		} else if (hitRect2.contains(newLeftMargin, newTopMargin)
				&& !currentSelection.equalsIgnoreCase("Image2")) {
			targetDecided = true;
			targetView = image2;
		} else if (hitRect3.contains(newLeftMargin, newTopMargin)
				&& !currentSelection.equalsIgnoreCase("Image3")) {
			targetDecided = true;
			targetView = image3;
		} else if (hitRect4.contains(newLeftMargin, newTopMargin)
				&& !currentSelection.equalsIgnoreCase("Image4")) {
			targetDecided = true;
			targetView = image4;
		} else if (hitRect5.contains(newLeftMargin, newTopMargin)
				&& !currentSelection.equalsIgnoreCase("Image5")) {
			targetDecided = true;
			targetView = image5;
		} else if (hitRect6.contains(newLeftMargin, newTopMargin)
				&& !currentSelection.equalsIgnoreCase("Image6")) {
			targetDecided = true;
			targetView = image6;
		} else if (hitRect7.contains(newLeftMargin, newTopMargin)
				&& !currentSelection.equalsIgnoreCase("Image7")) {
			targetDecided = true;
			targetView = image7;
		} else if (hitRect8.contains(newLeftMargin, newTopMargin)
				&& !currentSelection.equalsIgnoreCase("Image8")) {
			targetDecided = true;
			targetView = image8;
		} else if (hitRect9.contains(newLeftMargin, newTopMargin)
				&& !currentSelection.equalsIgnoreCase("Image9")) {
			targetDecided = true;
			targetView = image9;
		} else if (hitRect10.contains(newLeftMargin, newTopMargin)
				&& !currentSelection.equalsIgnoreCase("Image10")) {
			targetDecided = true;
			targetView = image10;
		} else if (hitRect11.contains(newLeftMargin, newTopMargin)
				&& !currentSelection.equalsIgnoreCase("Image11")) {
			targetDecided = true;
			targetView = image11;
		} else if (hitRect12.contains(newLeftMargin, newTopMargin)
				&& !currentSelection.equalsIgnoreCase("Image12")) {
			targetDecided = true;
			targetView = image12;
		} else if (hitRect13.contains(newLeftMargin, newTopMargin)
				&& !currentSelection.equalsIgnoreCase("Image13")) {
			targetDecided = true;
			targetView = image13;
		} else if (hitRect14.contains(newLeftMargin, newTopMargin)
				&& !currentSelection.equalsIgnoreCase("Image14")) {
			targetDecided = true;
			targetView = image14;
		} else if (hitRect15.contains(newLeftMargin, newTopMargin)
				&& !currentSelection.equalsIgnoreCase("Image15")) {
			targetDecided = true;
			targetView = image15;
		} else if (hitRect16.contains(newLeftMargin, newTopMargin)
				&& !currentSelection.equalsIgnoreCase("Image16")) {
			targetDecided = true;
			targetView = image16;
		}
		return targetDecided;
	}

	/**
	 * Returning the set object or creating a new one
	 * 
	 * @return
	 */
	public DatabaseUtil getDatabaseUtil() {
		// When no instance has been set through setDatabaseUtil, each call builds a new
		// DatabaseUtil and does not keep it.
		if (databaseUtil != null)
			return databaseUtil;
		return new DatabaseUtil(getApplicationContext());
	}

	/**
	 * Returning the set object or creating a new one
	 * 
	 * @return
	 */
	public PuzzleUtil getPuzzleUtil() {
		// Likewise builds a new PuzzleUtil per call while the field is null, as it is after
		// createPuzzleImage.
		if (puzzleUtil != null)
			return puzzleUtil;
		return new PuzzleUtil(getApplicationContext());
	}

	/**
	 * True only when the view is one of the 16 blocks, compared by reference.
	 */
	public boolean isViewIsImage(View view) {
		boolean viewIsImage = false;
		if (view == image1 || view == image2 || view == image3
				|| view == image4 || view == image5 || view == image6
				|| view == image7 || view == image8 || view == image9
				|| view == image10 || view == image11 || view == image12
				|| view == image13 || view == image14 || view == image15
				|| view == image16)
			viewIsImage = true;
		return viewIsImage;
	}

	/**
	 * True only for views that are none of the 16 blocks, such as the main layout that carries the
	 * drag's move events.
	 */
	public boolean isViewNotImage(View view) {
		boolean viewIsImage = false;
		if (view != image1 && view != image2 && view != image3
				&& view != image4 && view != image5 && view != image6
				&& view != image7 && view != image8 && view != image9
				&& view != image10 && view != image11 && view != image12
				&& view != image13 && view != image14 && view != image15
				&& view != image16)
			viewIsImage = true;
		return viewIsImage;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The order matters: metrics must exist before the header and cell sizes are computed, and
		// the header views before receivePuzzleData writes to them. completeMap must exist before
		// createPuzzleImage marks blocks in place, and the block fields must be found before
		// listeners and layouts are attached.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.puzzle_four_matrix);
		mainLayout = (RelativeLayout) findViewById(R.id.four_dim_main_relative);
		metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		prepareHeaderView();
		receivePuzzleData();
		createCompleteMap();
		createPuzzleImage();
		// The layout itself listens too, because it receives the move and up events of a drag that
		// starts on a block.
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
		image10.setOnTouchListener(this);
		image11.setOnTouchListener(this);
		image12.setOnTouchListener(this);
		image13.setOnTouchListener(this);
		image14.setOnTouchListener(this);
		image15.setOnTouchListener(this);
		image16.setOnTouchListener(this);
		// Lays out the grid; the views are placed in their slots here, not by the layout resource.
		prepareImages();
		// Starts the one-second clock loop.
		updateUI();
		createAd();
	}

	/**
	 * Restarts the round: rebuilds completeMap, redeals and relays the blocks, and zeroes the
	 * moves, clock and hint count. The updateUI call replaces any pending tick, so only one clock
	 * loop runs.
	 */
	public void onPuzzleScreenClick(View v) {
		createCompleteMap();
		createPuzzleImage();
		prepareImages();
		complete = false;
		move = 0;
		timeMin = 0;
		timeSec = 0;
		hintCount = 0;
		updateUI();
		moveCountView.setText("Moves : " + String.valueOf(move));
	}

	/**
	 * Opens the hint screen for the first two presses, passing the image name under the key
	 * "somkey"; later presses only show a toast.
	 */
	public void onPuzzleHintScreenClick(View v) {
		if (hintCount < 2) {
			Intent i = new Intent(getBaseContext(), HintPageActivity.class);
			i.putExtra("somkey", puzzleDTO.getImageName());
			startActivity(i);
		} else {
			Toast.makeText(this, "Sorry, Only Two UDRS for Level 2(4*4) Puzzle.",
					Toast.LENGTH_LONG).show();
		}
		// Counts refused presses as well, so hintCount can exceed 2.
		hintCount++;
	}

	/**
	 * A drag spans both listeners: the down event arrives on a block, while the move and up events
	 * arrive on the main layout, so their coordinates are in the layout's frame.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {

		// Returning true for anything but a block's down event keeps the current gesture with this
		// listener.
		boolean touchConsumed = true;
		// Get evenet x, y coordinates
		int newLeftMargin = (int) event.getX();
		int newTopMargin = (int) event.getY();
		// Get action type hold by event object
		int eventAction = event.getAction();

		switch (eventAction) {
		case MotionEvent.ACTION_DOWN:
			// Records the block and its start margins, raises it above the others and enters drag
			// mode. Returning false lets the parent layout take the rest of the gesture.
			if (isViewIsImage(view)) {
				recordCurrentSelection(view);
				currentView = (ImageView) view;
				dragging = true ;
				touchConsumed = false;
			}
			break;
		case MotionEvent.ACTION_UP:
			// On release, the block snaps back to its start margins when no other block lies under
			// the finger; otherwise the two blocks swap through setSameAbsoluteLocation.
			if (dragging) {
				if (!decideTargetBlock(newLeftMargin, newTopMargin))
					getBackPosition(currentView, currentSelectionPixelX,
							currentSelectionPixelY);
				else
					setSameAbsoluteLocation(currentView, targetView);
			}
			// Cleared on every up event, so a release that arrives without a prior press on a
			// block does nothing.
			dragging = false;
			touchConsumed = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// Only moves seen by the layout drag the block; a move reported on a block view is
			// ignored.
			if (isViewNotImage(view) && dragging)
				setAbsoluteLocationCentered(currentView, newLeftMargin,
						newTopMargin);
			break;
		default:
			break;
		}
		// Returning right status by deciding
		return touchConsumed;
	}

	/**
	 * Places block N in cell N, with row (N - 1) / 4 and column (N - 1) % 4 at full cell size. The
	 * views keep these margins until a drag or swap changes them.
	 */
	public void prepareImages() {
		int screenWidth = metrics.widthPixels - imageBorderPadding;
		
		RelativeLayout.LayoutParams imageLayoutParam1 = new RelativeLayout.LayoutParams(
				screenWidth / matrixLoad, screenWidth / matrixLoad);
		imageLayoutParam1.leftMargin = 0;
		imageLayoutParam1.topMargin = 0;
		image1.setLayoutParams(imageLayoutParam1);
	
		RelativeLayout.LayoutParams imageLayoutParam2 = new RelativeLayout.LayoutParams(
				screenWidth / matrixLoad, screenWidth / matrixLoad);
		// Each step along a row or column is one cell plus gap; with a 718-pixel width and gap 0,
		// the left margins are 0, 179, 358 and 537.
		imageLayoutParam2.leftMargin = screenWidth / matrixLoad + gap;
		imageLayoutParam2.topMargin = 0;
		image2.setLayoutParams(imageLayoutParam2);
		
		RelativeLayout.LayoutParams imageLayoutParam3 = new RelativeLayout.LayoutParams(
				screenWidth / matrixLoad, screenWidth / matrixLoad);
		imageLayoutParam3.leftMargin = (screenWidth / matrixLoad + gap) * 2;
		imageLayoutParam3.topMargin = 0;
		image3.setLayoutParams(imageLayoutParam3);
		
		RelativeLayout.LayoutParams imageLayoutParam4 = new RelativeLayout.LayoutParams(
				screenWidth / matrixLoad, screenWidth / matrixLoad);	
		imageLayoutParam4.leftMargin = (screenWidth / matrixLoad + gap) * 3;
		imageLayoutParam4.topMargin = 0;
		image4.setLayoutParams(imageLayoutParam4);
		
		RelativeLayout.LayoutParams imageLayoutParam5 = new RelativeLayout.LayoutParams(
				screenWidth / matrixLoad, screenWidth / matrixLoad);
		imageLayoutParam5.leftMargin = 0;
		imageLayoutParam5.topMargin = screenWidth / matrixLoad + gap;
		image5.setLayoutParams(imageLayoutParam5);
		
		RelativeLayout.LayoutParams imageLayoutParam6 = new RelativeLayout.LayoutParams(
				screenWidth / matrixLoad, screenWidth / matrixLoad);
		imageLayoutParam6.leftMargin = screenWidth / matrixLoad + gap;
		imageLayoutParam6.topMargin = screenWidth / matrixLoad + gap;
		image6.setLayoutParams(imageLayoutParam6);
		
		RelativeLayout.LayoutParams imageLayoutParam7 = new RelativeLayout.LayoutParams(
				screenWidth / matrixLoad, screenWidth / matrixLoad);
		imageLayoutParam7.leftMargin = (screenWidth / matrixLoad + gap) * 2;
		imageLayoutParam7.topMargin = screenWidth / matrixLoad + gap;
		image7.setLayoutParams(imageLayoutParam7);
		
		RelativeLayout.LayoutParams imageLayoutParam8 = new RelativeLayout.LayoutParams(
				screenWidth / matrixLoad, screenWidth / matrixLoad);
		imageLayoutParam8.leftMargin = (screenWidth / matrixLoad + gap) * 3;
		imageLayoutParam8.topMargin = screenWidth / matrixLoad + gap;
		image8.setLayoutParams(imageLayoutParam8);
		
		RelativeLayout.LayoutParams imageLayoutParam9 = new RelativeLayout.LayoutParams(
				screenWidth / matrixLoad, screenWidth / matrixLoad);
		imageLayoutParam9.leftMargin = 0;
		imageLayoutParam9.topMargin = (screenWidth / matrixLoad + gap) * 2;
		image9.setLayoutParams(imageLayoutParam9);
		
		RelativeLayout.LayoutParams imageLayoutParam10 = new RelativeLayout.LayoutParams(
				screenWidth / matrixLoad, screenWidth / matrixLoad);
		imageLayoutParam10.leftMargin = screenWidth / matrixLoad + gap;
		imageLayoutParam10.topMargin = (screenWidth / matrixLoad + gap) * 2;
		image10.setLayoutParams(imageLayoutParam10);
		
		RelativeLayout.LayoutParams imageLayoutParam11 = new RelativeLayout.LayoutParams(
				screenWidth / matrixLoad, screenWidth / matrixLoad);
		imageLayoutParam11.leftMargin = (screenWidth / matrixLoad + gap) * 2;
		imageLayoutParam11.topMargin = (screenWidth / matrixLoad + gap) * 2;
		image11.setLayoutParams(imageLayoutParam11);
		
		RelativeLayout.LayoutParams imageLayoutParam12 = new RelativeLayout.LayoutParams(
				screenWidth / matrixLoad, screenWidth / matrixLoad);
		imageLayoutParam12.leftMargin = (screenWidth / matrixLoad + gap) * 3;
		imageLayoutParam12.topMargin = (screenWidth / matrixLoad + gap) * 2;
		image12.setLayoutParams(imageLayoutParam12);
		
		RelativeLayout.LayoutParams imageLayoutParam13 = new RelativeLayout.LayoutParams(
				screenWidth / matrixLoad, screenWidth / matrixLoad);
		imageLayoutParam13.leftMargin = 0;
		imageLayoutParam13.topMargin = (screenWidth / matrixLoad + gap) * 3;
		image13.setLayoutParams(imageLayoutParam13);
		
		RelativeLayout.LayoutParams imageLayoutParam14 = new RelativeLayout.LayoutParams(
				screenWidth / matrixLoad, screenWidth / matrixLoad);
		imageLayoutParam14.leftMargin = screenWidth / matrixLoad + gap;
		imageLayoutParam14.topMargin = (screenWidth / matrixLoad + gap) * 3;
		image14.setLayoutParams(imageLayoutParam14);
		
		RelativeLayout.LayoutParams imageLayoutParam15 = new RelativeLayout.LayoutParams(
				screenWidth / matrixLoad, screenWidth / matrixLoad);
		imageLayoutParam15.leftMargin = (screenWidth / matrixLoad + gap) * 2;
		imageLayoutParam15.topMargin = (screenWidth / matrixLoad + gap) * 3;
		image15.setLayoutParams(imageLayoutParam15);
		
		RelativeLayout.LayoutParams imageLayoutParam16 = new RelativeLayout.LayoutParams(
				screenWidth / matrixLoad, screenWidth / matrixLoad);
		imageLayoutParam16.leftMargin = (screenWidth / matrixLoad + gap) * 3;
		imageLayoutParam16.topMargin = (screenWidth / matrixLoad + gap) * 3;
		image16.setLayoutParams(imageLayoutParam16);
		
	}

	/**
	 * Method to record the starting position and the tag name of the selected
	 * block, bringing it to the front
	 * 
	 * @param view
	 */
	public void recordCurrentSelection(View view) {
		// These margins become both the snap-back spot and the target's destination in
		// setSameAbsoluteLocation, so they must be read before the block moves.
		RelativeLayout.LayoutParams imagePosition = (RelativeLayout.LayoutParams) view
				.getLayoutParams();
		currentSelectionPixelX = imagePosition.leftMargin;
		currentSelectionPixelY = imagePosition.topMargin;
		// Raising the block draws it above the others while dragged.
		view.bringToFront();
		if (view == image1)
			currentSelection = "Image1";
		else if (view == image2)
			currentSelection = "Image2";
		else if (view == image3)
			currentSelection = "Image3";
		else if (view == image4)
			currentSelection = "Image4";
		else if (view == image5)
			currentSelection = "Image5";
		else if (view == image6)
			currentSelection = "Image6";
		else if (view == image7)
			currentSelection = "Image7";
		else if (view == image8)
			currentSelection = "Image8";
		else if (view == image9)
			currentSelection = "Image9";
		else if (view == image10)
			currentSelection = "Image10";
		else if (view == image11)
			currentSelection = "Image11";
		else if (view == image12)
			currentSelection = "Image12";
		else if (view == image13)
			currentSelection = "Image13";
		else if (view == image14)
			currentSelection = "Image14";
		else if (view == image15)
			currentSelection = "Image15";
		else if (view == image16)
			currentSelection = "Image16";

	}

	/**
	 * Setting the database utility object
	 * 
	 * @param databaseUtil
	 */
	public void setDatabaseUtil(DatabaseUtil databaseUtil) {
		// An instance set here is returned by getDatabaseUtil from then on, instead of a new one
		// per call.
		this.databaseUtil = databaseUtil;
	}

	/**
	 * Setting the puzzle utility object
	 * 
	 * @param puzzleUtil
	 */
	public void setPuzzleUtil(PuzzleUtil puzzleUtil) {
		// createImageArrays and createPuzzleImage overwrite this field, and createPuzzleImage
		// clears it at the end.
		this.puzzleUtil = puzzleUtil;
	}

	/**
	 * Method to update databases when puzzle is complete, and to
	 * create|overwrite|ignore the stored record
	 */
	public void updateDatabaseOnSuccess() {
		// A status of "P" takes the first-completion path below and "C" compares with the stored
		// record; any other status writes nothing.
		if (!puzzleDTO.getStatus().equalsIgnoreCase("P")) {
			if (puzzleDTO.getStatus().equalsIgnoreCase("C")) {
				// Fewer moves always make a new record. On equal moves the faster time wins, and
				// more moves never do.
				if (move < Integer.parseInt(puzzleDTO.getMoves())) {
					puzzleDTO.setMoves(String.valueOf(move));
					puzzleDTO.setTime(String.valueOf(timerTime));
					newRecord = true;
				} else if (move == Integer.parseInt(puzzleDTO.getMoves())) {
					// Both times become seconds; a stored "2 : 10" is 130 and a run of 1 : 55 is
					// 115, so 115 < 130 makes a new record. The stored moves and time must parse
					// as integers or parseInt throws.
					int localTime = timeMin * 60 + timeSec;
					String[] dbTime = puzzleDTO.getTime().split(":");
					if (localTime < (Integer.parseInt(dbTime[0].trim()) * 60 + Integer
							.parseInt(dbTime[1].trim()))) {
						puzzleDTO.setMoves(String.valueOf(move));
						puzzleDTO.setTime(String.valueOf(timerTime));
						newRecord = true;
					}
				}
				// The play count rises on every "C" completion, whether or not it set a record,
				// and the DTO is written back either way.
				puzzleDTO.setPlayedTimes(String.valueOf(Integer
						.parseInt(puzzleDTO.getPlayedTimes()) + 1));
				getDatabaseUtil().insertUpdatePuzzleData(puzzleDTO);
			}
		} else {
			// On the first-completion path this run's moves and time are stored with a play count
			// of 1, and the run is flagged as a new record.
			puzzleDTO.setMoves(String.valueOf(move));
			puzzleDTO.setTime(String.valueOf(timerTime));
			puzzleDTO.setPlayedTimes(String.valueOf(1));
			newRecord = true;
			getDatabaseUtil().insertUpdatePuzzleData(puzzleDTO);
		}
	}

	/**
	 * Creating ad space on activity for getting ads according to application
	 * unit id
	 */
	public void createAd() {
		String MY_AD_UNIT_ID = "YOUR_AD_UNIT_ID";
		// Builds a banner ad view, adds it to the layout with id game_ad_layout and requests an
		// ad.
		adView = new AdView(this, AdSize.BANNER, MY_AD_UNIT_ID);
		LinearLayout layout = (LinearLayout) findViewById(R.id.game_ad_layout);
		layout.addView(adView);
		adView.loadAd(new AdRequest());
	}

	/**
	 * Creating timer handler for updating time on head of UI
	 * 
	 */
	class TimerHandler extends Handler {
		/**
		 * Each tick runs updateUI, which posts the next tick while the puzzle is unsolved.
		 */
		@Override
		public void handleMessage(Message msg) {
			updateUI();
		}

		/**
		 * Removing any pending message 0 before posting keeps a single tick queued, even when
		 * updateUI is called directly during a restart.
		 */
		public void sleep(long delayMillis) {
			this.removeMessages(0);
			sendMessageDelayed(obtainMessage(0), delayMillis);
		}
	}

	/**
	 * Set by createAd.
	 */
	private AdView adView;

	/**
	 * Drops the pending tick when the screen is left, so the clock stops with it.
	 */
	@Override
	protected void onDestroy() {
		// Message 0 is the only one TimerHandler posts, so removing it leaves no tick queued.
		timerHandler.removeMessages(0);
		super.onDestroy();
	}
}
