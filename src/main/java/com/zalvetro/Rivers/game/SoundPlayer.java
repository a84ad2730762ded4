package com.zalvetro.Rivers.game;

import android.content.Context;
import android.media.MediaPlayer;

import com.zalvetro.Rivers.R;

/**
 * Plays the bundled hit sound, but only once the prepared callback has marked the player ready.
 */
public class SoundPlayer {

	boolean ready=false;
	
	private MediaPlayer player;
	
	public SoundPlayer(Context context){
		player=MediaPlayer.create(context, R.raw.hit);
		player.setOnPreparedListener(new PreparedListener(this));			
	}
	
	/**
	 * Does nothing until ready is set. A sound still playing is rewound to its start.
	 */
	public void playSound(Context context){
		if(ready){
			if(player.isPlaying())player.seekTo(0);
			player.start();
		}
	}
}
