// Stand-in for the ad service's AdRequest: the ad service is not available here. It asks for
// nothing.
package com.google.ads;

public class AdRequest {
}
