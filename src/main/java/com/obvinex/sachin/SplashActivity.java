/*
 * Shows the splash layout for about 1.5 seconds on a background thread, then closes the splash and
 * opens AboutAppActivity.
 */
package com.obvinex.sachin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SplashActivity extends Activity{
	private Thread mSplashThread;
	
	 @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.splash);
	        
	        final Activity activity = this;
	        
	        mSplashThread =  new Thread(){
	            @Override
	            public void run(){
	                try {
	                    synchronized(this){
	                        // Nothing notifies this monitor, so wait acts as a 1500 ms pause; an
	                        // interrupt ends it early and the code still goes on to the next
	                        // activity.
	                        wait(1500);
	                    }
	                } catch(Exception e) {
						e.printStackTrace();
	                }
	        
	                // finish removes the splash, so going back from the next screen does not
	                // return to it.
	                finish();
	                
	                // Run next activity
	                Intent intent = new Intent();
	                intent.setClass(activity, AboutAppActivity.class);
	                startActivity(intent);
	            }
	        };
	        mSplashThread.start();
	    }
}
