/*
 * Keeps a one-column table of string values (POSITION) in a SQLite database, with methods to add,
 * test for, list and remove values. trackThisNumber is the membership test that the insert and
 * remove methods use both before and after they write. Each method that takes a database re-runs
 * CREATE TABLE IF NOT EXISTS, so it works even if createDatabase was never called. Callers pass
 * the open database in and close it with closeDBConnection.
 */
package com.obvinex.sachin;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class ApplicationDB extends SQLiteOpenHelper {

	public String DBPath;
	public SQLiteDatabase DB;
	public static String DBName = "APPLICATION_DB";
	public static String MasterTableName = "MASTER_TABLE_NAME";
	/**
	 * Static and overwritten by every constructor call; createDatabase opens the database through
	 * whichever context was set last.
	 */
	public static Context currentContext;
	public static final int version = 49;

	public ApplicationDB(Context context) {
		super(context, DBName, null, version);
		currentContext = context;
		// Built by hand so that checkDbExists can open the file at DBPath + DBName directly.
		DBPath = "/data/data/" + context.getPackageName() + "/databases/";
	}

	public SQLiteDatabase getDatabaseObject() {
		return getWritableDatabase();
	}

	public void closeDBConnection(SQLiteDatabase DBObject) {
		if (DBObject != null) {
			DBObject.close(); // Closing database connection
		}
	}

	/**
	 * The schema is created by the CREATE TABLE IF NOT EXISTS statements in the methods below, so
	 * nothing is done here.
	 */
	@Override
	public void onCreate(SQLiteDatabase DB) {

	}

	/**
	 * Empty, so a change of version leaves the existing table and rows as they are.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase DB, int oldVersion, int newVersion) {

	}

	/**
	 * Creates the table only when checkDbExists cannot open the file; when the file already
	 * exists, DB is left unassigned.
	 */
	public void createDatabase() {
		boolean dbExists = checkDbExists();
		if (!dbExists) {
			DB = currentContext.openOrCreateDatabase(DBName,
					SQLiteDatabase.OPEN_READWRITE, null);
			DB.execSQL("CREATE TABLE IF NOT EXISTS " + MasterTableName
					+ " (POSITION VARCHAR);");
		}
	}

	/**
	 * Returns false without writing when the value is already stored, so a repeated call with the
	 * same value adds no duplicate row.
	 */
	public boolean insertDataIntoMasterTable(String b_num, SQLiteDatabase DB) {
		boolean inserted = false;
		DB.execSQL("CREATE TABLE IF NOT EXISTS " + MasterTableName
				+ " (POSITION VARCHAR);");
		String check = trackThisNumber(b_num, DB);
		if (!check.equalsIgnoreCase(b_num)) {
			DB.execSQL("INSERT INTO " + MasterTableName + " Values (?);",
					new Object[] { String.valueOf(b_num) });
			check = trackThisNumber(b_num, DB);
			if (check != null)
				inserted = true;
		}
		return inserted;

	}

	/**
	 * Opening read-write throws SQLiteException when the file is absent; the exception is
	 * swallowed and the method returns false.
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
			// Closes the probe handle so it is not left open next to the helper's own connection.
			checkDB.close();
		}
		return test;

	}

	/**
	 * Returns the given value if it is stored in the master table, otherwise
	 * an empty string.
	 */
	public String trackThisNumber(String b_num, SQLiteDatabase DB) {

		// Returns the argument itself on a match and an empty string otherwise. For example, with
		// "7" stored, "7" gives "7" and "8" gives "".
		Cursor newCursor;
		String count = "";

		if (DB == null)
			DB = getWritableDatabase();
		newCursor = DB.rawQuery("SELECT * FROM " + MasterTableName
				+ " where POSITION = ?", new String[] { String.valueOf(b_num) });
		if (newCursor != null && newCursor.moveToFirst()) {
			// Only moves the cursor to the end; the rows are never read, and the result depends
			// only on whether a first row exists.
			while (newCursor.moveToNext()) {
			}
			newCursor.close();
		} else {
			newCursor.close();
			b_num = count;
		}

		return b_num;
	}
	
	/**
	 * Returns every stored value in query order, or an empty list for an empty table; the table is
	 * created first so the SELECT cannot fail on a new database.
	 */
	public ArrayList<String> trackFavList( SQLiteDatabase DB) {

		Cursor newCursor;
		ArrayList<String> favList = new ArrayList<String>();

		if (DB == null)
			DB = getWritableDatabase();
		DB.execSQL("CREATE TABLE IF NOT EXISTS " + MasterTableName
				+ " (POSITION VARCHAR);");
		newCursor = DB.rawQuery("SELECT * FROM " + MasterTableName, null);
		if (newCursor != null && newCursor.moveToFirst()) {
			do {
				favList.add(newCursor.getString(newCursor
						.getColumnIndex("POSITION")));
			} while (newCursor.moveToNext());
			newCursor.close();
		} else {
			newCursor.close();
			
		}
		

		return favList;
	}

	/**
	 * Deletes every row equal to the value, and only when the value is present; it returns true
	 * when the re-check afterwards gives an empty string.
	 */
	public boolean removeDataFromMasterTable(String b_num, SQLiteDatabase DB) {
		boolean removed = false;
		DB.execSQL("CREATE TABLE IF NOT EXISTS " + MasterTableName
				+ " (POSITION VARCHAR);");
		String check = trackThisNumber(b_num, DB);
		if (check.equalsIgnoreCase(b_num)) {
			DB.execSQL("DELETE FROM " + MasterTableName + " WHERE POSITION = ?",
					new Object[] { String.valueOf(b_num) });
			check = trackThisNumber(b_num, DB);
			if (check.length() == 0)
				removed = true;
		}
		return removed;
	}
}
