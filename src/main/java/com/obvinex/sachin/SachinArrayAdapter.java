/*
 * Binds each century in the supplied list to a row of R.layout.item, showing its century number,
 * its score and a thumbnail loaded from assets. getCount and getItem read the list handed to the
 * constructor, so the adapter shows the list the activity built for the current filter.
 */
package com.obvinex.sachin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class SachinArrayAdapter extends ArrayAdapter<Sachin> {

	private static final String ASSETS_DIR = "sachinImages/";
	private Context context;
	/**
	 * These views are reassigned on every getView call, so they only hold the row bound last.
	 */
	private ImageView sachinIcon;
	private TextView centuryNum;
	private TextView score;
	private List<Sachin> listCentury = new ArrayList<Sachin>();


	public SachinArrayAdapter(Context context, int textViewResourceId, List<Sachin> objects) {
		super(context, textViewResourceId, objects);
		this.context = context;
		this.listCentury = objects;
	}

	public int getCount() {
		return this.listCentury.size();
	}

	public Sachin getItem(int index) {
		return this.listCentury.get(index);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		
		// Reuses a recycled row when the list offers one; only new rows are inflated.
		if (row == null) {
			LayoutInflater inflater = (LayoutInflater)this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(R.layout.item, parent, false);
		}
		Sachin sachin = getItem(position);
		
		sachinIcon = (ImageView)row.findViewById(R.id.sachin_image);
		centuryNum = (TextView)row.findViewById(R.id.century_no);
		score = (TextView)row.findViewById(R.id.score);
		
		centuryNum.setText(sachin.centuryNo);
		score.setText(sachin.score);
		
		// resourceId is the image file name set by the parser, e.g. "3.jpg" gives
		// "sachinImages/3.jpg".
		String imgFilePath = ASSETS_DIR + sachin.resourceId;
		Bitmap thumbnailbitmap;
		try {
		    InputStream thumbnailStream = this.context.getResources().getAssets().open(imgFilePath);
		    thumbnailbitmap = BitmapFactory.decodeStream(thumbnailStream);
		    thumbnailStream.close();
		    // Every thumbnail is scaled to 75 by 61 pixels with filtering, whatever the size of
		    // the asset.
		    Bitmap resizedbitmap=Bitmap.createScaledBitmap(thumbnailbitmap, 75, 61, true);
		    sachinIcon.setImageBitmap(resizedbitmap);
		} catch (IOException e) {
		    e.printStackTrace();
		}
		
		return row;
	}

}
