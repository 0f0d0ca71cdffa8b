/*
 * Menu screen with two buttons: one opens Sachin100Activity and the other opens PuzzleHome. Unlike
 * the about screen, this activity is not finished, so pressing back returns here. An AdMob banner
 * is loaded into the ad layout after the view is set.
 */
package com.obvinex.sachin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class ChoiceSelectActivity extends Activity {

	private Button buttonCenturies;
	private Button buttongames;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choice_user);

		buttonCenturies = (Button) findViewById(R.id.centuries);
		buttongames = (Button) findViewById(R.id.games);

		buttonCenturies.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(getBaseContext(),
						Sachin100Activity.class);
				startActivity(intent);
			}
		});

		buttongames.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(getBaseContext(),
						PuzzleHome.class);
				startActivity(intent);
			}
		});

		// Called after setContentView, because createAd looks up game_ad_layout inside the
		// inflated choice_user layout.
		createAd();
	}

	/**
	 * Creates the AdMob banner, adds it to the ad layout and loads an ad.
	 */
	private AdView adView;

	/**
	 * Builds a fresh banner and appends it to the ad layout, then requests an ad; if choice_user
	 * has no game_ad_layout, the lookup returns null and addView fails.
	 */
	public void createAd() {
		// YOUR AdMob Publisher ID
		String AD_ID = "YOUR_ADMOB_PUBLISHER_ID";

		adView = new AdView(this, AdSize.BANNER, AD_ID);
		LinearLayout layout = (LinearLayout) findViewById(R.id.game_ad_layout);
		layout.addView(adView);
		adView.loadAd(new AdRequest());
	}

}
