/*
 * Marks the given SoundPlayer ready once its MediaPlayer has prepared; playSound waits for this
 * flag.
 */
package com.zalvetro.Rivers.game;

import android.media.MediaPlayer;

class PreparedListener implements MediaPlayer.OnPreparedListener {
	final SoundPlayer p;
	PreparedListener(SoundPlayer p) {
		this.p=p;
	}
	@Override
	public void onPrepared(MediaPlayer pl){
		p.ready=true;
	}
}
