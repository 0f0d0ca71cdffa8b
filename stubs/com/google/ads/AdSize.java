// Stand-in for the ad service's AdSize: the ad service is not available here. Only what the
// activities use.
package com.google.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize();
}
