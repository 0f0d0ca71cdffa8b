/*
 * Carries one puzzle's display and record data between screens: its image, play count, moves,
 * time, status, names, flags, puzzle type and puzzle class. Counts and times are held as strings,
 * so callers parse them when they need numbers. It declares Serializable, while its image field is
 * a Bitmap.
 */
package com.obvinex.sachin;

import android.graphics.Bitmap;

import java.io.Serializable;

public class PuzzleDTO implements Serializable {

	private Bitmap image;
	/**
	 * Stored as a string, as are moves and time, so any number formatting or parsing belongs to
	 * the caller.
	 */
	private String playedTimes;
	private String moves;
	private String time;
	private String status;
	private String imageName;
	private String imageNumber;
	private boolean newRecord;
	private boolean paddingHelp;
	private String puzzleType;
	private Class puzzleClass;
	public PuzzleDTO() {
		
	}
	
	/**
	 * Copies only number, name, moves, played times, status and time; image, both flags,
	 * puzzleType and puzzleClass keep their defaults of null or false.
	 */
	public PuzzleDTO(PuzzleDTO puzzleDTO)
	{
		this.imageNumber = puzzleDTO.getImageNumber();
		this.imageName= puzzleDTO.getImageName();
		this.moves = puzzleDTO.getMoves();
		this.playedTimes = puzzleDTO.getPlayedTimes();
		this.status = puzzleDTO.status;
		this.time = puzzleDTO.getTime();
	}
	public String getImageName() {
		return imageName;
	}
	public String getImageNumber() {
		return imageNumber;
	}
	public String getMoves() {
		return moves;
	}
	
	public Class getPuzzleClass() {
		return puzzleClass;
	}

	public String getPlayedTimes() {
		return playedTimes;
	}
	
	public String getPuzzleType() {
		return puzzleType;
	}

	public String getStatus() {
		return status;
	}
	
	public Bitmap getImage() {
		return image;
	}
	
	public String getTime() {
		return time;
	}
	public boolean isNewRecord() {
		return newRecord;
	}
	public boolean isPaddingHelp() {
		return paddingHelp;
	}
	public void setImage(Bitmap image) {
		this.image = image;
	}
	public void setImageName(String imageName) {
		this.imageName = imageName;
	}
	public void setImageNumber(String imageNumber) {
		this.imageNumber = imageNumber;
	}
	public void setMoves(String moves) {
		this.moves = moves;
	}
	public void setNewRecord(boolean newRecord) {
		this.newRecord = newRecord;
	}
	public void setPaddingHelp(boolean paddingHelp) {
		this.paddingHelp = paddingHelp;
	}
	public void setPlayedTimes(String playedTimes) {
		this.playedTimes = playedTimes;
	}
	public void setPuzzleClass(Class puzzleClass) {
		this.puzzleClass = puzzleClass;
	}
	public void setPuzzleType(String puzzleType) {
		this.puzzleType = puzzleType;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setTime(String time) {
		this.time = time;
	}
	
}
