/*
 * Robolectric tests that drive the centuries screens by clicking their views, then check the
 * texts, row counts, toasts, dialogs and started activities that result. The tests also check the
 * XML parser and the favourites table directly. The helpers chain screens: `list` builds the list
 * and can apply a filter, `details` taps a row, and `next` builds whatever activity the last click
 * started from that very intent. A click must therefore come before each `next` call. Favourites
 * persist through ApplicationDB, so tests read them back with trackFavList after clicking.
 */
package com.obvinex.sachin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 2-7: about, the centuries list, details, favourites and the wallpaper screen. */
@RunWith(RobolectricTestRunner.class)
public class CenturiesTest {

	/** Starts the activity that the given one started last, with the intent it built. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T next(Activity from) throws Exception {
		// If the activity started nothing, this is null and the next line throws a
		// NullPointerException, so callers must click before calling.
		Intent intent = shadowOf(from).getNextStartedActivity();
		// The class comes from the intent's component name, so the caller's T must match it or the
		// caller's assignment fails with a ClassCastException.
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		// setup() runs the lifecycle through to a resumed, visible activity, so its views can be
		// found and clicked at once.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * Works for any TextView subclass, Buttons included, and throws ClassCastException for other
	 * views.
	 */
	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * A null name leaves the full, unfiltered list. Otherwise the button is looked up by its
	 * resource name, such as "selectFormatOdi", so the name must match an id in R.
	 */
	private static Sachin100Activity list(String filterButton) {
		Sachin100Activity list = Robolectric.buildActivity(Sachin100Activity.class).setup().get();
		if (filterButton != null) {
			list.findViewById(list.getResources().getIdentifier(filterButton, "id", list.getPackageName()))
					.performClick();
		}
		return list;
	}

	/**
	 * The row is passed as both position and id, with no row view, to whatever item listener the
	 * list has, and the details screen it starts is then built from that intent.
	 */
	private static TestAndroidActivity details(Sachin100Activity list, int row) throws Exception {
		ListView lv = (ListView) list.findViewById(R.id.sachinLV);
		lv.performItemClick(null, row, row);
		return next(list);
	}

	@Test
	public void aboutContinueOpensTheCenturiesList() throws Exception {
		AboutAppActivity about = Robolectric.buildActivity(AboutAppActivity.class).setup().get();
		about.findViewById(R.id.continueBt).performClick();
		// Continue both finishes the about screen and starts the list.
		assertTrue(about.isFinishing());
		Sachin100Activity list = next(about);
		assertEquals(100, ((ListView) list.findViewById(R.id.sachinLV)).getAdapter().getCount());
	}

	@Test
	public void listShowsEveryCenturyAndFiltersByFormat() {
		Sachin100Activity list = list(null);
		ListView lv = (ListView) list.findViewById(R.id.sachinLV);
		assertEquals(100, lv.getAdapter().getCount());
		// A null convertView makes the adapter build a fresh row view for position 0.
		View row = lv.getAdapter().getView(0, null, lv);
		assertEquals("Century No 1", ((TextView) row.findViewById(R.id.century_no)).getText().toString());
		assertEquals("119*", ((TextView) row.findViewById(R.id.score)).getText().toString());
		assertNotNull(((ImageView) row.findViewById(R.id.sachin_image)).getDrawable());

		list.findViewById(R.id.selectFormatTest).performClick();
		lv = (ListView) list.findViewById(R.id.sachinLV);
		// The Test filter keeps 51 of the 100 rows, and the chosen filter button turns white while
		// the others stay black.
		assertEquals(51, lv.getAdapter().getCount());
		assertEquals(Color.WHITE, ((Button) list.findViewById(R.id.selectFormatTest)).getCurrentTextColor());
		assertEquals(Color.BLACK, ((Button) list.findViewById(R.id.selectFormatAll)).getCurrentTextColor());

		list.findViewById(R.id.selectFormatOdi).performClick();
		lv = (ListView) list.findViewById(R.id.sachinLV);
		// 51 Test rows plus 49 ODI rows make up the 100, so the two filters split the full list
		// with no overlap.
		assertEquals(49, lv.getAdapter().getCount());
		View odiRow = lv.getAdapter().getView(0, null, lv);
		// The first ODI row is century 8, so centuries 1 to 7 are all Tests.
		assertEquals("Century No 8", ((TextView) odiRow.findViewById(R.id.century_no)).getText().toString());

		list.findViewById(R.id.selectFormatAll).performClick();
		assertEquals(100, ((ListView) list.findViewById(R.id.sachinLV)).getAdapter().getCount());
	}

	@Test
	public void detailsShowTheTappedCenturyAndStepThroughTheFilter() throws Exception {
		// With ODI rows starting at century 8, row 1 of the ODI filter is century 9.
		TestAndroidActivity details = details(list("selectFormatOdi"), 1);
		assertEquals("Century No 9", text(details, R.id.centuryNo));
		assertEquals("ODI", text(details, R.id.format));
		assertNotNull(((ImageView) details.findViewById(R.id.sachinImage)).getDrawable());

		// button2 steps forward within the filtered list (9 to 10) and button3 steps back. Two
		// back steps from 10 reach 8, the first ODI century.
		details.findViewById(R.id.button2).performClick();
		assertEquals("Century No 10", text(details, R.id.centuryNo));
		details.findViewById(R.id.button3).performClick();
		details.findViewById(R.id.button3).performClick();
		assertEquals("Century No 8", text(details, R.id.centuryNo));
		details.findViewById(R.id.button3).performClick();
		// At the first row of the filter, a back step only shows this toast, even though century 8
		// is not the first overall, and the shown century stays the same.
		assertEquals("This is the 1st Century.", ShadowToast.getTextOfLatestToast());
		assertEquals("Century No 8", text(details, R.id.centuryNo));

		// Row 50 is the last of the 51 Test rows and holds century 97, so a forward step there
		// only shows the waiting toast.
		TestAndroidActivity last = details(list("selectFormatTest"), 50);
		assertEquals("Century No 97", text(last, R.id.centuryNo));
		last.findViewById(R.id.button2).performClick();
		assertEquals("Still Waiting for 101st ton....", ShadowToast.getTextOfLatestToast());
		assertEquals("Century No 97", text(last, R.id.centuryNo));
	}

	@Test
	public void addingAFavouriteTwiceSaysAlreadyAdded() throws Exception {
		TestAndroidActivity details = details(list(null), 4);
		details.findViewById(R.id.button4).performClick();
		assertEquals("Added in Fav List Successfully", text(details, R.id.msg));
		details.findViewById(R.id.button4).performClick();
		assertEquals("Already Added", text(details, R.id.msg));
		// The table holds "4", the tapped row index, not the shown century number 5; the second
		// add stored nothing new.
		assertEquals("[4]", new ApplicationDB(details).trackFavList(null).toString());
	}

	@Test
	public void favouritesWithNoneShowTheDialog() {
		Sachin100Activity list = list(null);
		list.findViewById(R.id.buttonTestFav).performClick();
		assertEquals("No Century selected yet as Favourite.",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// With no favourites, a dialog is shown and no activity is started.
		assertEquals(null, shadowOf(list).getNextStartedActivity());
	}

	@Test
	public void favouritesStepThroughAndRemove() throws Exception {
		Sachin100Activity list = list(null);
		// Rows 2, 10 and 40 are stored as favourites; the screen shows them as centuries 3, 11 and
		// 41 (index plus one).
		for (int row : new int[] {2, 10, 40}) {
			TestAndroidActivity details = details(list, row);
			details.findViewById(R.id.button4).performClick();
		}
		list.findViewById(R.id.buttonTestFav).performClick();
		FavTestActivity fav = next(list);
		// The favourites screen opens on the first one added.
		assertEquals("Century No 3", text(fav, R.id.favcenturyNo));

		fav.findViewById(R.id.buttonFavPre).performClick();
		assertEquals("No Previous Favourite.", ShadowToast.getTextOfLatestToast());
		fav.findViewById(R.id.buttonFavNext).performClick();
		assertEquals("Century No 11", text(fav, R.id.favcenturyNo));
		fav.findViewById(R.id.buttonFavNext).performClick();
		assertEquals("Century No 41", text(fav, R.id.favcenturyNo));
		fav.findViewById(R.id.buttonFavNext).performClick();
		assertEquals("No next Favourite.", ShadowToast.getTextOfLatestToast());
		fav.findViewById(R.id.buttonFavPre).performClick();
		assertEquals("Century No 11", text(fav, R.id.favcenturyNo));

		// Removing a favourite moves on to the next one, and Next and Previous go on from there.
		fav.findViewById(R.id.buttonFavRem).performClick();
		// Removing century 11 from [3, 11, 41] shows 41, the one after it.
		assertEquals("Century No 41", text(fav, R.id.favcenturyNo));
		fav.findViewById(R.id.buttonFavPre).performClick();
		assertEquals("Century No 3", text(fav, R.id.favcenturyNo));
		fav.findViewById(R.id.buttonFavNext).performClick();
		assertEquals("Century No 41", text(fav, R.id.favcenturyNo));

		// The last one in the list moves back to a remaining one; the only one leaves for the list.
		fav.findViewById(R.id.buttonFavRem).performClick();
		assertEquals("Century No 3", text(fav, R.id.favcenturyNo));
		// Only row index 2 is left after two removals.
		assertEquals("[2]", new ApplicationDB(fav).trackFavList(null).toString());
		fav.findViewById(R.id.buttonFavRem).performClick();
		// Removing the only favourite left starts the centuries list and empties the table.
		assertEquals(Sachin100Activity.class.getName(),
				shadowOf(fav).getNextStartedActivity().getComponent().getClassName());
		assertTrue(new ApplicationDB(fav).trackFavList(null).isEmpty());
	}

	@Test
	public void detailsImageOpensWallpaperScreenToSetAndSave() throws Exception {
		// Row 6 is century 7, so the saved picture below is named 7.jpg.
		TestAndroidActivity details = details(list(null), 6);
		details.findViewById(R.id.sachinImage).performClick();
		wallpaperActivity wall = next(details);
		assertNotNull(((ImageView) wall.findViewById(R.id.image)).getDrawable());
		wall.findViewById(R.id.set).performClick();
		// Set hands the wallpaper a bitmap that the test reads back as 240 pixels wide, then
		// closes the wallpaper screen.
		assertEquals(240, WallpaperServiceShadow.wallpaper.getWidth());
		assertTrue(wall.isFinishing());

		// The details screen is still alive, so its image can start a second wallpaper screen.
		details.findViewById(R.id.sachinImage).performClick();
		wall = next(details);
		wall.findViewById(R.id.save).performClick();
		// Save writes under external storage in WallpaperSachin, named by century number.
		File saved = new File(Environment.getExternalStorageDirectory(), "WallpaperSachin/7.jpg");
		assertTrue(saved.length() > 0);
		assertEquals("Saved to " + saved.getParent(), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void parserKeepsEachRowsPlaceAndSplitsByFormat() {
		SachinParser parser = new SachinParser();
		// Attributes A to G fill the fields in order. A Row nested inside a Group is still read,
		// and a missing attribute such as E leaves its field null.
		parser.parse(new ByteArrayInputStream(("<Centuries><Row A=\"Century No 1\" B=\"ODI\" C=\"110\""
				+ " D=\"Australia\" E=\"Colombo\" F=\"9 Sep 1994\" G=\"First.\"/><Group><Row A=\"Century No 2\""
				+ " B=\"test\" C=\"179\"/></Group></Centuries>").getBytes()));
		Sachin odi = parser.getList().get(0);
		assertEquals("Century No 1 ODI 110 Australia Colombo 9 Sep 1994 First. 1.jpg", odi.centuryNo + " "
				+ odi.format + " " + odi.score + " " + odi.against + " " + odi.ground + " " + odi.date + " "
				+ odi.desc + " " + odi.resourceId);
		// Both rows land in the full list; "ODI" goes to the ODI list and lower-case "test" to the
		// Test list.
		assertEquals(2, parser.getList().size());
		// Each row keeps a picture name from its place: the second row read gets "2.jpg", the
		// first "1.jpg".
		assertEquals("2.jpg", parser.getTestList().get(0).resourceId);
		assertEquals(null, parser.getTestList().get(0).ground);
		assertEquals(1, parser.getTestList().size());
		assertEquals("1.jpg", parser.getOdiList().get(0).resourceId);
		assertEquals(1, parser.getOdiList().size());
	}

	@Test
	public void favouritesTableAddsOnceAndRemovesOnlyWhatItHolds() {
		ApplicationDB db = new ApplicationDB(RuntimeEnvironment.getApplication());
		SQLiteDatabase handle = db.getDatabaseObject();
		// Insert reports true for a new number and false for one already held, so a duplicate
		// leaves the table as it was.
		assertTrue(db.insertDataIntoMasterTable("7", handle));
		assertTrue(db.insertDataIntoMasterTable("3", handle));
		assertFalse(db.insertDataIntoMasterTable("7", handle));
		// Numbers come back in the order they were inserted.
		assertEquals("[7, 3]", db.trackFavList(handle).toString());
		// An absent number yields an empty string, and removing it reports false, as does a second
		// removal of the same number.
		assertEquals("", db.trackThisNumber("5", handle));
		assertFalse(db.removeDataFromMasterTable("5", handle));
		assertTrue(db.removeDataFromMasterTable("7", handle));
		assertFalse(db.removeDataFromMasterTable("7", handle));
		assertEquals("[3]", db.trackFavList(handle).toString());
	}
}
