/*
 * Records completed puzzles in a SQLite table with one text row per puzzle: ID, image name, best
 * moves, best time, times played and status. Reads rebuild PuzzleDTO objects, mark them with
 * status "C" and load each image from assets through PuzzleUtil. Each query or write opens the
 * helper's writable database into the shared DB field and closes it before returning, so callers
 * never hold a handle. createDatabase has to run first, because the other methods query or write
 * the table without creating it.
 */
package com.obvinex.sachin;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class DatabaseUtil extends SQLiteOpenHelper implements PuzzleConstants {

	public static final int version = 49;
	public static String DBName = "PUZZLE_SACHIN";
	public static String puzzleTableName = "PUZZLE_TABLE";
	/**
	 * Static and overwritten by every constructor call; used by createDatabase and to build
	 * PuzzleUtil for loading images.
	 */
	public static Context currentContext;
	public String DBPath;
	public SQLiteDatabase DB;
	public PuzzleUtil puzzleUtil;

	public DatabaseUtil(Context context) {
		super(context, DBName, null, version);
		currentContext = context;
		DBPath = "/data/data/" + context.getPackageName() + "/databases/";
	}

	/**
	 * Opening read-write throws SQLiteException when the file is absent, so a null handle means no
	 * database; any handle that was opened is closed before returning.
	 */
	private boolean checkDbExists() {
		SQLiteDatabase checkDB = null;

		try {
			String myPath = DBPath + DBName;
			checkDB = SQLiteDatabase
					.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);

		} catch (SQLiteException e) {
			// database does't exists
		}

		boolean test = false;
		if (checkDB != null) {
			// database exists
			test = true;
		}
		if (checkDB != null) {
			checkDB.close();
		}

		return test;

	}

	public void closeDBConnection(SQLiteDatabase DB) {
		if (DB != null) {
			DB.close(); // Closing database connection
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	public SQLiteDatabase getDatabaseObject() {
		return getWritableDatabase();
	}

	/**
	 * Creates the table and then closes the handle, but only when the file is missing; an existing
	 * database is left untouched.
	 */
	public void createDatabase() {
		boolean dbExists = checkDbExists();
		if (!dbExists) {
			DB = currentContext.openOrCreateDatabase(DBName,
					SQLiteDatabase.OPEN_READWRITE, null);
			DB.execSQL("CREATE TABLE IF NOT EXISTS " + puzzleTableName
					+ " (ID VARCHAR, IMAGE_NAME VARCHAR, BEST_MOVES VARCHAR, BEST_TIME VARCHAR, PLAYED_TIMES VARCHAR, STATUS VARCHAR);");
			DB.close();
		}

	}

	/**
	 * Returns null when no row has this ID; if several rows share the ID, each loop pass replaces
	 * the DTO, so the last row wins.
	 */
	public PuzzleDTO getThisPuzzleDetails(String puzzleNumber) {
		Cursor newCursor;
		DB = getWritableDatabase();
		newCursor = DB.rawQuery("SELECT * FROM " + puzzleTableName
				+ " where ID = ?", new String[] { String.valueOf(puzzleNumber) });
		PuzzleDTO puzzleDTO = null;
		if (newCursor != null && newCursor.moveToFirst()) {
			puzzleUtil = new PuzzleUtil(currentContext);
			do {
				puzzleDTO = new PuzzleDTO();
				puzzleDTO.setImageNumber(newCursor.getString(newCursor
						.getColumnIndex("ID")));
				puzzleDTO.setImageName(newCursor.getString(newCursor
						.getColumnIndex("IMAGE_NAME")));
				puzzleDTO.setMoves(newCursor.getString(newCursor
						.getColumnIndex("BEST_MOVES")));
				puzzleDTO.setPlayedTimes(newCursor.getString(newCursor
						.getColumnIndex("PLAYED_TIMES")));
				// The stored STATUS is ignored and "C" is forced, so passing this DTO back to
				// insertUpdatePuzzleData updates its row instead of inserting a new one.
				puzzleDTO.setStatus("C");
				puzzleDTO.setTime(newCursor.getString(newCursor
						.getColumnIndex("BEST_TIME")));
				// The asset name is IMAGE_NAME plus ".jpg"; for example, "p3" loads "p3.jpg".
				puzzleDTO.setImage(puzzleUtil.getBitmapFromAsset(puzzleDTO
						.getImageName() + ".jpg"));

			} while (newCursor.moveToNext());
		}
		newCursor.close();
		DB.close();
		return puzzleDTO;
	}

	/**
	 * Returns an empty list for an empty table, and one DTO per row otherwise, each with status
	 * "C" and its asset image.
	 */
	public ArrayList<PuzzleDTO> getCompletedPuzzleList() {
		Cursor newCursor;
		DB = getWritableDatabase();
		newCursor = DB.rawQuery("SELECT * FROM " + puzzleTableName, null);
		ArrayList<PuzzleDTO> puzzleDTOArrayList = null;
		if (newCursor != null) {
			puzzleDTOArrayList = new ArrayList<PuzzleDTO>();
			if (newCursor.moveToFirst()) {
				puzzleUtil = new PuzzleUtil(currentContext);
				do {
					PuzzleDTO puzzleDTO = new PuzzleDTO();

					puzzleDTO.setImageNumber(newCursor.getString(newCursor
							.getColumnIndex("ID")));
					puzzleDTO.setImageName(newCursor.getString(newCursor
							.getColumnIndex("IMAGE_NAME")));
					puzzleDTO.setMoves(newCursor.getString(newCursor
							.getColumnIndex("BEST_MOVES")));
					puzzleDTO.setPlayedTimes(newCursor.getString(newCursor
							.getColumnIndex("PLAYED_TIMES")));
					puzzleDTO.setStatus("C");
					puzzleDTO.setTime(newCursor.getString(newCursor
							.getColumnIndex("BEST_TIME")));
					puzzleDTO.setImage(puzzleUtil.getBitmapFromAsset(puzzleDTO
							.getImageName() + ".jpg"));
					puzzleDTOArrayList.add(puzzleDTO);
				} while (newCursor.moveToNext());
			}
		}
		newCursor.close();
		DB.close();
		return puzzleDTOArrayList;
	}

	/**
	 * Counts every row, whatever its STATUS, because only the cursor size is read.
	 */
	public int getCompletedCount() {
		Cursor newCursor;
		DB = getWritableDatabase();
		newCursor = DB.rawQuery("SELECT * FROM " + puzzleTableName, null);
		int count = 0;
		if (newCursor != null) {
			count = newCursor.getCount();

		}
		newCursor.close();
		DB.close();
		return count;
	}

	/**
	 * Inserts a new completed puzzle for status "P", or updates the best
	 * results of an already completed one for status "C".
	 */
	public void insertUpdatePuzzleData(PuzzleDTO puzzleDTO) {
		// A "P" status inserts a row with STATUS fixed to 'C', and a "C" status rewrites moves,
		// time and play count for the matching ID. Any other status writes nothing, and
		// String.valueOf stores a null field as the text "null".
		DB = getWritableDatabase();
		if (puzzleDTO.getStatus().equalsIgnoreCase("P")) {
			DB.execSQL("INSERT INTO " + puzzleTableName
					+ " Values (?,?,?,?,?,'C');", new Object[] {
					String.valueOf(puzzleDTO.getImageNumber()),
					String.valueOf(puzzleDTO.getImageName()),
					String.valueOf(puzzleDTO.getMoves()),
					String.valueOf(puzzleDTO.getTime()),
					String.valueOf(puzzleDTO.getPlayedTimes()) });
		} else if (puzzleDTO.getStatus().equalsIgnoreCase("C")) {
			// An ID with no existing row matches nothing, so the update silently changes no data.
			DB.execSQL("UPDATE " + puzzleTableName
					+ " SET BEST_MOVES= ?, BEST_TIME= ?, PLAYED_TIMES= ? where ID= ?",
					new Object[] { String.valueOf(puzzleDTO.getMoves()),
							String.valueOf(puzzleDTO.getTime()),
							String.valueOf(puzzleDTO.getPlayedTimes()),
							String.valueOf(puzzleDTO.getImageNumber()) });
		}
		DB.close();
	}

	public void resetAllPuzzle() {
		DB = getWritableDatabase();
		// Deletes every row whose ID differs from 0; a row with ID 0, if present, survives the
		// reset.
		DB.execSQL("Delete from " + puzzleTableName + " where ID != 0");
		DB.close();

	}


}
