/*
 * Handles the rating dialog's positive button: opens the store page for this app's package through
 * a market: URI, and shows a short toast if no activity can handle it.
 */
package com.zalvetro.Rivers.game;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

final class RateYesListener implements DialogInterface.OnClickListener {
	final Activity a;
	final Prefs p;
	
	RateYesListener(Activity a, Prefs p){
		this.a=a;
		this.p=p;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
		     Intent intent=new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id="+a.getPackageName()));
		     a.startActivity(intent);
		   } catch (ActivityNotFoundException e) {
		       Toast.makeText(a, "Couldn't launch the market", Toast.LENGTH_SHORT).show();
		   }
		   // The opt-out flag is stored even when the store could not be opened, so the prompt
		   // does not return.
		   p.putBoolean("rate_dontshowagain",true);
		   dialog.dismiss();
	}
}
