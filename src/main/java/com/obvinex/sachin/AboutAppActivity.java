/*
 * Shows an about screen whose continue button is stretched to the display width. Pressing it opens
 * Sachin100Activity and finishes this screen, and an AdMob banner is added to the ad layout once
 * the content view is set.
 */
package com.obvinex.sachin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class AboutAppActivity extends Activity {

	private Button buttonTestFav;
	DisplayMetrics metrics;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.abouapp);
		
		metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Width in pixels comes from the metrics filled just above, so the button spans the whole
		// screen width while its height still wraps its content.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(metrics.widthPixels, LinearLayout.LayoutParams.WRAP_CONTENT); 
		buttonTestFav = (Button) findViewById(R.id.continueBt);
    	buttonTestFav.setLayoutParams(params);
    	
		buttonTestFav.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(getBaseContext(), Sachin100Activity.class);
				startActivity(intent);
				// Finishing removes this screen from the back stack, so going back from
				// Sachin100Activity does not return here.
				finish();
			}
		});

		// Must run after setContentView, because createAd looks up the ad layout inside the
		// inflated view.
		createAd();
	}

	
	 /**
		   * Creates the AdMob banner, adds it to the ad layout and loads an ad.
		   */
		private AdView adView;

		public void createAd() {
				// YOUR AdMob Publisher ID
			String AD_ID = "YOUR_ADMOB_PUBLISHER_ID";

				adView = new AdView(this, AdSize.BANNER, AD_ID);
			LinearLayout layout = (LinearLayout) findViewById(R.id.game_ad_layout);
			layout.addView(adView);
			adView.loadAd(new AdRequest());
		}
}
