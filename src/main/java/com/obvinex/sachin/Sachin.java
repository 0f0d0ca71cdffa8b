/*
 * Serializable record of eight public string fields, set by the full constructor or left null by
 * the empty one.
 */
package com.obvinex.sachin;

import java.io.Serializable;

public class Sachin implements Serializable{
	public String centuryNo;
	public String desc;
	public String against;
	public String format;
	public String score;
	public String ground;
	public String date;
	public String resourceId;
	public Sachin(){
		
	}
	/**
	 * Arguments come in a different order from the field declarations, so callers must follow this
	 * signature.
	 */
	public Sachin(String centuryNo, String format, String score,
			String against, String ground, String date, String desc, String resourceId) {
		this.centuryNo = centuryNo;
		this.format = format;
		this.score = score;
		this.against = against;
		this.ground = ground;
		this.date = date;
		this.desc = desc;
		this.resourceId = resourceId;
	}
	/**
	 * Only centuryNo is returned, so any view that prints the object through toString shows that
	 * field alone.
	 */
	public String toString(){
		return centuryNo;
		
	}

}
