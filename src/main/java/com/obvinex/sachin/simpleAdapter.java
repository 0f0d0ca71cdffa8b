/*
 * Adapts a list of PuzzleDTO records to rows of the item_list layout, each showing best moves,
 * best time, times played and a 100 by 90 thumbnail loaded from assets. The adapter keeps its own
 * reference to the given list, and getCount and getItem read that reference. getView fills a row
 * and calls getBitmapFromAsset for the thumbnail.
 */
package com.obvinex.sachin;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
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

public class simpleAdapter extends ArrayAdapter<PuzzleDTO> {
    private Context context;
    private ImageView sachinIcon;

    private TextView centuryNum;
    private TextView played;
    private TextView score;
    /**
     * Replaced by the constructor's list, which is kept by reference, not copied.
     */
    private List<PuzzleDTO> listCentury = new ArrayList<PuzzleDTO>();
	private static final String ASSETS_DIR = "sachinImages/";

    public simpleAdapter(Context context, int textViewResourceId, List<PuzzleDTO> objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
        this.listCentury = objects;
    }

    public int getCount() {
        return this.listCentury.size();
    }

    public PuzzleDTO getItem(int index) {
        return this.listCentury.get(index);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        // Inflates only when no recycled row is offered, so every view below must be set again for
        // each position.
        if (row == null) {
            LayoutInflater layoutInflater =(LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = layoutInflater.inflate(R.layout.item_list, parent, false);
        }

        PuzzleDTO puzzleDTO = getItem(position);      

        sachinIcon = (ImageView) row.findViewById(R.id.sachin_image);
        centuryNum = (TextView) row.findViewById(R.id.century_no);
        score = (TextView) row.findViewById(R.id.score);
        played = (TextView) row.findViewById(R.id.playedTimes);

        centuryNum.setText("Best Moves :  "+puzzleDTO.getMoves());
        centuryNum.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        centuryNum.setTextSize(16);
        
        score.setText("Best Time :  "+puzzleDTO.getTime());
        score.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        score.setTextSize(16);

        played.setText("Times Played :  "+puzzleDTO.getPlayedTimes());
        played.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        played.setTextSize(16);

        String imgFilePath = puzzleDTO.getImageName();
        try {
        	
        	// If the asset cannot be read, getBitmapFromAsset returns null, createScaledBitmap
        	// then throws, and the catch leaves the icon unchanged, which on a recycled row is the
        	// previous row's image.
        	Bitmap resizedbitmap = Bitmap.createScaledBitmap(getBitmapFromAsset(imgFilePath+".jpg"), 100, 90, true);
			sachinIcon.setImageBitmap(resizedbitmap);
			sachinIcon.setAlpha(225);
		} catch (Exception e) {			
			e.printStackTrace();
		}
        return row;
    }
    
    /**
     * Opens the named file from the context's assets and decodes it; returns null on an
     * IOException, and BitmapFactory may also return null for data it cannot decode.
     */
    public Bitmap getBitmapFromAsset(String strName) {
        AssetManager assetManager = context.getAssets();
        InputStream istr_thumb;
        Bitmap bitmap_thumb = null;
		try {
			istr_thumb = assetManager.open(strName);
			bitmap_thumb = BitmapFactory.decodeStream(istr_thumb);
			istr_thumb.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
        return bitmap_thumb;
    }
}
