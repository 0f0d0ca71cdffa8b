/*
 * Runs a 5 by 5 picture puzzle screen. The chosen image is scaled to a square as wide as the
 * screen, cut into 25 slices, and shown shuffled across 25 ImageViews; the player swaps tiles by
 * dragging one onto another. onCreate builds everything in a fixed order. After that, onTouch
 * drives each drag through recordCurrentSelection, setAbsoluteLocationCentered and
 * decideTargetBlock, and ends it either in getBackPosition or in the swap done by
 * setSameAbsoluteLocation. imageArrangeList and completeMap are the shared state: each swap
 * rewrites current positions in the list and per-tile flags in the map, and once no flag is false
 * the result is saved through DatabaseUtil and the success screen replaces this one. A
 * self-rescheduling Handler ticks the clock once a second until the puzzle is complete or the
 * screen is destroyed.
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
 * The activity is itself the touch listener for the layout and for every tile, so one onTouch sees
 * all the events of a drag; implementing PuzzleConstants lets HEADER_PADDING_TOTAL be used
 * unqualified.
 */
public class FiveMatrixActivity extends Activity implements View.OnTouchListener,
		PuzzleConstants {

	/**
	 * Parent of all 25 tiles. Tile margins, hit rectangles and the move coordinates handled in
	 * onTouch are all measured in this layout's space.
	 */
	private RelativeLayout mainLayout;

	/**
	 * Filled once in onCreate. Its widthPixels sets the tile size for every layout call, so all
	 * tiles are sized and placed against the same width.
	 */
	DisplayMetrics metrics;
	/**
	 * Tile being dragged; set at ACTION_DOWN and used until the matching ACTION_UP.
	 */
	ImageView currentView;
	/**
	 * Tile under the drop point; written only by decideTargetBlock, and only when it returns true.
	 */
	ImageView targetView;

	/**
	 * The 25 slices in row-major order from createImageArrays: index 0 is top-left and 24 is
	 * bottom-right.
	 */
	ArrayList<Bitmap> imageList;
	/**
	 * One entry per slot, pairing a slice name with its current and original one-based slot;
	 * setSameAbsoluteLocation swaps entries in place.
	 */
	ArrayList<ImagePuzzleDTO> imageArrangeList;

	/**
	 * Keyed by tile tag Image1 to Image25; true means that tile sits in its original slot, and a
	 * single false keeps the puzzle unsolved.
	 */
	HashMap<String, Boolean> completeMap;
	/**
	 * Set once the puzzle is solved; updateUI stops rescheduling the clock while it is true.
	 */
	boolean complete = false;

	/**
	 * Margins of the dragged tile at touch-down. A rejected drop restores the tile to them, and an
	 * accepted drop moves the target tile there.
	 */
	int currentSelectionPixelX = 0;
	int currentSelectionPixelY = 0;

	/**
	 * Slot name of the dragged tile; decideTargetBlock uses it to skip the tile that is itself
	 * under the finger.
	 */
	String currentSelection;
	/**
	 * True only between a tile's ACTION_DOWN and the next ACTION_UP; move and up events do nothing
	 * to the board otherwise.
	 */
	private boolean dragging = false;
	PuzzleUtil puzzleUtil;
	DatabaseUtil databaseUtil;

	ImageView image1, image2, image3, image4, image5;
	ImageView image6, image7, image8, image9, image10;
	ImageView image11, image12, image13, image14, image15;
	ImageView image16, image17, image18, image19, image20;
	ImageView image21, image22, image23, image24, image25;
	ArrayList<String> imageIdList;
	String timerTime;
	private AdView adView;
	TextView timerView;

	TextView moveCountView;

	TextView puzzleNumberView;

	/**
	 * Spacing between tiles in prepareImages. At 0 the tiles abut, and each margin is simply a
	 * multiple of the tile size.
	 */
	int gap = 0;
	/**
	 * Reused rectangles filled by getHitRect on every drop, so hit testing allocates nothing per
	 * gesture.
	 */
	private Rect hitRect1 = new Rect();
	private Rect hitRect10 = new Rect();
	private Rect hitRect11 = new Rect();

	private Rect hitRect12 = new Rect();
	private Rect hitRect13 = new Rect();
	private Rect hitRect14 = new Rect();
	private Rect hitRect15 = new Rect();
	private Rect hitRect16 = new Rect();
	private Rect hitRect17 = new Rect();
	private Rect hitRect18 = new Rect();
	private Rect hitRect19 = new Rect();
	private Rect hitRect2 = new Rect();
	private Rect hitRect20 = new Rect();

	private Rect hitRect21 = new Rect();
	private Rect hitRect22 = new Rect();
	private Rect hitRect23 = new Rect();
	private Rect hitRect24 = new Rect();
	private Rect hitRect25 = new Rect();
	private Rect hitRect3 = new Rect();
	private Rect hitRect4 = new Rect();
	private Rect hitRect5 = new Rect();
	private Rect hitRect6 = new Rect();
	private Rect hitRect7 = new Rect();
	private Rect hitRect8 = new Rect();
	private Rect hitRect9 = new Rect();
	/**
	 * Subtracted from the screen width before dividing by matrixLoad; on a 722 px wide screen the
	 * board is 720 px and each tile 144 px.
	 */
	int imageBorderPadding = 2;

	PuzzleDTO puzzleDTO;
	/**
	 * Tiles per row and column. Every size and margin divides by it, while the view fields and
	 * branches are written out for exactly 25 tiles.
	 */
	int matrixLoad = 5;
	/**
	 * Accepted swaps so far; shown in the header and compared with the stored best in
	 * updateDatabaseOnSuccess.
	 */
	int move = 0;
	/**
	 * Set by updateDatabaseOnSuccess before the success intent is built, so the flag passed on
	 * reflects this game.
	 */
	boolean newRecord = false;

	/**
	 * Inset for a tile in its original slot; the shown code keeps it at 0.
	 */
	int paddingCorrect = 0;

	/**
	 * Inset for a misplaced tile; receivePuzzleData raises it to 1 when the puzzle asks for
	 * padding help, which gives out-of-place tiles a one-pixel border.
	 */
	int paddingPuzzled = 0;

	/**
	 * Elapsed clock kept by updateUI; timeSec runs from 0 to 59 and carries into timeMin.
	 */
	int timeMin = 0;
	int timeSec = 0;
	/**
	 * Drives the clock: each delivered message calls updateUI, which posts the next one.
	 */
	private TimerHandler timerHandler = new TimerHandler();
	/**
	 * Counts presses of the hint button, including presses refused after the third; it is passed
	 * on to the success screen.
	 */
	int hintCount = 0;

	/**
	 * The order of steps matters. Metrics must exist before any width is computed, and the header
	 * views before receivePuzzleData writes to them. puzzleDTO must be loaded before the image is
	 * sliced, the map must exist before createPuzzleImage marks tiles already in place, and the
	 * tile fields must be assigned before listeners are attached. updateUI then starts the
	 * once-a-second tick.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.puzzle_five_matrix);

		mainLayout = (RelativeLayout) findViewById(R.id.five_dim_main_relative);

		metrics = new DisplayMetrics();
		// The display width in pixels is the basis for the board, the header widths and every tile
		// margin.
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);

		prepareHeaderView();
		receivePuzzleData();

		createCompleteMap();
		createPuzzleImage();

		// The layout gets the same listener as the tiles, and onTouch acts on move events only
		// when they come from a non-tile view such as this one.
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
		image17.setOnTouchListener(this);
		image18.setOnTouchListener(this);
		image19.setOnTouchListener(this);
		image20.setOnTouchListener(this);
		image21.setOnTouchListener(this);
		image22.setOnTouchListener(this);
		image23.setOnTouchListener(this);
		image24.setOnTouchListener(this);
		image25.setOnTouchListener(this);

		// Places each view at its own home slot; the shuffle lies in which bitmap each view shows,
		// not in where the view starts.
		prepareImages();
		updateUI();
		// The ad banner is added last, once the puzzle itself is ready.
		createAd();
	}

	/**
	 * Cancels a drop that found no other tile by giving the view fresh square layout params at the
	 * margins recorded on touch-down; completeMap, the move count and the list stay unchanged.
	 */
	private void getBackPosition(View view, int currentX, int currentY) {
		int screenWidth = metrics.widthPixels - imageBorderPadding;

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				screenWidth / matrixLoad, screenWidth / matrixLoad);
		layoutParams.leftMargin = currentX;
		layoutParams.topMargin = currentY;
		view.setLayoutParams(layoutParams);
	}

	private void prepareHeaderView() {
		timerView = (TextView) findViewById(R.id.five_dim_timer_view);
		moveCountView = (TextView) findViewById(R.id.five_dim_move_count_view);
		puzzleNumberView = (TextView) findViewById(R.id.five_dim_puzzle_number_view);

		// Each header view gets a third of the width left after HEADER_PADDING_TOTAL; if that
		// constant were 30 on a 720 px screen, each would be 230 px wide.
		timerView.setWidth((metrics.widthPixels - HEADER_PADDING_TOTAL) / 3);
		moveCountView.setWidth((metrics.widthPixels - HEADER_PADDING_TOTAL) / 3);
		puzzleNumberView.setWidth((metrics.widthPixels - HEADER_PADDING_TOTAL) / 3);
	}

	/**
	 * Reads the PuzzleDTO passed under the key PuzzleNow and loads its picture from assets as the
	 * image name plus ".jpg"; if the intent has no extras bundle, getExtras returns null and this
	 * throws. It must run after prepareHeaderView because it writes the puzzle number and the
	 * initial move count.
	 */
	private void receivePuzzleData() {
		puzzleDTO = (PuzzleDTO) getIntent().getExtras().getSerializable(
				"PuzzleNow");

		// getPuzzleUtil builds a one-argument PuzzleUtil here, because the field is still null
		// this early.
		puzzleDTO.setImage(getPuzzleUtil().getBitmapFromAsset(
				puzzleDTO.getImageName() + ".jpg"));

		puzzleNumberView.setText("Puzzle : " + puzzleDTO.getImageNumber());
		moveCountView.setText("Moves : " + String.valueOf(move));

		// Only turning help on is handled; without help, misplaced and placed tiles both get zero
		// padding and look alike.
		if (puzzleDTO.isPaddingHelp()) {
			paddingPuzzled = 1;
		}
	}

	/**
	 * Records whether a view now sits in its original slot, checks for a solved board, then moves
	 * and pads the view. The map entry is written before the check, so in a swap the second view's
	 * update is the one that can complete the puzzle. On success the database is updated before
	 * the success intent is built, so newRecord is already set when it is copied in.
	 */
	private void setAbsoluteLocation(View view, int x, int y, boolean exactMatch) {
		// Only views tagged with the Image prefix are tracked; createPuzzleImage tags all 25 tiles
		// that way.
		if ((view.getTag().toString()).startsWith("Image")) {
			if (!exactMatch) {
				completeMap.put(view.getTag().toString(), new Boolean(false));

			} else {
				completeMap.put(view.getTag().toString(), new Boolean(true));
			}
		}
		// checkSuccess is true while any tile is out of place, so this negation means every entry
		// is now true.
		if (!checkSuccess()) {
			complete = true;
			updateDatabaseOnSuccess();
			Intent successPage = new Intent(getApplicationContext(),
					ShowSuccessImageActivity.class);

			// The copy carries this game's moves, its elapsed time as "min : sec" and the record
			// flag; hintCount goes as a separate extra.
			PuzzleDTO successPageData = new PuzzleDTO(puzzleDTO);
			successPageData.setMoves(String.valueOf(move));
			successPageData.setTime(String.valueOf(timerTime));
			successPageData.setNewRecord(newRecord);

			successPage.putExtra("PuzzleNow", successPageData);
			successPage.putExtra("hintCount", hintCount);
			startActivity(successPage);
			// Closes the puzzle screen once the success screen has been started.
			FiveMatrixActivity.this.finish();
		}

		// The same size rule used everywhere, (width - 2) / 5 on both sides, keeps tiles square.
		int screenWidth = metrics.widthPixels - imageBorderPadding;

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				screenWidth / matrixLoad, screenWidth / matrixLoad);
		layoutParams.leftMargin = x;
		layoutParams.topMargin = y;
		view.setLayoutParams(layoutParams);
		// A misplaced tile gets paddingPuzzled and a placed one gets paddingCorrect, so when
		// padding help is on the inset shows at a glance which tiles are right.
		if (!exactMatch) {
			view.setPadding(paddingPuzzled, paddingPuzzled, paddingPuzzled,
					paddingPuzzled);
		} else {
			view.setPadding(paddingCorrect, paddingCorrect,
					paddingCorrect, paddingCorrect);
		}
	}

	/**
	 * Moves a view so its center follows the finger. Each margin is the touch point minus half the
	 * view's width, used for both axes because tiles are square; with 144 px tiles, a touch at
	 * (300, 400) puts the tile's corner at (228, 328).
	 */
	private void setAbsoluteLocationCentered(View view, int x, int y) {
		int screenWidth = metrics.widthPixels - imageBorderPadding;

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				screenWidth / matrixLoad, screenWidth / matrixLoad);
		layoutParams.leftMargin = x - view.getWidth() / 2;
		layoutParams.topMargin = y - view.getWidth() / 2;
		view.setLayoutParams(layoutParams);
	}

	/**
	 * Completes a drop of view1 onto view2. It swaps the two matching entries in imageArrangeList,
	 * recomputes whether each is in its original slot, counts a move, then moves view1 to view2's
	 * margins and view2 to the margins view1 had at touch-down. Each view's tag must match some
	 * imageItem; otherwise the entry stays null and the swap throws NullPointerException.
	 */
	private void setSameAbsoluteLocation(View view1, View view2) {

		boolean exactMatch1 = false;
		boolean exactMatch2 = false;
		int currentPosition1 = 0;
		int currentPosition2 = 0;

		int listIndex1 = 0;
		int listIndex2 = 0;
		int size = imageArrangeList.size();
		ImagePuzzleDTO imagePuzzleDTO1 = null;
		ImagePuzzleDTO imagePuzzleDTO2 = null;

		// A linear scan over all entries; both lookups use equalsIgnoreCase on the tag, so if a
		// tag matched twice, the later entry would win.
		for (int counter = 0; counter < size; counter++) {
			ImagePuzzleDTO imagePuzzleDTO = imageArrangeList.get(counter);
			if (view1.getTag().toString()
					.equalsIgnoreCase(imagePuzzleDTO.getImageItem())) {
				currentPosition1 = imagePuzzleDTO.getCurrentPosition();
				listIndex1 = counter;
				imagePuzzleDTO1 = imagePuzzleDTO;
			}
			if (view2.getTag().toString()
					.equalsIgnoreCase(imagePuzzleDTO.getImageItem())) {
				currentPosition2 = imagePuzzleDTO.getCurrentPosition();
				listIndex2 = counter;
				imagePuzzleDTO2 = imagePuzzleDTO;
			}
		}
		// Swap: each entry takes the other's current position and the other's slot in
		// imageArrangeList. exactMatch is decided from the positions after the swap.
		imagePuzzleDTO1.setCurrentPosition(currentPosition2);
		// Example: an entry at index 2 with current 3 and original 7, dropped on one at index 6
		// with current 7, ends at index 6 with current 7, equal to its original, so exactMatch1 is
		// true.
		imageArrangeList.set(listIndex2, imagePuzzleDTO1);

		imagePuzzleDTO2.setCurrentPosition(currentPosition1);
		imageArrangeList.set(listIndex1, imagePuzzleDTO2);
		if (imagePuzzleDTO1.getCurrentPosition() == imagePuzzleDTO1
				.getOriginalPosition()) {
			exactMatch1 = true;
		}
		if (imagePuzzleDTO2.getCurrentPosition() == imagePuzzleDTO2
				.getOriginalPosition()) {
			exactMatch2 = true;
		}

		// Every accepted drop counts as one move, whether or not either tile lands correctly.
		move++;
		moveCountView.setText("Moves : " + String.valueOf(move));

		// view2's present margins become view1's new place, and view2 goes to the start point
		// saved by recordCurrentSelection, because view1 is currently centered under the finger
		// rather than at a slot.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view2
				.getLayoutParams();
		setAbsoluteLocation(view1, layoutParams.leftMargin,
				layoutParams.topMargin, exactMatch1);
		setAbsoluteLocation(view2, currentSelectionPixelX,
				currentSelectionPixelY, exactMatch2);
	}

	/**
	 * One clock tick. It advances the seconds, rolls 60 into a minute and formats timerTime
	 * without zero padding, so 1 minute 5 seconds gives "1 : 5". While the puzzle is unsolved it
	 * also posts the next tick and refreshes the header. onCreate and onPuzzleScreenClick call it
	 * directly, so the first display already reads one second.
	 */
	private void updateUI() {
		timeSec++;
		if (timeSec == 60) {
			timeMin = timeMin + 1;
			timeSec = 0;
		}

		// updateDatabaseOnSuccess later splits this text on ':' and trims each part, so the format
		// must keep the colon between two integers.
		timerTime = String.valueOf(timeMin) + " : " + String.valueOf(timeSec);
		if (!complete) {
			// sleep first drops any pending tick, so calling updateUI again on a restart does not
			// start a second, faster chain of ticks.
			timerHandler.sleep(1000);
			timerView.setText("Time : " + timerTime);
		}

	}

	// Returns true while at least one tile is still out of place.
	public boolean checkSuccess() {
		// Boolean compares by value, so this fresh instance matches any stored false.
		return completeMap.containsValue(new Boolean(false));
	}

	/**
	 * Resets all 25 tile flags to false; createPuzzleImage must run afterwards to mark tiles the
	 * shuffle happened to leave in place.
	 */
	public void createCompleteMap() {
		completeMap = new HashMap<String, Boolean>();

		// Keys run from Image1 to Image25, matching the tags createPuzzleImage sets on the views.
		for (int counter = 1; counter <= 25; counter++) {
			completeMap.put("Image" + String.valueOf(counter), new Boolean(
					false));
		}
	}

	/**
	 * Scales the puzzle picture to a square screenWidth on a side and cuts it into 25 square
	 * slices added row by row, so slice index = row * 5 + column. With screenWidth 720, x1 is 144
	 * and slice index 7 is cut at (288, 144). Integer division drops the remainder: at 718 px the
	 * tiles are 143 px, and the last 3 pixel columns and rows are never used.
	 */
	public ArrayList<Bitmap> createImageArrays() {

		int screenWidth = metrics.widthPixels - imageBorderPadding;
		int x1 = screenWidth / matrixLoad;
		int x2 = (x1 * 2);
		int x3 = (x1 * 3);
		int x4 = (x1 * 4);
		// This instance is replaced in createPuzzleImage before any tile is picked.
		puzzleUtil = new PuzzleUtil(getApplicationContext(), null);
		// Filtered scaling to a square ignores the source aspect ratio, so a non-square picture is
		// stretched to fit.
		Bitmap image = Bitmap.createScaledBitmap(puzzleDTO.getImage(), screenWidth,
				screenWidth, true);

		imageList = new ArrayList<Bitmap>();
		imageList.add(Bitmap.createBitmap(image, 0, 0, x1, x1));
		imageList.add(Bitmap.createBitmap(image, x1, 0, x1, x1));
		imageList.add(Bitmap.createBitmap(image, x2, 0, x1, x1));
		imageList.add(Bitmap.createBitmap(image, x3, 0, x1, x1));
		imageList.add(Bitmap.createBitmap(image, x4, 0, x1, x1));
		imageList.add(Bitmap.createBitmap(image, 0, x1, x1, x1));
		imageList.add(Bitmap.createBitmap(image, x1, x1, x1, x1));
		imageList.add(Bitmap.createBitmap(image, x2, x1, x1, x1));
		imageList.add(Bitmap.createBitmap(image, x3, x1, x1, x1));
		imageList.add(Bitmap.createBitmap(image, x4, x1, x1, x1));
		imageList.add(Bitmap.createBitmap(image, 0, x2, x1, x1));
		imageList.add(Bitmap.createBitmap(image, x1, x2, x1, x1));
		imageList.add(Bitmap.createBitmap(image, x2, x2, x1, x1));
		imageList.add(Bitmap.createBitmap(image, x3, x2, x1, x1));
		imageList.add(Bitmap.createBitmap(image, x4, x2, x1, x1));
		imageList.add(Bitmap.createBitmap(image, 0, x3, x1, x1));
		imageList.add(Bitmap.createBitmap(image, x1, x3, x1, x1));
		imageList.add(Bitmap.createBitmap(image, x2, x3, x1, x1));
		imageList.add(Bitmap.createBitmap(image, x3, x3, x1, x1));
		imageList.add(Bitmap.createBitmap(image, x4, x3, x1, x1));
		imageList.add(Bitmap.createBitmap(image, 0, x4, x1, x1));
		imageList.add(Bitmap.createBitmap(image, x1, x4, x1, x1));
		imageList.add(Bitmap.createBitmap(image, x2, x4, x1, x1));
		imageList.add(Bitmap.createBitmap(image, x3, x4, x1, x1));
		imageList.add(Bitmap.createBitmap(image, x4, x4, x1, x1));

		return imageList;
	}

	/**
	 * Fills the 25 views with shuffled slices. For slot n (1 to 25) it takes the next index from a
	 * PuzzleUtil opened with FIVE_DIM, shows that slice, tags the view with the Image prefix and
	 * n, and appends an entry whose current position is n and whose original position is the slice
	 * index plus one. A slot that received its own slice is marked true in completeMap and gets
	 * paddingCorrect; the others get paddingPuzzled. Entries are appended in slot order, so index
	 * n-1 of imageArrangeList starts as slot n.
	 */
	public void createPuzzleImage() {
		imageList = createImageArrays();

		// A new list on each call, so a restart discards the previous arrangement rather than
		// appending to it.
		imageArrangeList = new ArrayList<ImagePuzzleDTO>();
		image1 = (ImageView) findViewById(R.id.five_dim_image_1);
		image2 = (ImageView) findViewById(R.id.five_dim_image_2);
		image3 = (ImageView) findViewById(R.id.five_dim_image_3);
		image4 = (ImageView) findViewById(R.id.five_dim_image_4);
		image5 = (ImageView) findViewById(R.id.five_dim_image_5);

		image6 = (ImageView) findViewById(R.id.five_dim_image_6);
		image7 = (ImageView) findViewById(R.id.five_dim_image_7);
		image8 = (ImageView) findViewById(R.id.five_dim_image_8);
		image9 = (ImageView) findViewById(R.id.five_dim_image_9);
		image10 = (ImageView) findViewById(R.id.five_dim_image_10);

		image11 = (ImageView) findViewById(R.id.five_dim_image_11);
		image12 = (ImageView) findViewById(R.id.five_dim_image_12);
		image13 = (ImageView) findViewById(R.id.five_dim_image_13);
		image14 = (ImageView) findViewById(R.id.five_dim_image_14);
		image15 = (ImageView) findViewById(R.id.five_dim_image_15);

		image16 = (ImageView) findViewById(R.id.five_dim_image_16);
		image17 = (ImageView) findViewById(R.id.five_dim_image_17);
		image18 = (ImageView) findViewById(R.id.five_dim_image_18);
		image19 = (ImageView) findViewById(R.id.five_dim_image_19);
		image20 = (ImageView) findViewById(R.id.five_dim_image_20);

		image21 = (ImageView) findViewById(R.id.five_dim_image_21);
		image22 = (ImageView) findViewById(R.id.five_dim_image_22);
		image23 = (ImageView) findViewById(R.id.five_dim_image_23);
		image24 = (ImageView) findViewById(R.id.five_dim_image_24);
		image25 = (ImageView) findViewById(R.id.five_dim_image_25);

		// The picks come from this instance in call order. Each slice appears once only if the 25
		// calls return each index from 0 to 24 exactly once, and imageList.get throws for an index
		// outside that range.
		puzzleUtil = new PuzzleUtil(getApplicationContext(), "FIVE_DIM");

		// Example: if the first pick is 6, view 1 shows the slice cut at (x1, x1) and gets an
		// entry with current 1 and original 7, so it starts misplaced.
		int imagePick = puzzleUtil.getNextNumberFiveDim();
		image1.setImageBitmap(imageList.get(imagePick));
		image1.setTag("Image" + 1);
		ImagePuzzleDTO imagePuzzleDTO = new ImagePuzzleDTO();
		// indexOf of the picked bitmap gives back its first position in imageList, so the entry's
		// name and its original position both use the slice's one-based number.
		imagePuzzleDTO.setImageItem("Image"
				+ String.valueOf(imageList.indexOf(imageList.get(imagePick)) + 1));
		imagePuzzleDTO.setCurrentPosition((1));
		imagePuzzleDTO.setOriginalPosition(imageList.indexOf(imageList
				.get(imagePick)) + 1);
		imageArrangeList.add(imagePuzzleDTO);

		// The same test and padding choice repeats for each slot below.
		if (imagePuzzleDTO.getCurrentPosition() != imagePuzzleDTO
				.getOriginalPosition()) {
			image1.setPadding(paddingPuzzled, paddingPuzzled, paddingPuzzled,
					paddingPuzzled);
		} else {
			completeMap.put(image1.getTag().toString(), new Boolean(true));
			image1.setPadding(paddingCorrect, paddingCorrect,
					paddingCorrect, paddingCorrect);
		}
		imagePick = puzzleUtil.getNextNumberFiveDim();
		image2.setImageBitmap(imageList.get(imagePick));
		image2.setTag("Image" + 2);
		imagePuzzleDTO = new ImagePuzzleDTO();
		imagePuzzleDTO.setImageItem("Image"
				+ String.valueOf(imageList.indexOf(imageList.get(imagePick)) + 1));
		imagePuzzleDTO.setCurrentPosition((2));
		imagePuzzleDTO.setOriginalPosition(imageList.indexOf(imageList
				.get(imagePick)) + 1);
		imageArrangeList.add(imagePuzzleDTO);

		if (imagePuzzleDTO.getCurrentPosition() != imagePuzzleDTO
				.getOriginalPosition()) {
			image2.setPadding(paddingPuzzled, paddingPuzzled, paddingPuzzled,
					paddingPuzzled);
		} else {
			completeMap.put(image2.getTag().toString(), new Boolean(true));
			image2.setPadding(paddingCorrect, paddingCorrect,
					paddingCorrect, paddingCorrect);
		}
		imagePick = puzzleUtil.getNextNumberFiveDim();
		image3.setImageBitmap(imageList.get(imagePick));
		image3.setTag("Image" + 3);
		imagePuzzleDTO = new ImagePuzzleDTO();
		imagePuzzleDTO.setImageItem("Image"
				+ String.valueOf(imageList.indexOf(imageList.get(imagePick)) + 1));
		imagePuzzleDTO.setCurrentPosition((3));
		imagePuzzleDTO.setOriginalPosition(imageList.indexOf(imageList
				.get(imagePick)) + 1);
		imageArrangeList.add(imagePuzzleDTO);
		if (imagePuzzleDTO.getCurrentPosition() != imagePuzzleDTO
				.getOriginalPosition()) {
			image3.setPadding(paddingPuzzled, paddingPuzzled, paddingPuzzled,
					paddingPuzzled);
		} else {
			completeMap.put(image3.getTag().toString(), new Boolean(true));
			image3.setPadding(paddingCorrect, paddingCorrect,
					paddingCorrect, paddingCorrect);
		}
		imagePick = puzzleUtil.getNextNumberFiveDim();
		image4.setImageBitmap(imageList.get(imagePick));
		image4.setTag("Image" + 4);
		imagePuzzleDTO = new ImagePuzzleDTO();
		imagePuzzleDTO.setImageItem("Image"
				+ String.valueOf(imageList.indexOf(imageList.get(imagePick)) + 1));
		imagePuzzleDTO.setCurrentPosition((4));
		imagePuzzleDTO.setOriginalPosition(imageList.indexOf(imageList
				.get(imagePick)) + 1);
		imageArrangeList.add(imagePuzzleDTO);
		if (imagePuzzleDTO.getCurrentPosition() != imagePuzzleDTO
				.getOriginalPosition()) {
			image4.setPadding(paddingPuzzled, paddingPuzzled, paddingPuzzled,
					paddingPuzzled);
		} else {
			completeMap.put(image4.getTag().toString(), new Boolean(true));
			image4.setPadding(paddingCorrect, paddingCorrect,
					paddingCorrect, paddingCorrect);
		}

		imagePick = puzzleUtil.getNextNumberFiveDim();
		image5.setImageBitmap(imageList.get(imagePick));
		image5.setTag("Image" + 5);
		imagePuzzleDTO = new ImagePuzzleDTO();
		imagePuzzleDTO.setImageItem("Image"
				+ String.valueOf(imageList.indexOf(imageList.get(imagePick)) + 1));
		imagePuzzleDTO.setCurrentPosition((5));
		imagePuzzleDTO.setOriginalPosition(imageList.indexOf(imageList
				.get(imagePick)) + 1);
		imageArrangeList.add(imagePuzzleDTO);
		if (imagePuzzleDTO.getCurrentPosition() != imagePuzzleDTO
				.getOriginalPosition()) {
			image5.setPadding(paddingPuzzled, paddingPuzzled, paddingPuzzled,
					paddingPuzzled);
		} else {
			completeMap.put(image5.getTag().toString(), new Boolean(true));
			image5.setPadding(paddingCorrect, paddingCorrect,
					paddingCorrect, paddingCorrect);
		}

		imagePick = puzzleUtil.getNextNumberFiveDim();
		image6.setImageBitmap(imageList.get(imagePick));
		image6.setTag("Image" + 6);
		imagePuzzleDTO = new ImagePuzzleDTO();
		imagePuzzleDTO.setImageItem("Image"
				+ String.valueOf(imageList.indexOf(imageList.get(imagePick)) + 1));
		imagePuzzleDTO.setCurrentPosition((6));
		imagePuzzleDTO.setOriginalPosition(imageList.indexOf(imageList
				.get(imagePick)) + 1);
		imageArrangeList.add(imagePuzzleDTO);
		if (imagePuzzleDTO.getCurrentPosition() != imagePuzzleDTO
				.getOriginalPosition()) {
			image6.setPadding(paddingPuzzled, paddingPuzzled, paddingPuzzled,
					paddingPuzzled);
		} else {
			completeMap.put(image6.getTag().toString(), new Boolean(true));
			image6.setPadding(paddingCorrect, paddingCorrect,
					paddingCorrect, paddingCorrect);
		}

		imagePick = puzzleUtil.getNextNumberFiveDim();
		image7.setImageBitmap(imageList.get(imagePick));
		image7.setTag("Image" + 7);
		imagePuzzleDTO = new ImagePuzzleDTO();
		imagePuzzleDTO.setImageItem("Image"
				+ String.valueOf(imageList.indexOf(imageList.get(imagePick)) + 1));
		imagePuzzleDTO.setCurrentPosition((7));
		imagePuzzleDTO.setOriginalPosition(imageList.indexOf(imageList
				.get(imagePick)) + 1);
		imageArrangeList.add(imagePuzzleDTO);
		if (imagePuzzleDTO.getCurrentPosition() != imagePuzzleDTO
				.getOriginalPosition()) {
			image7.setPadding(paddingPuzzled, paddingPuzzled, paddingPuzzled,
					paddingPuzzled);
		} else {
			completeMap.put(image7.getTag().toString(), new Boolean(true));
			image7.setPadding(paddingCorrect, paddingCorrect,
					paddingCorrect, paddingCorrect);
		}

		imagePick = puzzleUtil.getNextNumberFiveDim();
		image8.setImageBitmap(imageList.get(imagePick));
		image8.setTag("Image" + 8);
		imagePuzzleDTO = new ImagePuzzleDTO();
		imagePuzzleDTO.setImageItem("Image"
				+ String.valueOf(imageList.indexOf(imageList.get(imagePick)) + 1));
		imagePuzzleDTO.setCurrentPosition((8));
		imagePuzzleDTO.setOriginalPosition(imageList.indexOf(imageList
				.get(imagePick)) + 1);
		imageArrangeList.add(imagePuzzleDTO);
		if (imagePuzzleDTO.getCurrentPosition() != imagePuzzleDTO
				.getOriginalPosition()) {
			image8.setPadding(paddingPuzzled, paddingPuzzled, paddingPuzzled,
					paddingPuzzled);
		} else {
			completeMap.put(image8.getTag().toString(), new Boolean(true));
			image8.setPadding(paddingCorrect, paddingCorrect,
					paddingCorrect, paddingCorrect);
		}

		imagePick = puzzleUtil.getNextNumberFiveDim();
		image9.setImageBitmap(imageList.get(imagePick));
		image9.setTag("Image" + 9);
		imagePuzzleDTO = new ImagePuzzleDTO();
		imagePuzzleDTO.setImageItem("Image"
				+ String.valueOf(imageList.indexOf(imageList.get(imagePick)) + 1));
		imagePuzzleDTO.setCurrentPosition((9));
		imagePuzzleDTO.setOriginalPosition(imageList.indexOf(imageList
				.get(imagePick)) + 1);
		imageArrangeList.add(imagePuzzleDTO);
		if (imagePuzzleDTO.getCurrentPosition() != imagePuzzleDTO
				.getOriginalPosition()) {
			image9.setPadding(paddingPuzzled, paddingPuzzled, paddingPuzzled,
					paddingPuzzled);
		} else {
			completeMap.put(image9.getTag().toString(), new Boolean(true));
			image9.setPadding(paddingCorrect, paddingCorrect,
					paddingCorrect, paddingCorrect);
		}

		imagePick = puzzleUtil.getNextNumberFiveDim();
		image10.setImageBitmap(imageList.get(imagePick));
		image10.setTag("Image" + 10);
		imagePuzzleDTO = new ImagePuzzleDTO();
		imagePuzzleDTO.setImageItem("Image"
				+ String.valueOf(imageList.indexOf(imageList.get(imagePick)) + 1));
		imagePuzzleDTO.setCurrentPosition((10));
		imagePuzzleDTO.setOriginalPosition(imageList.indexOf(imageList
				.get(imagePick)) + 1);
		imageArrangeList.add(imagePuzzleDTO);
		if (imagePuzzleDTO.getCurrentPosition() != imagePuzzleDTO
				.getOriginalPosition()) {
			image10.setPadding(paddingPuzzled, paddingPuzzled,
					paddingPuzzled, paddingPuzzled);
		} else {
			completeMap.put(image10.getTag().toString(), new Boolean(true));
			image10.setPadding(paddingCorrect, paddingCorrect,
					paddingCorrect, paddingCorrect);
		}

		imagePick = puzzleUtil.getNextNumberFiveDim();
		image11.setImageBitmap(imageList.get(imagePick));
		image11.setTag("Image" + 11);
		imagePuzzleDTO = new ImagePuzzleDTO();
		imagePuzzleDTO.setImageItem("Image"
				+ String.valueOf(imageList.indexOf(imageList.get(imagePick)) + 1));
		imagePuzzleDTO.setCurrentPosition((11));
		imagePuzzleDTO.setOriginalPosition(imageList.indexOf(imageList
				.get(imagePick)) + 1);
		imageArrangeList.add(imagePuzzleDTO);
		if (imagePuzzleDTO.getCurrentPosition() != imagePuzzleDTO
				.getOriginalPosition()) {
			image11.setPadding(paddingPuzzled, paddingPuzzled,
					paddingPuzzled, paddingPuzzled);
		} else {
			completeMap.put(image11.getTag().toString(), new Boolean(true));
			image11.setPadding(paddingCorrect, paddingCorrect,
					paddingCorrect, paddingCorrect);
		}

		imagePick = puzzleUtil.getNextNumberFiveDim();
		image12.setImageBitmap(imageList.get(imagePick));
		image12.setTag("Image" + 12);
		imagePuzzleDTO = new ImagePuzzleDTO();
		imagePuzzleDTO.setImageItem("Image"
				+ String.valueOf(imageList.indexOf(imageList.get(imagePick)) + 1));
		imagePuzzleDTO.setCurrentPosition((12));
		imagePuzzleDTO.setOriginalPosition(imageList.indexOf(imageList
				.get(imagePick)) + 1);
		imageArrangeList.add(imagePuzzleDTO);
		if (imagePuzzleDTO.getCurrentPosition() != imagePuzzleDTO
				.getOriginalPosition()) {
			image12.setPadding(paddingPuzzled, paddingPuzzled,
					paddingPuzzled, paddingPuzzled);
		} else {
			completeMap.put(image12.getTag().toString(), new Boolean(true));
			image12.setPadding(paddingCorrect, paddingCorrect,
					paddingCorrect, paddingCorrect);
		}

		imagePick = puzzleUtil.getNextNumberFiveDim();
		image13.setImageBitmap(imageList.get(imagePick));
		image13.setTag("Image" + 13);
		imagePuzzleDTO = new ImagePuzzleDTO();
		imagePuzzleDTO.setImageItem("Image"
				+ String.valueOf(imageList.indexOf(imageList.get(imagePick)) + 1));
		imagePuzzleDTO.setCurrentPosition((13));
		imagePuzzleDTO.setOriginalPosition(imageList.indexOf(imageList
				.get(imagePick)) + 1);
		imageArrangeList.add(imagePuzzleDTO);
		if (imagePuzzleDTO.getCurrentPosition() != imagePuzzleDTO
				.getOriginalPosition()) {
			image13.setPadding(paddingPuzzled, paddingPuzzled,
					paddingPuzzled, paddingPuzzled);
		} else {
			completeMap.put(image13.getTag().toString(), new Boolean(true));
			image13.setPadding(paddingCorrect, paddingCorrect,
					paddingCorrect, paddingCorrect);
		}
		imagePick = puzzleUtil.getNextNumberFiveDim();
		image14.setImageBitmap(imageList.get(imagePick));
		image14.setTag("Image" + 14);
		imagePuzzleDTO = new ImagePuzzleDTO();
		imagePuzzleDTO.setImageItem("Image"
				+ String.valueOf(imageList.indexOf(imageList.get(imagePick)) + 1));
		imagePuzzleDTO.setCurrentPosition((14));
		imagePuzzleDTO.setOriginalPosition(imageList.indexOf(imageList
				.get(imagePick)) + 1);
		imageArrangeList.add(imagePuzzleDTO);
		if (imagePuzzleDTO.getCurrentPosition() != imagePuzzleDTO
				.getOriginalPosition()) {
			image14.setPadding(paddingPuzzled, paddingPuzzled,
					paddingPuzzled, paddingPuzzled);
		} else {
			completeMap.put(image14.getTag().toString(), new Boolean(true));
			image14.setPadding(paddingCorrect, paddingCorrect,
					paddingCorrect, paddingCorrect);
		}

		imagePick = puzzleUtil.getNextNumberFiveDim();
		image15.setImageBitmap(imageList.get(imagePick));
		image15.setTag("Image" + 15);
		imagePuzzleDTO = new ImagePuzzleDTO();
		imagePuzzleDTO.setImageItem("Image"
				+ String.valueOf(imageList.indexOf(imageList.get(imagePick)) + 1));
		imagePuzzleDTO.setCurrentPosition((15));
		imagePuzzleDTO.setOriginalPosition(imageList.indexOf(imageList
				.get(imagePick)) + 1);
		imageArrangeList.add(imagePuzzleDTO);
		if (imagePuzzleDTO.getCurrentPosition() != imagePuzzleDTO
				.getOriginalPosition()) {
			image15.setPadding(paddingPuzzled, paddingPuzzled,
					paddingPuzzled, paddingPuzzled);
		} else {
			completeMap.put(image15.getTag().toString(), new Boolean(true));
			image15.setPadding(paddingCorrect, paddingCorrect,
					paddingCorrect, paddingCorrect);
		}

		imagePick = puzzleUtil.getNextNumberFiveDim();
		image16.setImageBitmap(imageList.get(imagePick));
		image16.setTag("Image" + 16);
		imagePuzzleDTO = new ImagePuzzleDTO();
		imagePuzzleDTO.setImageItem("Image"
				+ String.valueOf(imageList.indexOf(imageList.get(imagePick)) + 1));
		imagePuzzleDTO.setCurrentPosition((16));
		imagePuzzleDTO.setOriginalPosition(imageList.indexOf(imageList
				.get(imagePick)) + 1);
		imageArrangeList.add(imagePuzzleDTO);
		if (imagePuzzleDTO.getCurrentPosition() != imagePuzzleDTO
				.getOriginalPosition()) {
			image16.setPadding(paddingPuzzled, paddingPuzzled,
					paddingPuzzled, paddingPuzzled);
		} else {
			completeMap.put(image16.getTag().toString(), new Boolean(true));
			image16.setPadding(paddingCorrect, paddingCorrect,
					paddingCorrect, paddingCorrect);
		}

		imagePick = puzzleUtil.getNextNumberFiveDim();
		image17.setImageBitmap(imageList.get(imagePick));
		image17.setTag("Image" + 17);
		imagePuzzleDTO = new ImagePuzzleDTO();
		imagePuzzleDTO.setImageItem("Image"
				+ String.valueOf(imageList.indexOf(imageList.get(imagePick)) + 1));
		imagePuzzleDTO.setCurrentPosition((17));
		imagePuzzleDTO.setOriginalPosition(imageList.indexOf(imageList
				.get(imagePick)) + 1);
		imageArrangeList.add(imagePuzzleDTO);
		if (imagePuzzleDTO.getCurrentPosition() != imagePuzzleDTO
				.getOriginalPosition()) {
			image17.setPadding(paddingPuzzled, paddingPuzzled,
					paddingPuzzled, paddingPuzzled);
		} else {
			completeMap.put(image17.getTag().toString(), new Boolean(true));
			image17.setPadding(paddingCorrect, paddingCorrect,
					paddingCorrect, paddingCorrect);
		}

		imagePick = puzzleUtil.getNextNumberFiveDim();
		image18.setImageBitmap(imageList.get(imagePick));
		image18.setTag("Image" + 18);
		imagePuzzleDTO = new ImagePuzzleDTO();
		imagePuzzleDTO.setImageItem("Image"
				+ String.valueOf(imageList.indexOf(imageList.get(imagePick)) + 1));
		imagePuzzleDTO.setCurrentPosition((18));
		imagePuzzleDTO.setOriginalPosition(imageList.indexOf(imageList
				.get(imagePick)) + 1);
		imageArrangeList.add(imagePuzzleDTO);
		if (imagePuzzleDTO.getCurrentPosition() != imagePuzzleDTO
				.getOriginalPosition()) {
			image18.setPadding(paddingPuzzled, paddingPuzzled,
					paddingPuzzled, paddingPuzzled);
		} else {
			completeMap.put(image18.getTag().toString(), new Boolean(true));
			image18.setPadding(paddingCorrect, paddingCorrect,
					paddingCorrect, paddingCorrect);
		}

		imagePick = puzzleUtil.getNextNumberFiveDim();
		image19.setImageBitmap(imageList.get(imagePick));
		image19.setTag("Image" + 19);
		imagePuzzleDTO = new ImagePuzzleDTO();
		imagePuzzleDTO.setImageItem("Image"
				+ String.valueOf(imageList.indexOf(imageList.get(imagePick)) + 1));
		imagePuzzleDTO.setCurrentPosition((19));
		imagePuzzleDTO.setOriginalPosition(imageList.indexOf(imageList
				.get(imagePick)) + 1);
		imageArrangeList.add(imagePuzzleDTO);
		if (imagePuzzleDTO.getCurrentPosition() != imagePuzzleDTO
				.getOriginalPosition()) {
			image19.setPadding(paddingPuzzled, paddingPuzzled,
					paddingPuzzled, paddingPuzzled);
		} else {
			completeMap.put(image19.getTag().toString(), new Boolean(true));
			image19.setPadding(paddingCorrect, paddingCorrect,
					paddingCorrect, paddingCorrect);
		}

		imagePick = puzzleUtil.getNextNumberFiveDim();
		image20.setImageBitmap(imageList.get(imagePick));
		image20.setTag("Image" + 20);
		imagePuzzleDTO = new ImagePuzzleDTO();
		imagePuzzleDTO.setImageItem("Image"
				+ String.valueOf(imageList.indexOf(imageList.get(imagePick)) + 1));
		imagePuzzleDTO.setCurrentPosition((20));
		imagePuzzleDTO.setOriginalPosition(imageList.indexOf(imageList
				.get(imagePick)) + 1);
		imageArrangeList.add(imagePuzzleDTO);
		if (imagePuzzleDTO.getCurrentPosition() != imagePuzzleDTO
				.getOriginalPosition()) {
			image20.setPadding(paddingPuzzled, paddingPuzzled,
					paddingPuzzled, paddingPuzzled);
		} else {
			completeMap.put(image20.getTag().toString(), new Boolean(true));
			image20.setPadding(paddingCorrect, paddingCorrect,
					paddingCorrect, paddingCorrect);
		}

		imagePick = puzzleUtil.getNextNumberFiveDim();
		image21.setImageBitmap(imageList.get(imagePick));
		image21.setTag("Image" + 21);
		imagePuzzleDTO = new ImagePuzzleDTO();
		imagePuzzleDTO.setImageItem("Image"
				+ String.valueOf(imageList.indexOf(imageList.get(imagePick)) + 1));
		imagePuzzleDTO.setCurrentPosition((21));
		imagePuzzleDTO.setOriginalPosition(imageList.indexOf(imageList
				.get(imagePick)) + 1);
		imageArrangeList.add(imagePuzzleDTO);
		if (imagePuzzleDTO.getCurrentPosition() != imagePuzzleDTO
				.getOriginalPosition()) {
			image21.setPadding(paddingPuzzled, paddingPuzzled,
					paddingPuzzled, paddingPuzzled);
		} else {
			completeMap.put(image21.getTag().toString(), new Boolean(true));
			image21.setPadding(paddingCorrect, paddingCorrect,
					paddingCorrect, paddingCorrect);
		}

		imagePick = puzzleUtil.getNextNumberFiveDim();
		image22.setImageBitmap(imageList.get(imagePick));
		image22.setTag("Image" + 22);
		imagePuzzleDTO = new ImagePuzzleDTO();
		imagePuzzleDTO.setImageItem("Image"
				+ String.valueOf(imageList.indexOf(imageList.get(imagePick)) + 1));
		imagePuzzleDTO.setCurrentPosition((22));
		imagePuzzleDTO.setOriginalPosition(imageList.indexOf(imageList
				.get(imagePick)) + 1);
		imageArrangeList.add(imagePuzzleDTO);
		if (imagePuzzleDTO.getCurrentPosition() != imagePuzzleDTO
				.getOriginalPosition()) {
			image22.setPadding(paddingPuzzled, paddingPuzzled,
					paddingPuzzled, paddingPuzzled);
		} else {
			completeMap.put(image22.getTag().toString(), new Boolean(true));
			image22.setPadding(paddingCorrect, paddingCorrect,
					paddingCorrect, paddingCorrect);
		}

		imagePick = puzzleUtil.getNextNumberFiveDim();
		image23.setImageBitmap(imageList.get(imagePick));
		image23.setTag("Image" + 23);
		imagePuzzleDTO = new ImagePuzzleDTO();
		imagePuzzleDTO.setImageItem("Image"
				+ String.valueOf(imageList.indexOf(imageList.get(imagePick)) + 1));
		imagePuzzleDTO.setCurrentPosition((23));
		imagePuzzleDTO.setOriginalPosition(imageList.indexOf(imageList
				.get(imagePick)) + 1);
		imageArrangeList.add(imagePuzzleDTO);
		if (imagePuzzleDTO.getCurrentPosition() != imagePuzzleDTO
				.getOriginalPosition()) {
			image23.setPadding(paddingPuzzled, paddingPuzzled,
					paddingPuzzled, paddingPuzzled);
		} else {
			completeMap.put(image23.getTag().toString(), new Boolean(true));
			image23.setPadding(paddingCorrect, paddingCorrect,
					paddingCorrect, paddingCorrect);
		}

		imagePick = puzzleUtil.getNextNumberFiveDim();
		image24.setImageBitmap(imageList.get(imagePick));
		image24.setTag("Image" + 24);
		imagePuzzleDTO = new ImagePuzzleDTO();
		imagePuzzleDTO.setImageItem("Image"
				+ String.valueOf(imageList.indexOf(imageList.get(imagePick)) + 1));
		imagePuzzleDTO.setCurrentPosition((24));
		imagePuzzleDTO.setOriginalPosition(imageList.indexOf(imageList
				.get(imagePick)) + 1);
		imageArrangeList.add(imagePuzzleDTO);
		if (imagePuzzleDTO.getCurrentPosition() != imagePuzzleDTO
				.getOriginalPosition()) {
			image24.setPadding(paddingPuzzled, paddingPuzzled,
					paddingPuzzled, paddingPuzzled);
		} else {
			completeMap.put(image24.getTag().toString(), new Boolean(true));
			image24.setPadding(paddingCorrect, paddingCorrect,
					paddingCorrect, paddingCorrect);
		}

		imagePick = puzzleUtil.getNextNumberFiveDim();
		image25.setImageBitmap(imageList.get(imagePick));
		image25.setTag("Image" + 25);
		imagePuzzleDTO = new ImagePuzzleDTO();
		imagePuzzleDTO.setImageItem("Image"
				+ String.valueOf(imageList.indexOf(imageList.get(imagePick)) + 1));
		imagePuzzleDTO.setCurrentPosition((25));
		imagePuzzleDTO.setOriginalPosition(imageList.indexOf(imageList
				.get(imagePick)) + 1);
		imageArrangeList.add(imagePuzzleDTO);
		if (imagePuzzleDTO.getCurrentPosition() != imagePuzzleDTO
				.getOriginalPosition()) {
			image25.setPadding(paddingPuzzled, paddingPuzzled,
					paddingPuzzled, paddingPuzzled);
		} else {
			completeMap.put(image25.getTag().toString(), new Boolean(true));
			image25.setPadding(paddingCorrect, paddingCorrect,
					paddingCorrect, paddingCorrect);
		}

		// Cleared after the 25 picks; getPuzzleUtil then builds a new instance on demand.
		puzzleUtil = null;

	}

	/**
	 * Finds the tile under a drop point. It refreshes each tile's hit rectangle in the parent's
	 * coordinates, then takes the first of slots 1 to 25 whose rectangle contains the point and
	 * which is not the dragged tile. The dragged tile must be skipped because it is centered on
	 * the finger and would always match. On a hit, targetView is set and true is returned;
	 * otherwise targetView keeps its old value and false is returned.
	 */
	public boolean decideTargetBlock(int x, int y) {
		boolean isTarget = true;
		// Rectangles are read fresh each time because swaps move the views.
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
		image17.getHitRect(hitRect17);
		image18.getHitRect(hitRect18);
		image19.getHitRect(hitRect19);
		image20.getHitRect(hitRect20);
		image21.getHitRect(hitRect21);
		image22.getHitRect(hitRect22);
		image23.getHitRect(hitRect23);
		image24.getHitRect(hitRect24);
		image25.getHitRect(hitRect25);

		// Checked in slot order, so where rectangles overlap, the lower-numbered tile wins.
		if (hitRect1.contains(x, y)
				&& (!currentSelection.equalsIgnoreCase("Image1"))) {
			isTarget = true;
			targetView = image1;
		} else if (hitRect2.contains(x, y)
				&& (!currentSelection.equalsIgnoreCase("Image2"))) {
			isTarget = true;
			targetView = image2;
		} else if (hitRect3.contains(x, y)
				&& (!currentSelection.equalsIgnoreCase("Image3"))) {
			isTarget = true;
			targetView = image3;
		} else if (hitRect4.contains(x, y)
				&& (!currentSelection.equalsIgnoreCase("Image4"))) {
			isTarget = true;
			targetView = image4;
		} else if (hitRect5.contains(x, y)
				&& (!currentSelection.equalsIgnoreCase("Image5"))) {
			isTarget = true;
			targetView = image5;
		} else if (hitRect6.contains(x, y)
				&& (!currentSelection.equalsIgnoreCase("Image6"))) {
			isTarget = true;
			targetView = image6;
		} else if (hitRect7.contains(x, y)
				&& (!currentSelection.equalsIgnoreCase("Image7"))) {
			isTarget = true;
			targetView = image7;
		} else if (hitRect8.contains(x, y)
				&& (!currentSelection.equalsIgnoreCase("Image8"))) {
			isTarget = true;
			targetView = image8;
		} else if (hitRect9.contains(x, y)
				&& (!currentSelection.equalsIgnoreCase("Image9"))) {
			isTarget = true;
			targetView = image9;
		} else if (hitRect10.contains(x, y)
				&& (!currentSelection.equalsIgnoreCase("Image10"))) {
			isTarget = true;
			targetView = image10;
		} else if (hitRect11.contains(x, y)
				&& (!currentSelection.equalsIgnoreCase("Image11"))) {
			isTarget = true;
			targetView = image11;
		} else if (hitRect12.contains(x, y)
				&& (!currentSelection.equalsIgnoreCase("Image12"))) {
			isTarget = true;
			targetView = image12;
		} else if (hitRect13.contains(x, y)
				&& (!currentSelection.equalsIgnoreCase("Image13"))) {
			isTarget = true;
			targetView = image13;
		} else if (hitRect14.contains(x, y)
				&& (!currentSelection.equalsIgnoreCase("Image14"))) {
			isTarget = true;
			targetView = image14;
		} else if (hitRect15.contains(x, y)
				&& (!currentSelection.equalsIgnoreCase("Image15"))) {
			isTarget = true;
			targetView = image15;
		} else if (hitRect16.contains(x, y)
				&& (!currentSelection.equalsIgnoreCase("Image16"))) {
			isTarget = true;
			targetView = image16;
		} else if (hitRect17.contains(x, y)
				&& (!currentSelection.equalsIgnoreCase("Image17"))) {
			isTarget = true;
			targetView = image17;
		} else if (hitRect18.contains(x, y)
				&& (!currentSelection.equalsIgnoreCase("Image18"))) {
			isTarget = true;
			targetView = image18;
		} else if (hitRect19.contains(x, y)
				&& (!currentSelection.equalsIgnoreCase("Image19"))) {
			isTarget = true;
			targetView = image19;
		} else if (hitRect20.contains(x, y)
				&& (!currentSelection.equalsIgnoreCase("Image20"))) {
			isTarget = true;
			targetView = image20;
		} else if (hitRect21.contains(x, y)
				&& (!currentSelection.equalsIgnoreCase("Image21"))) {
			isTarget = true;
			targetView = image21;
		} else if (hitRect22.contains(x, y)
				&& (!currentSelection.equalsIgnoreCase("Image22"))) {
			isTarget = true;
			targetView = image22;
		} else if (hitRect23.contains(x, y)
				&& (!currentSelection.equalsIgnoreCase("Image23"))) {
			isTarget = true;
			targetView = image23;
		} else if (hitRect24.contains(x, y)
				&& (!currentSelection.equalsIgnoreCase("Image24"))) {
			isTarget = true;
			targetView = image24;
		} else if (hitRect25.contains(x, y)
				&& (!currentSelection.equalsIgnoreCase("Image25"))) {
			isTarget = true;
			targetView = image25;
		} else {
			// The drop landed outside every other tile, for example beyond the board, and the
			// caller sends the dragged tile back.
			isTarget = false;
		}

		return isTarget;
	}

	/**
	 * Returns the DatabaseUtil given to setDatabaseUtil if there is one; otherwise it builds a new
	 * instance on every call, since nothing is cached.
	 */
	public DatabaseUtil getDatabaseUtil() {
		return (databaseUtil != null ? databaseUtil : new DatabaseUtil(
				getApplicationContext()));
	}

	/**
	 * Follows the same rule for PuzzleUtil, but uses the one-argument constructor. The field is
	 * non-null only after setPuzzleUtil, or between createImageArrays and the end of
	 * createPuzzleImage.
	 */
	public PuzzleUtil getPuzzleUtil() {
		return (puzzleUtil != null ? puzzleUtil : new PuzzleUtil(
				getApplicationContext()));
	}

	/**
	 * True only for one of the 25 tile views, compared by reference; onTouch uses it so that only
	 * a tile can start a drag.
	 */
	public boolean isViewIsImage(View view) {
		boolean isImage = false;
		if (view == image1 || view == image2 || view == image3
				|| view == image4 || view == image5 || view == image6
				|| view == image7 || view == image8 || view == image9
				|| view == image10 || view == image11 || view == image12
				|| view == image13 || view == image14 || view == image15
				|| view == image16 || view == image17 || view == image18
				|| view == image19 || view == image20 || view == image21
				|| view == image22 || view == image23 || view == image24
				|| view == image25) {
			isImage = true;
		} else {
			isImage = false;
		}

		return isImage;
	}

	/**
	 * The exact complement of isViewIsImage: true for mainLayout or any other view, which is how
	 * onTouch recognises move events delivered to the layout.
	 */
	public boolean isViewNotImage(View view) {
		boolean isNotImage = false;
		if (view != image1 && view != image2 && view != image3
				&& view != image4 && view != image5 && view != image6
				&& view != image7 && view != image8 && view != image9
				&& view != image10 && view != image11 && view != image12
				&& view != image13 && view != image14 && view != image15
				&& view != image16 && view != image17 && view != image18
				&& view != image19 && view != image20 && view != image21
				&& view != image22 && view != image23 && view != image24
				&& view != image25) {
			isNotImage = true;
		} else {
			isNotImage = false;
		}

		return isNotImage;
	}

	/**
	 * Restarts the game with a new shuffle. Flags are reset before the tiles are re-dealt, the
	 * views return to their home slots, and the counters and clock start over. The listeners
	 * attached in onCreate stay on the same view objects, so nothing is re-registered. Because
	 * updateUI runs with timeSec at 0, the clock shows one second right away.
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
		moveCountView.setText("Moves : " + String.valueOf(move));
	}

	/**
	 * For the first three presses, opens the hint screen with the image name under the key somkey;
	 * from the fourth press on it shows a toast instead. The counter rises on every press, refused
	 * ones included.
	 */
	public void onPuzzleHintScreenClick(View view) {
		if (hintCount < 3) {
			Intent openHintPage = new Intent(getBaseContext(),
					HintPageActivity.class);
			openHintPage.putExtra("somkey", puzzleDTO.getImageName());
			startActivity(openHintPage);
		} else {
			Toast.makeText(
					this,
					"Sorry, Only Three UDRS for Level 3(5*5) Puzzle.",
					Toast.LENGTH_LONG).show();
		}
		hintCount++;
	}

	/**
	 * A drag starts with ACTION_DOWN on a tile, which records where the tile began, raises it
	 * above the others and returns false. ACTION_MOVE repositions the dragged tile only when the
	 * event reaches a non-tile view such as mainLayout, so the coordinates are in the same space
	 * as the tiles' margins and hit rectangles. ACTION_UP either swaps with the tile under the
	 * finger or snaps the dragged tile back, and in every case ends the drag.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent motion) {
		boolean flag = true;
		// Coordinates are relative to the view the event was delivered to.
		int pixelX = (int) motion.getX();
		int pixelY = (int) motion.getY();

		switch (motion.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (isViewIsImage(view)) {
				recordCurrentSelection(view);
				currentView = (ImageView) view;
				dragging = true;
				flag = false;
			}
			break;

		case MotionEvent.ACTION_MOVE:
			// Moves delivered to a tile itself are ignored.
			if (isViewNotImage(view) && dragging) {
				setAbsoluteLocationCentered(currentView, pixelX, pixelY);

			}
			break;

		case MotionEvent.ACTION_UP:
			if (dragging) {
				boolean flag1 = decideTargetBlock(pixelX, pixelY);
				if (!flag1) {

					// No other tile lies under the finger, so the recorded start margins are
					// restored.
					getBackPosition(currentView,
							currentSelectionPixelX, currentSelectionPixelY);
				} else {

					// The drop hit another tile, so the two tiles trade places and one move is
					// counted.
					setSameAbsoluteLocation(currentView,
							targetView);

				}
			}
			// Cleared on every up, including one with no drag in progress, so a later move cannot
			// shift the last dragged tile.
			dragging = false;
			flag = false;
			break;
		}

		return flag;
	}

	/**
	 * Puts view n at its home slot: column (n-1) % 5 and row (n-1) / 5, each margin being that
	 * index times the tile size plus gap. With 144 px tiles and gap 0, view 13 lands at (288,
	 * 288). Every view gets fresh layout params of the same square size.
	 */
	public void prepareImages() {
		int screenWidth = metrics.widthPixels - imageBorderPadding;
		RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
				screenWidth / matrixLoad, screenWidth / matrixLoad);
		layoutParams1.leftMargin = 0;
		layoutParams1.topMargin = 0;
		image1.setLayoutParams(layoutParams1);

		RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
				screenWidth / matrixLoad, screenWidth / matrixLoad);
		layoutParams2.leftMargin = (screenWidth / matrixLoad) + gap;
		layoutParams2.topMargin = 0;
		image2.setLayoutParams(layoutParams2);

		RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(
				screenWidth / matrixLoad, screenWidth / matrixLoad);
		layoutParams3.leftMargin = ((screenWidth / matrixLoad) + gap) * 2;
		layoutParams3.topMargin = 0;
		image3.setLayoutParams(layoutParams3);

		RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(
				screenWidth / matrixLoad, screenWidth / matrixLoad);
		layoutParams4.leftMargin = ((screenWidth / matrixLoad) + gap) * 3;
		layoutParams4.topMargin = 0;
		image4.setLayoutParams(layoutParams4);

		RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(
				screenWidth / matrixLoad, screenWidth / matrixLoad);
		layoutParams5.leftMargin = ((screenWidth / matrixLoad) + gap) * 4;
		layoutParams5.topMargin = 0;
		image5.setLayoutParams(layoutParams5);

		RelativeLayout.LayoutParams layoutParams6 = new RelativeLayout.LayoutParams(
				screenWidth / matrixLoad, screenWidth / matrixLoad);
		layoutParams6.leftMargin = 0;
		layoutParams6.topMargin = (screenWidth / matrixLoad) + gap;
		image6.setLayoutParams(layoutParams6);

		RelativeLayout.LayoutParams layoutParams7 = new RelativeLayout.LayoutParams(
				screenWidth / matrixLoad, screenWidth / matrixLoad);
		layoutParams7.leftMargin = (screenWidth / matrixLoad) + gap;
		layoutParams7.topMargin = (screenWidth / matrixLoad) + gap;
		image7.setLayoutParams(layoutParams7);

		RelativeLayout.LayoutParams layoutParams8 = new RelativeLayout.LayoutParams(
				screenWidth / matrixLoad, screenWidth / matrixLoad);
		layoutParams8.leftMargin = ((screenWidth / matrixLoad) + gap) * 2;
		layoutParams8.topMargin = (screenWidth / matrixLoad) + gap;
		image8.setLayoutParams(layoutParams8);

		RelativeLayout.LayoutParams layoutParams9 = new RelativeLayout.LayoutParams(
				screenWidth / matrixLoad, screenWidth / matrixLoad);
		layoutParams9.leftMargin = ((screenWidth / matrixLoad) + gap) * 3;
		layoutParams9.topMargin = (screenWidth / matrixLoad) + gap;
		image9.setLayoutParams(layoutParams9);

		RelativeLayout.LayoutParams layoutParams10 = new RelativeLayout.LayoutParams(
				screenWidth / matrixLoad, screenWidth / matrixLoad);
		layoutParams10.leftMargin = ((screenWidth / matrixLoad) + gap) * 4;
		layoutParams10.topMargin = (screenWidth / matrixLoad) + gap;
		image10.setLayoutParams(layoutParams10);

		RelativeLayout.LayoutParams layoutParams11 = new RelativeLayout.LayoutParams(
				screenWidth / matrixLoad, screenWidth / matrixLoad);
		layoutParams11.leftMargin = 0;
		layoutParams11.topMargin = ((screenWidth / matrixLoad) + gap) * 2;
		image11.setLayoutParams(layoutParams11);

		RelativeLayout.LayoutParams layoutParams12 = new RelativeLayout.LayoutParams(
				screenWidth / matrixLoad, screenWidth / matrixLoad);
		layoutParams12.leftMargin = (screenWidth / matrixLoad) + gap;
		layoutParams12.topMargin = ((screenWidth / matrixLoad) + gap) * 2;
		image12.setLayoutParams(layoutParams12);

		RelativeLayout.LayoutParams layoutParams13 = new RelativeLayout.LayoutParams(
				screenWidth / matrixLoad, screenWidth / matrixLoad);
		layoutParams13.leftMargin = ((screenWidth / matrixLoad) + gap) * 2;
		layoutParams13.topMargin = ((screenWidth / matrixLoad) + gap) * 2;
		image13.setLayoutParams(layoutParams13);

		RelativeLayout.LayoutParams layoutParams14 = new RelativeLayout.LayoutParams(
				screenWidth / matrixLoad, screenWidth / matrixLoad);
		layoutParams14.leftMargin = ((screenWidth / matrixLoad) + gap) * 3;
		layoutParams14.topMargin = ((screenWidth / matrixLoad) + gap) * 2;
		image14.setLayoutParams(layoutParams14);

		RelativeLayout.LayoutParams layoutParams15 = new RelativeLayout.LayoutParams(
				screenWidth / matrixLoad, screenWidth / matrixLoad);
		layoutParams15.leftMargin = ((screenWidth / matrixLoad) + gap) * 4;
		layoutParams15.topMargin = ((screenWidth / matrixLoad) + gap) * 2;
		image15.setLayoutParams(layoutParams15);

		RelativeLayout.LayoutParams layoutParams16 = new RelativeLayout.LayoutParams(
				screenWidth / matrixLoad, screenWidth / matrixLoad);
		layoutParams16.leftMargin = 0;
		layoutParams16.topMargin = ((screenWidth / matrixLoad) + gap) * 3;
		image16.setLayoutParams(layoutParams16);

		RelativeLayout.LayoutParams layoutParams17 = new RelativeLayout.LayoutParams(
				screenWidth / matrixLoad, screenWidth / matrixLoad);
		layoutParams17.leftMargin = (screenWidth / matrixLoad) + gap;
		layoutParams17.topMargin = ((screenWidth / matrixLoad) + gap) * 3;
		image17.setLayoutParams(layoutParams17);

		RelativeLayout.LayoutParams layoutParams18 = new RelativeLayout.LayoutParams(
				screenWidth / matrixLoad, screenWidth / matrixLoad);
		layoutParams18.leftMargin = ((screenWidth / matrixLoad) + gap) * 2;
		layoutParams18.topMargin = ((screenWidth / matrixLoad) + gap) * 3;
		image18.setLayoutParams(layoutParams18);

		RelativeLayout.LayoutParams layoutParams19 = new RelativeLayout.LayoutParams(
				screenWidth / matrixLoad, screenWidth / matrixLoad);
		layoutParams19.leftMargin = ((screenWidth / matrixLoad) + gap) * 3;
		layoutParams19.topMargin = ((screenWidth / matrixLoad) + gap) * 3;
		image19.setLayoutParams(layoutParams19);

		RelativeLayout.LayoutParams layoutParams20 = new RelativeLayout.LayoutParams(
				screenWidth / matrixLoad, screenWidth / matrixLoad);
		layoutParams20.leftMargin = ((screenWidth / matrixLoad) + gap) * 4;
		layoutParams20.topMargin = ((screenWidth / matrixLoad) + gap) * 3;
		image20.setLayoutParams(layoutParams20);

		RelativeLayout.LayoutParams layoutParams21 = new RelativeLayout.LayoutParams(
				screenWidth / matrixLoad, screenWidth / matrixLoad);
		layoutParams21.leftMargin = 0;
		layoutParams21.topMargin = ((screenWidth / matrixLoad) + gap) * 4;
		image21.setLayoutParams(layoutParams21);

		RelativeLayout.LayoutParams layoutParams22 = new RelativeLayout.LayoutParams(
				screenWidth / matrixLoad, screenWidth / matrixLoad);
		layoutParams22.leftMargin = (screenWidth / matrixLoad) + gap;
		layoutParams22.topMargin = ((screenWidth / matrixLoad) + gap) * 4;
		image22.setLayoutParams(layoutParams22);

		RelativeLayout.LayoutParams layoutParams23 = new RelativeLayout.LayoutParams(
				screenWidth / matrixLoad, screenWidth / matrixLoad);
		layoutParams23.leftMargin = ((screenWidth / matrixLoad) + gap) * 2;
		layoutParams23.topMargin = ((screenWidth / matrixLoad) + gap) * 4;
		image23.setLayoutParams(layoutParams23);

		RelativeLayout.LayoutParams layoutParams24 = new RelativeLayout.LayoutParams(
				screenWidth / matrixLoad, screenWidth / matrixLoad);
		layoutParams24.leftMargin = ((screenWidth / matrixLoad) + gap) * 3;
		layoutParams24.topMargin = ((screenWidth / matrixLoad) + gap) * 4;
		image24.setLayoutParams(layoutParams24);

		RelativeLayout.LayoutParams layoutParams25 = new RelativeLayout.LayoutParams(
				screenWidth / matrixLoad, screenWidth / matrixLoad);
		layoutParams25.leftMargin = ((screenWidth / matrixLoad) + gap) * 4;
		layoutParams25.topMargin = ((screenWidth / matrixLoad) + gap) * 4;
		image25.setLayoutParams(layoutParams25);
	}

	/**
	 * Saves the tile's current margins as the start point for getBackPosition and for the swap,
	 * raises the tile so it draws over its siblings while dragged, and stores its slot name. The
	 * name comes from which field the view is, not from its tag, and matches the fixed names
	 * decideTargetBlock compares against.
	 */
	public void recordCurrentSelection(View view) {
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view
				.getLayoutParams();

		currentSelectionPixelX = layoutParams.leftMargin;
		currentSelectionPixelY = layoutParams.topMargin;
		// bringToFront changes drawing and touch order among the layout's children; the view stays
		// where its margins put it.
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
		} else if (view == image10) {
			currentSelection = "Image10";
		} else if (view == image11) {
			currentSelection = "Image11";
		} else if (view == image12) {
			currentSelection = "Image12";
		} else if (view == image13) {
			currentSelection = "Image13";
		} else if (view == image14) {
			currentSelection = "Image14";
		} else if (view == image15) {
			currentSelection = "Image15";
		} else if (view == image16) {
			currentSelection = "Image16";
		} else if (view == image17) {
			currentSelection = "Image17";
		} else if (view == image18) {
			currentSelection = "Image18";
		} else if (view == image19) {
			currentSelection = "Image19";
		} else if (view == image20) {
			currentSelection = "Image20";
		} else if (view == image21) {
			currentSelection = "Image21";
		} else if (view == image22) {
			currentSelection = "Image22";
		} else if (view == image23) {
			currentSelection = "Image23";
		} else if (view == image24) {
			currentSelection = "Image24";
		} else if (view == image25) {
			currentSelection = "Image25";
		}
	}

	/**
	 * Lets a caller supply the DatabaseUtil used when saving a result; without one, each save
	 * builds its own.
	 */
	public void setDatabaseUtil(DatabaseUtil dbImplementation) {
		databaseUtil = dbImplementation;
	}

	/**
	 * Sets the instance getPuzzleUtil returns, until createImageArrays or createPuzzleImage
	 * reassign the field.
	 */
	public void setPuzzleUtil(PuzzleUtil puzzleImplementation) {
		puzzleUtil = puzzleImplementation;
	}

	/**
	 * Saves the finished game according to puzzleDTO's status. With P it stores this game's moves
	 * and time, sets played times to 1 and flags a new record. With C it keeps the better result:
	 * fewer moves win, equal moves are settled by total seconds, and played times goes up by one
	 * before saving. Any other status saves nothing and leaves newRecord false.
	 */
	public void updateDatabaseOnSuccess() {

		if (puzzleDTO.getStatus().equalsIgnoreCase("P")) {
			puzzleDTO.setMoves(String.valueOf(move));
			puzzleDTO.setTime(String.valueOf(timerTime));
			puzzleDTO.setPlayedTimes(String.valueOf(1));
			newRecord = true;
			getDatabaseUtil().insertUpdatePuzzleData(puzzleDTO);
		} else if (puzzleDTO.getStatus().equalsIgnoreCase("C")) {

			// Stored moves are a decimal string; a non-numeric value throws NumberFormatException
			// here.
			if (move < Integer.parseInt(puzzleDTO.getMoves())) {
				puzzleDTO.setMoves(String.valueOf(move));
				puzzleDTO.setTime(String.valueOf(timerTime));
				newRecord = true;
			} else if (move == Integer.parseInt(puzzleDTO.getMoves())) {
				// Example: 40 moves in "2 : 50" is 170 s; against a stored 40 moves at "3 : 5",
				// which parses to 185 s, this game becomes the record.
				int currentSeconds = timeMin * 60 + timeSec;
				String[] time = puzzleDTO.getTime().split(":");
				int storedSeconds = Integer.parseInt(time[0].trim()) * 60
						+ Integer.parseInt(time[1].trim());
				// A tie on both moves and time keeps the stored result.
				if (currentSeconds < storedSeconds) {
					puzzleDTO.setMoves(String.valueOf(move));
					puzzleDTO.setTime(String.valueOf(timerTime));
					newRecord = true;
				}

			}
			// Played times rises for every completion with status C, whether or not it set a
			// record.
			puzzleDTO.setPlayedTimes(String.valueOf(Integer.parseInt(puzzleDTO
					.getPlayedTimes()) + 1));
			getDatabaseUtil().insertUpdatePuzzleData(puzzleDTO);
		}
	}

	/**
	 * Posts delayed messages to the thread that created it, which here is the activity's main
	 * thread, so updateUI touches views on that thread; only message code 0 is used.
	 */
	class TimerHandler extends Handler {

		/**
		 * Each tick just re-enters updateUI, which decides whether to schedule the next one.
		 */
		@Override
		public void handleMessage(Message message) {
			FiveMatrixActivity.this.updateUI();
		}

		/**
		 * Keeps at most one tick pending: any queued code-0 message is removed before the next is
		 * posted delay milliseconds ahead.
		 */
		public void sleep(long delay) {
			this.removeMessages(0);
			sendMessageDelayed(obtainMessage(0), delay);
		}
	}

	/**
	 * Builds a banner ad view with the unit id below, adds it to the game_ad_layout container and
	 * requests an ad; if the layout has no such LinearLayout, findViewById returns null and
	 * addView throws.
	 */
	public void createAd() {
		String AD_ID = "YOUR_AD_UNIT_ID";
		adView = new AdView(this, AdSize.BANNER, AD_ID);

		LinearLayout layout = (LinearLayout) findViewById(R.id.game_ad_layout);
		layout.addView(adView);
		adView.loadAd(new AdRequest());
	}

	/**
	 * Drops the pending tick when the screen is left, so the clock stops with it.
	 */
	@Override
	protected void onDestroy() {
		// Uses the same code 0 that sleep posts, so no further updateUI runs after destroy.
		timerHandler.removeMessages(0);
		super.onDestroy();
	}
}
