// Stand-in for the ad service's banner view: the ad service is not available here, so the
// banner stays an empty view in the layout's ad slot and loadAd fetches nothing.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	public void loadAd(AdRequest request) {
	}
}
