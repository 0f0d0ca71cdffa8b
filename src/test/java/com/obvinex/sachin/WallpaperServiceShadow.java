// Test-side stand-in for the Android wallpaper service. Robolectric 4.18.1's own shadow of
// WallpaperManager refers to a class of SDK 36 and cannot load at SDK 35; this shadow, registered
// in robolectric.properties, replaces it: it keeps the wallpaper it is given and hands it back.
package com.obvinex.sachin;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(WallpaperManager.class)
public class WallpaperServiceShadow {
	static Bitmap wallpaper;

	@Implementation
	protected void setBitmap(Bitmap bitmap) {
		wallpaper = bitmap;
	}

	@Implementation
	protected Drawable getDrawable() {
		return wallpaper == null ? null : new BitmapDrawable(null, wallpaper);
	}

	@Resetter
	public static void reset() {
		wallpaper = null;
	}
}
