/*
 * Decides on each call whether to ask the user to rate the app and, if so, builds a three-button
 * dialog whose listeners store the outcome. maybeShowRateDialog stops at once if the opt-out flag
 * is set. Otherwise it counts the call as a launch, records the first launch time, and shows the
 * dialog after at least 3 launches and more than one day since the first.
 */
package com.zalvetro.Rivers.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;

import com.zalvetro.Rivers.App;
import com.zalvetro.Rivers.R;

public class RateDialog {

	
	private static void showRateDialog(final Activity c, Prefs p){
		AlertDialog.Builder builder = new AlertDialog.Builder(c);
	    String message = c.getString(R.string.lbl_rate_message);
	    builder.setMessage(message);
	    builder.setPositiveButton(c.getString(R.string.lbl_rate_message_yes), new RateYesListener(c,p));
	    builder.setNeutralButton(c.getString(R.string.lbl_rate_message_no), new RateNoListener());
	    builder.setNegativeButton(c.getString(R.string.lbl_rate_message_never), new RateNeverListener(p));
	    builder.create().show();
	}

	public static void maybeShowRateDialog(Application app, Activity a) {
		Prefs p = Prefs.getInstance(app.getApplicationContext());
	    boolean done = p.getBooleanOrFalse("rate_dontshowagain");
	    if(done)return;
	    long launches=p.getLong("launch_count");
	    launches++;
	    p.putLong("launch_count", launches);
	    Long dateFirstLaunch=p.getLong("date_firstlaunch");
	    if(dateFirstLaunch==0){
	      dateFirstLaunch= System.currentTimeMillis();
	      p.putLong("date_firstlaunch", dateFirstLaunch);
	    }
	    int minLaunches=3;
	    int daysUntilPrompt=1;
	    boolean launchThresholdReached=launches>=minLaunches;
	    // One day is 24*60*60*1000 = 86,400,000 ms, which fits in an int before it is added to the
	    // long time.
	    boolean dateThresholdReached=System.currentTimeMillis()>(dateFirstLaunch+(daysUntilPrompt*24*60*60*1000));
		// The App flag limits the dialog to once per App instance, and an Application of any other
		// type never shows it.
		boolean shouldShow = launchThresholdReached && dateThresholdReached && app instanceof App && !((App)app).rateDialogShown;
	    if(shouldShow){
	    	showRateDialog(a,p);
	    	((App)app).rateDialogShown = true;
	    }
	}
}
