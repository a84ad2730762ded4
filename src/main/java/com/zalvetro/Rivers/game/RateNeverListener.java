/*
 * Handles the never button: stores the opt-out flag that maybeShowRateDialog checks, then closes
 * the dialog.
 */
package com.zalvetro.Rivers.game;

import android.content.DialogInterface;

final class RateNeverListener implements DialogInterface.OnClickListener {
	final Prefs p;
	
	RateNeverListener(Prefs p){
		this.p=p;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		p.putBoolean("rate_dontshowagain",true);
		dialog.dismiss();
	}
}
