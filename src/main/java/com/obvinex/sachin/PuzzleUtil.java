/*
 * Helpers for the puzzle screens: choosing a grid size for an image number, loading bitmaps from
 * the app's assets, and handing out tile positions in random order. deriveTarget sets the grid
 * type, padding help flag and activity class on a PuzzleDTO. The two-argument constructor shuffles
 * the positions for one grid size, and the matching getNextNumber method then returns them one by
 * one through a shared index.
 */
package com.obvinex.sachin;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;

public class PuzzleUtil implements PuzzleConstants{
	Context context;
	/**
	 * Shuffled tile positions; only the list named by the constructor's resolution is built, and
	 * the others stay null.
	 */
	ArrayList<Integer>	numberList = null;
	ArrayList<Integer>	fourDimNumberList = null;
	ArrayList<Integer>	fiveDimNumberList = null;

	/**
	 * Shared read position for all three getNextNumber methods; it starts at 0 and is never reset.
	 */
	int  index = 0;
	public PuzzleUtil(Context context) {
		this.context = context;
	}
	
	/**
	 * The resolution match ignores case; null or any other string leaves all three lists null, and
	 * the getNextNumber methods then have no list to read.
	 */
	public PuzzleUtil(Context context, String puzzleResolution) {
		this.context = context;
		if(puzzleResolution != null){
			if(puzzleResolution.equalsIgnoreCase("THREE_DIM")){
				// Positions 0 to 8 of a 3x3 grid, so each is handed out once, in random order.
				numberList = new ArrayList<Integer>();  
				//Make an array of indices and shuffle this
				numberList.add(new Integer(0));
				numberList.add(new Integer(1));
				numberList.add(new Integer(2));
				numberList.add(new Integer(3));
				numberList.add(new Integer(4));
				numberList.add(new Integer(5));
				numberList.add(new Integer(6));
				numberList.add(new Integer(7));
				numberList.add(new Integer(8));
				Collections.shuffle(numberList);
			}else if(puzzleResolution.equalsIgnoreCase("FOUR_DIM")){
				// Positions 0 to 15 of a 4x4 grid.
				fourDimNumberList = new ArrayList<Integer>();  
				//Make an array of indices and shuffle this
				fourDimNumberList.add(new Integer(0));
				fourDimNumberList.add(new Integer(1));
				fourDimNumberList.add(new Integer(2));
				fourDimNumberList.add(new Integer(3));
				fourDimNumberList.add(new Integer(4));
				fourDimNumberList.add(new Integer(5));
				fourDimNumberList.add(new Integer(6));
				fourDimNumberList.add(new Integer(7));
				fourDimNumberList.add(new Integer(8));
				fourDimNumberList.add(new Integer(9));
				fourDimNumberList.add(new Integer(10));
				fourDimNumberList.add(new Integer(11));
				fourDimNumberList.add(new Integer(12));
				fourDimNumberList.add(new Integer(13));
				fourDimNumberList.add(new Integer(14));
				fourDimNumberList.add(new Integer(15));
				Collections.shuffle(fourDimNumberList);
			}else if(puzzleResolution.equalsIgnoreCase("FIVE_DIM")){
				// Positions 0 to 24 of a 5x5 grid.
				fiveDimNumberList = new ArrayList<Integer>();  
				fiveDimNumberList.add(new Integer(0));
				fiveDimNumberList.add(new Integer(1));
				fiveDimNumberList.add(new Integer(2));
				fiveDimNumberList.add(new Integer(3));
				fiveDimNumberList.add(new Integer(4));
				fiveDimNumberList.add(new Integer(5));
				fiveDimNumberList.add(new Integer(6));
				fiveDimNumberList.add(new Integer(7));
				fiveDimNumberList.add(new Integer(8));
				fiveDimNumberList.add(new Integer(9));
				fiveDimNumberList.add(new Integer(10));
				fiveDimNumberList.add(new Integer(11));
				fiveDimNumberList.add(new Integer(12));
				fiveDimNumberList.add(new Integer(13));
				fiveDimNumberList.add(new Integer(14));
				fiveDimNumberList.add(new Integer(15));
				fiveDimNumberList.add(new Integer(16));
				fiveDimNumberList.add(new Integer(17));
				fiveDimNumberList.add(new Integer(18));
				fiveDimNumberList.add(new Integer(19));
				fiveDimNumberList.add(new Integer(20));
				fiveDimNumberList.add(new Integer(21));
				fiveDimNumberList.add(new Integer(22));
				fiveDimNumberList.add(new Integer(23));
				fiveDimNumberList.add(new Integer(24));
				Collections.shuffle(fiveDimNumberList);
			}
		}
		
			}
	/**
	 * Compares the parsed image number against the five thresholds in turn, and the first one it
	 * does not exceed picks the result. Up to the first threshold it is a three grid with padding
	 * help, then a three grid without it, four with, four without, five with, and above the last
	 * threshold a five grid without padding help. The same object is changed and returned. A
	 * non-numeric image number makes Integer.parseInt throw NumberFormatException.
	 */
	public PuzzleDTO deriveTarget(PuzzleDTO puzzleDTO) {
		if(Integer.parseInt(puzzleDTO.getImageNumber() )> CONDITION_THREE_DIM_PADDING){
			if(Integer.parseInt(puzzleDTO.getImageNumber() )> CONDITION_THREE_DIM_NO_PADDING){
				if(Integer.parseInt(puzzleDTO.getImageNumber() )> CONDITION_FOUR_DIM_PADDING){
					if(Integer.parseInt(puzzleDTO.getImageNumber() )> CONDITION_FOUR_DIM_NO_PADDING){
						if(Integer.parseInt(puzzleDTO.getImageNumber() )> CONDITION_FIVE_DIM_PADDING){
							puzzleDTO.setPuzzleType("FIVE_DIM");
							puzzleDTO.setPaddingHelp(false);
							puzzleDTO.setPuzzleClass(FiveMatrixActivity.class);
						}else{
							puzzleDTO.setPuzzleType("FIVE_DIM");
							puzzleDTO.setPaddingHelp(true);
							puzzleDTO.setPuzzleClass(FiveMatrixActivity.class);
						}
					}else{
						puzzleDTO.setPuzzleType("FOUR_DIM");
						puzzleDTO.setPaddingHelp(false);
						puzzleDTO.setPuzzleClass(FourMatrixActivity.class);
					}
				}else{
					puzzleDTO.setPuzzleType("FOUR_DIM");
					puzzleDTO.setPaddingHelp(true);
					puzzleDTO.setPuzzleClass(FourMatrixActivity.class);
				}
			}else{
				puzzleDTO.setPuzzleType("THREE_DIM");
				puzzleDTO.setPaddingHelp(false);
				puzzleDTO.setPuzzleClass(ThreeMatrixActivity.class);
			}
		}else{
			puzzleDTO.setPuzzleType("THREE_DIM");
			puzzleDTO.setPaddingHelp(true);
			puzzleDTO.setPuzzleClass(ThreeMatrixActivity.class);
				}
		return puzzleDTO;
	}
	/**
	 * Opens the path relative to the assets folder and decodes it; returns null when the asset
	 * cannot be opened, and BitmapFactory also yields null for data it cannot decode.
	 */
	public Bitmap getBitmapFromAsset(String assetPath) {
		Bitmap returnBitmap = null;
        AssetManager am = context.getAssets();
        InputStream stream;
        try {
        	stream = am.open(assetPath);
        	returnBitmap = BitmapFactory.decodeStream(stream);
        	stream.close();
        	
		} catch (IOException e) {
				e.printStackTrace();
		}
        return returnBitmap;
	}
	
	/**
	 * Returns the next shuffled 3x3 position and advances index; needs the THREE_DIM constructor,
	 * and a tenth call throws IndexOutOfBoundsException.
	 */
	public int getNextNumber(){
		int  number = 0;
		number = numberList.get(index);
		index ++;
		return number;
	}
	
	/**
	 * Same as getNextNumber for the 5x5 list, valid for 25 calls.
	 */
	public int getNextNumberFiveDim(){
		int  number = 0;
		number = fiveDimNumberList.get(index);
		index ++;
		return number;
	}
	/**
	 * Same as getNextNumber for the 4x4 list, valid for 16 calls.
	 */
	public int getNextNumberFourDim(){
		int  number = 0;
		number = fourDimNumberList.get(index);
		index ++;
		return number;
	}

	
	

}
