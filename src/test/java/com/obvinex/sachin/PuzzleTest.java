/*
 * Robolectric tests for the puzzle side: the menu, the puzzle home, the three grid screens, hints,
 * the success screen, view-all, and the PuzzleUtil and DatabaseUtil logic. The helpers map a
 * puzzle activity to its board id, first tile id and grid size. They then move tiles by sending
 * down, move and up touches to the board and find tiles by their hit rectangles, so `solve` can
 * put every piece in place. Saved games go in through `store` and come out through `stored`.
 * Puzzle screens start either from the home's Next button or directly through `playing`, which
 * lets PuzzleUtil.deriveTarget choose the screen class. Each screen passes its PuzzleDTO to the
 * next under "PuzzleNow", and `handed` checks the target and returns that DTO.
 */
package com.obvinex.sachin;

import static com.obvinex.sachin.CenturiesTest.next;
import static com.obvinex.sachin.CenturiesTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 8-14: the menu, the puzzle home, play, restart and hint, the success screen, view all. */
@RunWith(RobolectricTestRunner.class)
public class PuzzleTest {

	/** A puzzle screen: its board, its first tile's id and its grid size. */
	static int[] board(Activity puzzle) {
		// Any activity that is neither a three- nor a four-grid screen gets the five-grid ids.
		if (puzzle instanceof ThreeMatrixActivity)
			return new int[] {R.id.three_dim_mainLayout_relative, R.id.three_dim_image_1, 3};
		if (puzzle instanceof FourMatrixActivity)
			return new int[] {R.id.four_dim_main_relative, R.id.four_dim_image_1, 4};
		return new int[] {R.id.five_dim_main_relative, R.id.five_dim_image_1, 5};
	}

	/** The text of a puzzle screen's header view, by its name after the grid's prefix. */
	static String header(Activity puzzle, String name) {
		// Grid size minus 3 picks the prefix: a four-grid screen asking for "move_count_view"
		// reads four_dim_move_count_view.
		String prefix = new String[] {"three_dim_", "four_dim_", "five_dim_"}[board(puzzle)[2] - 3];
		return text(puzzle, puzzle.getResources().getIdentifier(prefix + name, "id", puzzle.getPackageName()));
	}

	/** Drags one tile onto the point (x, y) of the board, as Android delivers the touches. */
	static void drag(Activity puzzle, View tile, int x, int y) {
		// Touches go to the board in the board's coordinates, while getHitRect gives a rectangle
		// in the tile's parent, so the tiles must be direct children of the board.
		ViewGroup board = (ViewGroup) puzzle.findViewById(board(puzzle)[0]);
		Rect from = new Rect();
		tile.getHitRect(from);
		// Down at the tile's centre, a move to the target, then up there. Idling afterwards runs
		// whatever the drop posted to the main looper.
		board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from.centerX(), from.centerY(), 0));
		board.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x, y, 0));
		board.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	static View tileAt(Activity puzzle, int slot) {
		int[] b = board(puzzle);
		// Tile size is the screen width minus 2, divided by the grid size. With a 320-pixel width
		// on a 3 by 3 grid, size is 106, so slot 4 (column 1, row 1) is probed at (159, 159).
		int size = (puzzle.getResources().getDisplayMetrics().widthPixels - 2) / b[2];
		int x = (slot % b[2]) * size + size / 2, y = (slot / b[2]) * size + size / 2;
		Rect hit = new Rect();
		// Tile ids are assumed to run consecutively from the first tile's id, one per cell.
		for (int k = 0; k < b[2] * b[2]; k++) {
			View tile = puzzle.findViewById(b[1] + k);
			tile.getHitRect(hit);
			if (hit.contains(x, y))
				return tile;
		}
		// No tile covers that slot's centre, so the board layout differs from what the size
		// formula expects.
		throw new AssertionError("no tile at slot " + slot);
	}

	/**
	 * Solves the board by dragging each piece onto its place, as a player who sees the pictures
	 * does, after wasting the given number of moves. Returns the moves made.
	 */
	@SuppressWarnings("unchecked")
	static int solve(Activity puzzle, int wasted) throws Exception {
		int[] b = board(puzzle);
		// Reads the screen's imageList field by reflection, so the field must not be private. Its
		// pieces are in solved order: piece i belongs in slot i.
		List<Bitmap> pieces = (List<Bitmap>) puzzle.getClass().getDeclaredField("imageList").get(puzzle);
		int moves = 0;
		// Each wasted move drags the tile at slot 0 onto slot 1, and counts it as a move.
		for (; moves < wasted; moves++) {
			View first = tileAt(puzzle, 0);
			Rect target = new Rect();
			tileAt(puzzle, 1).getHitRect(target);
			drag(puzzle, first, target.centerX(), target.centerY());
		}
		// Pieces are matched by bitmap identity (==), not by content. Each piece that is not yet
		// in its slot is dragged onto the tile that now sits there.
		for (int slot = 0; slot < b[2] * b[2]; slot++) {
			View there = tileAt(puzzle, slot);
			for (int k = 0; k < b[2] * b[2]; k++) {
				View tile = puzzle.findViewById(b[1] + k);
				if (((BitmapDrawable) ((ImageView) tile).getDrawable()).getBitmap() == pieces.get(slot) && tile != there) {
					// The screen must not finish before the last misplaced piece moves; after the
					// final drop, later slots find nothing to move.
					assertFalse("solved early", puzzle.isFinishing());
					Rect target = new Rect();
					there.getHitRect(target);
					drag(puzzle, tile, target.centerX(), target.centerY());
					moves++;
				}
			}
		}
		// The total counts the wasted swaps plus one drag per misplaced piece.
		return moves;
	}

	static PuzzleHome home() {
		return Robolectric.buildActivity(PuzzleHome.class).setup().get();
	}

	static PuzzleDTO stored(String number) {
		// Returns null when no row exists for the number.
		return new DatabaseUtil(RuntimeEnvironment.getApplication()).getThisPuzzleDetails(number);
	}

	/**
	 * Although the row is given status "P", the other tests read stored rows back as "C".
	 */
	static void store(String number, String moves, String time, String played) {
		PuzzleDTO dto = new PuzzleDTO();
		dto.setImageNumber(number);
		dto.setImageName("sachinImages/" + number);
		dto.setMoves(moves);
		dto.setTime(time);
		dto.setPlayedTimes(played);
		dto.setStatus("P");
		DatabaseUtil db = new DatabaseUtil(RuntimeEnvironment.getApplication());
		// Creates the database before the first insert so the table exists.
		db.createDatabase();
		db.insertUpdatePuzzleData(dto);
	}

	@Test
	public void menuOpensCenturiesAndGames() {
		ChoiceSelectActivity menu = Robolectric.buildActivity(ChoiceSelectActivity.class).setup().get();
		menu.findViewById(R.id.centuries).performClick();
		assertEquals(Sachin100Activity.class.getName(),
				shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		menu.findViewById(R.id.games).performClick();
		assertEquals(PuzzleHome.class.getName(),
				shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Depth-first search through the view tree. Returns the first Button whose text matches, or
	 * null if none does.
	 */
	static View button(View root, String word) {
		if (root instanceof Button && ((Button) root).getText().toString().equals(word))
			return root;
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = button(((ViewGroup) root).getChildAt(i), word);
				if (found != null)
					return found;
			}
		return null;
	}

	static Activity puzzle(int number) {
		return playing(number).get();
	}

	/**
	 * Builds the DTO a fresh puzzle gets and lets deriveTarget choose the grid screen. Returns the
	 * controller so the caller can drive later lifecycle steps such as destroy.
	 */
	static ActivityController<? extends Activity> playing(int number) {
		PuzzleDTO dto = new PuzzleDTO();
		dto.setImageNumber(String.valueOf(number));
		dto.setImageName("sachinImages/" + number);
		dto.setStatus("P");
		dto = new PuzzleUtil(RuntimeEnvironment.getApplication()).deriveTarget(dto);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), dto.getPuzzleClass()).putExtra("PuzzleNow", dto);
		Class<? extends Activity> type = dto.getPuzzleClass().asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup();
	}

	static PuzzleDTO handed(Activity from, Class<?> to) {
		// Takes the last started intent, fails if it targets another class, and returns the DTO it
		// carries.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(to.getName(), intent.getComponent().getClassName());
		return (PuzzleDTO) intent.getSerializableExtra("PuzzleNow");
	}

	@Test
	public void homeListsSolvedPuzzlesStartsNextReplaysAndResets() {
		PuzzleHome home = home();
		assertEquals(1, ((ViewGroup) home.findViewById(R.id.game_ad_layout)).getChildCount());
		assertEquals("Please select 'Next' button to start solving puzzles", text(home, R.id.empty));
		home.findViewById(R.id.home_view_all).performClick();
		assertEquals("You are yet to complete a puzzle", ShadowToast.getTextOfLatestToast());
		// With nothing solved, Next starts puzzle 1 on the 3 by 3 screen with status "P".
		home.findViewById(R.id.home_start_play).performClick();
		PuzzleDTO first = handed(home, ThreeMatrixActivity.class);
		assertEquals("1 sachinImages/1 P", first.getImageNumber() + " " + first.getImageName() + " " + first.getStatus());

		store("1", "7", "0 : 40", "2");
		store("2", "5", "0 : 20", "1");
		store("3", "9", "1 : 2", "1");
		home = home();
		ListView list = home.getListView();
		// A fresh home lists one row per stored puzzle, and its labels carry two spaces after the
		// colon.
		assertEquals(3, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Best Moves :  7", ((TextView) row.findViewById(R.id.century_no)).getText().toString());
		assertEquals("Best Time :  0 : 40", ((TextView) row.findViewById(R.id.score)).getText().toString());
		assertEquals("Times Played :  2", ((TextView) row.findViewById(R.id.playedTimes)).getText().toString());
		home.findViewById(R.id.home_start_play).performClick();
		// With puzzles 1 to 3 stored, Next starts puzzle 4, which falls in the 4 by 4 band.
		assertEquals("4", handed(home, FourMatrixActivity.class).getImageNumber());

		shadowOf(list).performItemClick(0);
		// Tapping a listed puzzle replays it with its stored moves, time and play count, and
		// status "C".
		PuzzleDTO replay = handed(home, ThreeMatrixActivity.class);
		assertEquals("1 7 0 : 40 2 C", replay.getImageNumber() + " " + replay.getMoves() + " " + replay.getTime()
				+ " " + replay.getPlayedTimes() + " " + replay.getStatus());
		home.findViewById(R.id.home_view_all).performClick();
		assertEquals(ViewAllImages.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

		home.findViewById(R.id.home_reset_all).performClick();
		AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// Declining the reset keeps all 3 rows; confirming it clears the table and the list.
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, new DatabaseUtil(home).getCompletedCount());
		home.findViewById(R.id.home_reset_all).performClick();
		ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, new DatabaseUtil(home).getCompletedCount());
		assertEquals(0, home.getListView().getAdapter().getCount());
	}

	@Test
	public void playSolvesEachGridSizeAndStoresTheResult() throws Exception {
		// solved counts the stored rows, so each pass first stores dummy rows up to number minus
		// 1. Home's Next then opens exactly this number: 1, 4 and 14 are the first puzzles of the
		// 3, 4 and 5 grid bands.
		int solved = 0;
		for (int number : new int[] {1, 4, 14}) {
			while (solved < number - 1)
				store(String.valueOf(++solved), "1", "0 : 1", "1");
			PuzzleHome home = home();
			home.findViewById(R.id.home_start_play).performClick();
			Activity puzzle = next(home);
			assertEquals("Puzzle : " + number, header(puzzle, "puzzle_number_view"));
			assertEquals(number < 4 ? 3 : number < 14 ? 4 : 5, board(puzzle)[2]);

			// A drop on no other tile puts the tile back and counts nothing.
			View tile = tileAt(puzzle, 0);
			// Dropping inside the tile's own rectangle leaves it in place and counts no move.
			drag(puzzle, tile, tile.getLeft() + 5, tile.getTop() + 5);
			assertEquals(tile, tileAt(puzzle, 0));
			assertEquals("Moves : 0", header(puzzle, "move_count_view"));
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
			// After 3 simulated seconds the timer reads 0 : 4. The drags in solve do not advance
			// the clock, so that time is what gets stored.
			assertEquals("Time : 0 : 4", header(puzzle, "timer_view"));

			int moves = solve(puzzle, 0);
			assertTrue(puzzle.isFinishing());
			PuzzleDTO row = stored(String.valueOf(number));
			// A first solve stores its own moves and time, with one play.
			assertEquals(moves + " 0 : 4 1", row.getMoves() + " " + row.getTime() + " " + row.getPlayedTimes());
			// Keeps the counter equal to the stored rows now that this puzzle is saved too.
			solved++;
			ShowSuccessImageActivity success = next(puzzle);
			assertEquals("Puzzle : " + number, text(success, R.id.show_success_number_view));
			assertEquals("Moves : " + moves, text(success, R.id.show_success_move_count_view));
			assertTrue(text(success, R.id.show_success_message).startsWith("Great Job...."));
		}
	}

	@Test
	public void restartReshufflesAndHintsStopAtTheLevelsLimit() throws Exception {
		// Level 0 allows one hint, level 1 two and level 2 three, so the hint after level plus one
		// is refused.
		String[] refusals = {"Sorry, Only One UDRS for Level 1(3*3) Puzzle.",
				"Sorry, Only Two UDRS for Level 2(4*4) Puzzle.", "Sorry, Only Three UDRS for Level 3(5*5) Puzzle."};
		// 2, 9 and 21 fall in the 3, 4 and 5 grid bands, and none of them gets padding help.
		int[] numbers = {2, 9, 21};
		for (int level = 0; level < 3; level++) {
			ActivityController<? extends Activity> game = playing(numbers[level]);
			Activity puzzle = game.get();
			View root = puzzle.findViewById(board(puzzle)[0]).getRootView();
			View first = tileAt(puzzle, 0);
			Rect target = new Rect();
			tileAt(puzzle, 1).getHitRect(target);
			drag(puzzle, first, target.centerX(), target.centerY());
			assertEquals("Moves : 1", header(puzzle, "move_count_view"));
			// Five simulated seconds pass before Restart. Restart sets the moves to 0 and the
			// timer to 0 : 1, and puts the first tile back at slot 0.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

			button(root, "Restart").performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals("Moves : 0 Time : 0 : 1", header(puzzle, "move_count_view") + " " + header(puzzle, "timer_view"));
			assertEquals(first, tileAt(puzzle, 0));

			// Each allowed hint starts HintPageActivity with the puzzle's image name under
			// "somkey".
			for (int hint = 0; hint <= level; hint++) {
				button(root, "UDRS").performClick();
				Intent intent = shadowOf(puzzle).getNextStartedActivity();
				assertEquals(HintPageActivity.class.getName(), intent.getComponent().getClassName());
				assertEquals("sachinImages/" + numbers[level], intent.getStringExtra("somkey"));
			}
			button(root, "UDRS").performClick();
			assertNull(shadowOf(puzzle).getNextStartedActivity());
			assertEquals(refusals[level], ShadowToast.getTextOfLatestToast());

			// Back leaves the screen, and its clock stops with it.
			game.pause().stop().destroy();
			// The timer text read after destroy must not change over 3 more simulated seconds.
			String time = header(puzzle, "timer_view");
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
			assertEquals(time, header(puzzle, "timer_view"));
		}
	}

	@Test
	public void hintPageShowsThePictureAndClosesAfterThreeSeconds() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HintPageActivity.class)
				.putExtra("somkey", "sachinImages/5");
		HintPageActivity hint = Robolectric.buildActivity(HintPageActivity.class, intent).setup().get();
		assertNotNull(((ImageView) hint.findViewById(R.id.image)).getDrawable());
		// The page closes on a real-time delay, so it must still be open after 2 seconds and must
		// close within up to 4 more.
		Thread.sleep(2000);
		assertFalse(hint.isFinishing());
		for (int wait = 0; wait < 40 && !hint.isFinishing(); wait++)
			Thread.sleep(100);
		assertTrue(hint.isFinishing());
	}

	@Test
	public void successScreenRedoesFromTheStoredRecordAndSetsAndSaves() throws Exception {
		PuzzleHome home = home();
		home.findViewById(R.id.home_start_play).performClick();
		Activity puzzle = next(home);
		// A clean solve wastes no move, so this is the fewest moves this solver makes.
		int best = solve(puzzle, 0);
		ShowSuccessImageActivity success = next(puzzle);
		assertNotNull(((ImageView) success.findViewById(R.id.show_success_image_view)).getDrawable());

		// A worse replay keeps the record; Redo then starts again from the record, not this game.
		success.findViewById(R.id.show_image_redo).performClick();
		puzzle = next(success);
		// Ten wasted swaps make this game worse than the stored one.
		int worse = solve(puzzle, 10);
		Intent won = shadowOf(puzzle).getNextStartedActivity();
		// A copy of the won game is kept so the same game can be sent again later to a second
		// success screen.
		PuzzleDTO wonCopy = new PuzzleDTO((PuzzleDTO) won.getSerializableExtra("PuzzleNow"));
		// The puzzle's intent was already taken to read the DTO, so the success screen is built
		// from it directly instead of through next.
		success = Robolectric.buildActivity(ShowSuccessImageActivity.class, won).setup().get();
		assertTrue(text(success, R.id.show_success_message).endsWith("But you were better earlier"));

		success.findViewById(R.id.show_image_set_wallpaper).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(WallpaperServiceShadow.wallpaper);
		assertEquals("Wallpaper Changed Successfully", ShadowToast.getTextOfLatestToast());
		success.findViewById(R.id.show_image_save_image).performClick();
		// Puzzle 1's picture is saved as 1.jpg.
		File saved = new File(Environment.getExternalStorageDirectory(), "WallpaperSachin/1.jpg");
		assertTrue(saved.length() > 0);
		assertEquals("Saved to " + saved.getParent(), ShadowToast.getTextOfLatestToast());

		success.findViewById(R.id.show_image_redo).performClick();
		PuzzleDTO redo = handed(success, ThreeMatrixActivity.class);
		// Redo starts from the stored record: the best moves, 2 plays and status "C".
		assertEquals(best + " 2 C", redo.getMoves() + " " + redo.getPlayedTimes() + " " + redo.getStatus());
		assertTrue(worse > best);

		success.findViewById(R.id.show_image_next_puzzle).performClick();
		PuzzleDTO fresh = handed(success, ThreeMatrixActivity.class);
		// Puzzle 2 has no stored row, so Next starts it fresh with status "P".
		assertEquals("2 sachinImages/2 P", fresh.getImageNumber() + " " + fresh.getImageName() + " " + fresh.getStatus());

		// Next to a puzzle solved before starts from its stored row.
		store("2", "6", "0 : 9", "3");
		// A new intent copy carries the saved DTO, so this second success screen acts on the same
		// won game.
		success = Robolectric.buildActivity(ShowSuccessImageActivity.class, new Intent(won).putExtra("PuzzleNow", wonCopy))
				.setup().get();
		success.findViewById(R.id.show_image_next_puzzle).performClick();
		PuzzleDTO again = handed(success, ThreeMatrixActivity.class);
		assertEquals("2 6 0 : 9 3 C", again.getImageNumber() + " " + again.getMoves() + " " + again.getTime() + " "
				+ again.getPlayedTimes() + " " + again.getStatus());
	}

	@Test
	public void viewAllStepsThroughSolvedPicturesAndSavesAndSets() {
		// Two stored puzzles: Previous at the first and Next at the last only show toasts. Save
		// and set then act on picture 2, the one being shown.
		store("1", "4", "0 : 9", "1");
		store("2", "6", "0 : 8", "1");
		ViewAllImages all = Robolectric.buildActivity(ViewAllImages.class).setup().get();
		ImageView image = (ImageView) all.findViewById(R.id.view_all_image_view);
		Bitmap first = ((BitmapDrawable) image.getDrawable()).getBitmap();
		all.findViewById(R.id.view_all_previous).performClick();
		assertEquals("This is 1st puzzle.", ShadowToast.getTextOfLatestToast());
		all.findViewById(R.id.view_all_next).performClick();
		assertTrue(first != ((BitmapDrawable) image.getDrawable()).getBitmap());
		all.findViewById(R.id.view_all_next).performClick();
		assertEquals("This is Last Solved puzzle.", ShadowToast.getTextOfLatestToast());

		all.findViewById(R.id.view_all_save_image).performClick();
		File saved = new File(Environment.getExternalStorageDirectory(), "WallpaperSachin/2.jpg");
		assertTrue(saved.length() > 0);
		assertEquals("Saved to " + saved.getParent(), ShadowToast.getTextOfLatestToast());
		all.findViewById(R.id.view_all_set_wallpaper).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(WallpaperServiceShadow.wallpaper);
	}

	@Test
	public void deriveTargetPicksTheGridAndPaddingHelpByPuzzleNumber() {
		PuzzleUtil util = new PuzzleUtil(RuntimeEnvironment.getApplication());
		StringBuilder bands = new StringBuilder();
		// Among these sampled numbers, padding help goes to 1, to 4 and 8 in the 4 by 4 band, and
		// to 14 and 20 in the 5 by 5 band. The first four letters of each class name mark the
		// grid.
		for (int number : new int[] {1, 2, 3, 4, 8, 9, 13, 14, 20, 21, 100}) {
			PuzzleDTO dto = new PuzzleDTO();
			dto.setImageNumber(String.valueOf(number));
			dto = util.deriveTarget(dto);
			bands.append(number).append(dto.getPuzzleClass().getSimpleName().substring(0, 4))
					.append(dto.isPaddingHelp() ? "+ " : " ");
		}
		assertEquals("1Thre+ 2Thre 3Thre 4Four+ 8Four+ 9Four 13Four 14Five+ 20Five+ 21Five 100Five ", bands.toString());
	}

	@Test
	public void puzzleTableInsertsUpdatesAndResets() {
		DatabaseUtil db = new DatabaseUtil(RuntimeEnvironment.getApplication());
		store("1", "12", "1 : 5", "1");
		// A number with no row reads back as null.
		assertNull(db.getThisPuzzleDetails("3"));
		store("2", "30", "2 : 0", "1");
		PuzzleDTO row = db.getThisPuzzleDetails("1");
		assertNotNull(row.getImage());
		row.setMoves("9");
		row.setPlayedTimes("2");
		// Saving an existing number updates its row: the new moves and plays are kept, and the
		// time it already had stays.
		db.insertUpdatePuzzleData(row);
		row = db.getThisPuzzleDetails("1");
		assertEquals("9 1 : 5 2 C sachinImages/1", row.getMoves() + " " + row.getTime() + " " + row.getPlayedTimes()
				+ " " + row.getStatus() + " " + row.getImageName());
		assertEquals("30", db.getThisPuzzleDetails("2").getMoves());
		assertEquals(2, db.getCompletedCount());
		db.resetAllPuzzle();
		assertEquals(0, db.getCompletedPuzzleList().size());
	}

	@Test
	public void aReplayIsARecordOnlyWithFewerMovesOrTheSameMovesFaster() {
		// Each game is checked against a stored 10 moves in 1 : 10. Fewer moves counts as a record
		// even when slower, and equal moves count only when strictly faster. More moves never
		// count, even at 0 : 1. The play count goes from 4 to 5 in every case.
		String[][] games = {{"9", "1 : 20", "true"}, {"10", "1 : 5", "true"}, {"10", "1 : 10", "false"},
				{"10", "1 : 30", "false"}, {"11", "0 : 1", "false"}};
		for (String[] game : games) {
			store("1", "10", "1 : 10", "4");
			ThreeMatrixActivity puzzle = (ThreeMatrixActivity) puzzle(1);
			// The screen's game state is set directly, as if the player had just solved it, before
			// the success update runs.
			puzzle.puzzleDTO = new PuzzleDTO(stored("1"));
			puzzle.move = Integer.parseInt(game[0]);
			puzzle.timeMin = Integer.parseInt(game[1].split(" : ")[0]);
			puzzle.timeSec = Integer.parseInt(game[1].split(" : ")[1]);
			puzzle.timerTime = game[1];
			puzzle.updateDatabaseOnSuccess();
			PuzzleDTO row = stored("1");
			boolean record = Boolean.parseBoolean(game[2]);
			assertEquals(game[0] + " " + game[1], record, puzzle.newRecord);
			assertEquals((record ? game[0] + " " + game[1] : "10 1 : 10") + " 5",
					row.getMoves() + " " + row.getTime() + " " + row.getPlayedTimes());
			// Clears the table so the next game starts from the same stored row.
			new DatabaseUtil(puzzle).resetAllPuzzle();
		}
	}

	@Test
	public void scoreFallsWithMovesTimeAndHints() {
		PuzzleDTO game = new PuzzleDTO();
		game.setImageNumber("3");
		game.setImageName("sachinImages/3");
		game.setMoves("200");
		game.setTime("2 : 30");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowSuccessImageActivity.class)
				.putExtra("PuzzleNow", game).putExtra("hintCount", 1);
		ShowSuccessImageActivity success = Robolectric.buildActivity(ShowSuccessImageActivity.class, intent).setup().get();
		// 200 moves in 2 : 30 with one hint scores 111. With no new record, the message ends in
		// the "better earlier" form.
		assertEquals("Completed, Score is 111, But you were better earlier", text(success, R.id.show_success_message));
		game.setNewRecord(true);
		game.setMoves("20");
		game.setTime("0 : 45");
		success = Robolectric.buildActivity(ShowSuccessImageActivity.class, intent.putExtra("hintCount", 0)).setup().get();
		// 20 moves in 0 : 45 with no hints scores 118, and the new-record flag chooses the
		// congratulation message.
		assertEquals("Great Job....\nNew Score is 118, Congrats !", text(success, R.id.show_success_message));
	}
}
