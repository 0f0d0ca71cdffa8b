/*
 * Holds one puzzle piece: its image item name, the position it started at and the position it now
 * occupies, with plain getters and setters and no checks.
 */
package com.obvinex.sachin;

public class ImagePuzzleDTO {

	private int originalPosition;
	private int currentPosition;
	private String imageItem;
	
	public int getCurrentPosition() {
		return currentPosition;
	}
	public String getImageItem() {
		return imageItem;
	}
	
	public int getOriginalPosition() {
		return originalPosition;
	}
	public void setCurrentPosition(int currentPosition) {
		this.currentPosition = currentPosition;
	}
	public void setImageItem(String imageItem) {
		this.imageItem = imageItem;
	}
	public void setOriginalPosition(int originalPosition) {
		this.originalPosition = originalPosition;
	}
	
}
