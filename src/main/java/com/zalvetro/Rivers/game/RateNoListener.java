/*
 * Closes the rating dialog without storing anything, so it can appear again on a later launch.
 */
package com.zalvetro.Rivers.game;

import android.content.DialogInterface;

final class RateNoListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		 dialog.dismiss();
	}
}
