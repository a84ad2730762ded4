/*
 * Runs one round of a tile-matching game on an 8x8 Board whose outer ring is never drawn, and
 * mirrors each inner cell as an ImageView in viewState.tiles. Taps reach onCellClick through
 * cellClickListener, which selects a cell, matches two cells, or applies an armed swap or bomb
 * bonus. Each path changes the Board, the tile views and the scores in playerData, then calls
 * updateMovesLabel, which decides whether play goes on, is won, offers bonuses or ends.
 * viewState.mode picks the clock: mode 2 counts down, mode 1 counts up, and mode 3 starts no timer
 * and shows a local score in the timer label instead. The menu, buy and interim panels, like the
 * lifecycle callbacks, pause and resume the timer and music.
 */
package com.zalvetro.Rivers.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvetro.Rivers.App;
import com.zalvetro.Rivers.R;
import com.zalvetro.Rivers.analytics.GameUtils;
import com.zalvetro.Rivers.data.AppIds;
import com.zalvetro.Rivers.model.Cell;
import com.zalvetro.Rivers.ui.ClickAction;
import com.zalvetro.Rivers.game.Board;
import com.zalvetro.Rivers.game.BoardListener;
import com.zalvetro.Rivers.game.Settings;
import com.zalvetro.Rivers.game.SoundPlayer;

import java.util.Arrays;
import java.util.Timer;

import net.hockeyapp.android.b_2;

public class ActivityMain extends Activity 
{
	/**
	 * Used only in mode 1. startTimer replaces it and stopTimer cancels and nulls it, so at most
	 * one elapsed-time task is scheduled at a time.
	 */
	private Timer timer;
	/**
	 * Used only in mode 2. It is cancelled before each replacement, so two countdowns never tick
	 * together.
	 */
	private CountDownTimer countdownTimer;
	
	/**
	 * Its height is set in startGame to exactly fit the visible rows of tiles.
	 */
	private FrameLayout mainArea;
	
	/**
	 * Parent of every tile view. cellSize is derived from its width, so that width must already be
	 * measured when startGame runs.
	 */
	FrameLayout gameField;
	
	/**
	 * At most one of these overlays is meant to be visible. onBackPressed and onResume test their
	 * visibility to decide whether the clock should run.
	 */
	LinearLayout menuPanel, buyPanel, interimPanel;

	ImageView soundButton;
	ImageView vibroButton;	
	ImageView musicButton;
	
	TextView timerLabel;
	TextView scoreLabel;
	private TextView movesLabel;
	
    private TextView swapBonusLabel;
    private TextView bombBonusLabel;
	TextView hintBonusLabel;
	LinearLayout swapBonusLayout;
	TextView swapBuyLabel;
	LinearLayout bombBonusLayout;
	private LinearLayout hintBonusLayout;
	
	/**
	 * Holds total and local score, bonus counts and the music, sound and vibration flags, and is
	 * read and written throughout play.
	 */
	Settings playerData;
	
	Board board;
	
	MediaPlayer music;
	private SoundPlayer soundEffects;
	
	Context context;
	
	/**
	 * Shared state: tiles, caches, mode, seconds, bonusMode and the pulsing icons. It is also
	 * passed to the helper classes built with this activity.
	 */
	GameBoardState viewState = new GameBoardState(this);
	
	com.a.a.q adCallback = new GameServiceCallback(this);
	
	/**
	 * Gap between tiles in pixels: 8 density-independent pixels scaled by screen density.
	 */
	private int cellMargin;
	
	private int cellSize;
	
	BoardListener boardListener = new ScoreUpdater(this);

	TextView bombBuyLabel;
	TextView hintBuyLabel;
    TextView swapPriceLabel;
    TextView bombPriceLabel;
    TextView hintPriceLabel;
	LinearLayout swapBuyLayout;
	LinearLayout bombBuyLayout;
	LinearLayout hintBuyLayout;
	
	TextView backGameButton;
	
	LinearLayout interimSwapLayout;
	LinearLayout interimBombLayout;
	TextView interimSwapLabel;
	TextView interimBombLabel;
	
	TextView interimNewGameButton;
	TextView resultsButton;
	TextView interimMenuButton;
	
    /**
     * Builds a fresh 8x8 board for the level and creates one view per inner cell. It then sizes
     * the play area, starts the mode's clock and refreshes the labels. In mode 2 the level sets
     * the countdown, for example level 1 gives 91 seconds; any other level leaves
     * viewState.seconds unchanged. Pulsing hint icons from a previous round are stopped first so
     * no old view keeps animating.
     */
    void startGame(int level)
    {
		if (viewState.mode == 2)
		{
			switch(level)
			{
			case 0:
				viewState.seconds = 60 + 1;
				break;
			case 1:
				viewState.seconds = 90 + 1;
				break;
			case 2:
				viewState.seconds = 150 + 1;
				break;
			}
		}
				
		playerData.setLocalScore(0);

		if (viewState.leftIcon != null)
		{
		    viewState.leftIcon.clearAnimation();
		    viewState.leftIcon = null;
		}
		
		if (viewState.rightIcon != null)
		{
		    viewState.rightIcon.clearAnimation();
		    viewState.rightIcon = null;
		}

		// Two of the eight rows and columns are the hidden border, so 6x6 tiles are shown.
		board = new Board(8, 8);
		board.setListener(boardListener);
		
		board.fillBoard(level);
		
		viewState.tiles = new ImageView[board.getWidth()][board.getHeight()];

		final float scale = GameUtils.getDensity(context);
		
		// For example a density of 2.0 gives a 16-pixel margin.
		cellMargin = (int)(8 * scale);
		// the outer ring of the board is not shown, so only (width - 2) columns share the field width
		cellSize = gameField.getWidth() / (board.getWidth() - 2) - cellMargin 
                     + cellMargin / (board.getWidth() - 2);
		
		// Index 0 and width-1 are the hidden ring, so cell (i, j) becomes the tile at visible
		// column i-1 and row j-1. With a 720-pixel field and a 16-pixel margin, cellSize is 720/6
		// - 16 + 16/6 = 120 - 16 + 2 = 106.
		for (int i = 1; i < board.getWidth() - 1; i++)
		{
			for (int j = 1; j < board.getHeight() - 1; j++)
			{
				Cell cell = board.getCell(i, j);

				addChipView(cell, i, j);
			}
		}
		
		// Continuing the example: (106 + 16) * 6 - 16 = 716 pixels, six tiles and five gaps with
		// no trailing margin.
		mainArea.getLayoutParams().height = (cellSize + cellMargin) * (board.getHeight() - 2) - cellMargin;
		
		startTimer();
		
		// This can end the round at once if the new board offers no match.
		updateMovesLabel();
		
		if (viewState.mode == 3)
		{
			showScore(timerLabel, getResources().getString(R.string.lbl_local_score_prefix), playerData.getLocalScore());
		} else {
			updateTimerLabel();
		}
		
		showScore(scoreLabel, getResources().getString(R.string.lbl_score_prefix), playerData.getScore());
    }
    
	/**
	 * Clears the slot in viewState.tiles and the Board cell straight away, while the view is
	 * disabled and only faded out by the remove animation. RemoveViewOnEnd receives the image to
	 * act on when the animation ends. The slot must hold a view, otherwise image.setEnabled fails.
	 */
	private void removeCell(int i, int j)
	{
		ImageView image = viewState.tiles[i][j];
		viewState.tiles[i][j] = null;
		
		image.setEnabled(false);
		Animation a = AnimationUtils.loadAnimation(context, R.anim.remove_btn);
		a.setAnimationListener(new RemoveViewOnEnd(this, image));
		image.startAnimation(a);
		
		board.clearCell(i, j);
	}
	
	/**
	 * It is called after the two views' layout params have already been exchanged, so each view
	 * already sits at its new place. Each animation starts at the offset of the view's old place
	 * and runs to zero. Example: image1 moved from x=0 to x=122, so params1.leftMargin is 122,
	 * params2.leftMargin is 0, and anim1 starts at -122, which draws it at its old place, then
	 * slides to its new one. Fill-after stays off because the real layout is already final.
	 */
	private void animateSwap(View image1, View image2)
	{
		ViewGroup.MarginLayoutParams params1 = (ViewGroup.MarginLayoutParams)image1.getLayoutParams();
		ViewGroup.MarginLayoutParams params2 = (ViewGroup.MarginLayoutParams)image2.getLayoutParams();

		int sourceX = params1.leftMargin;
		int targetX = params2.leftMargin;
		int sourceY = params1.topMargin;
		int targetY = params2.topMargin;
		
		TranslateAnimation anim1 = new TranslateAnimation(
				Animation.ABSOLUTE, targetX - sourceX, 
				Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, targetY - sourceY,
				Animation.ABSOLUTE, 0);
		
		anim1.setDuration(300);
		anim1.setFillAfter(false);

		TranslateAnimation anim2 = new TranslateAnimation(
			 Animation.ABSOLUTE, sourceX - targetX, 
             Animation.ABSOLUTE, 0,
             Animation.ABSOLUTE, sourceY - targetY,
             Animation.ABSOLUTE, 0
		 );
		
		anim2.setDuration(300);
		anim2.setFillAfter(false);
		
		image1.clearAnimation();
		image1.startAnimation(anim1);
		
		image2.clearAnimation();
		image2.startAnimation(anim2);
	}
	
	/**
	 * coords is the [column, row] pair stored as the view's tag by addChipView. Tapping the
	 * selected cell again deselects it. With nothing selected, a tap either fires an armed bomb or
	 * selects the cell. With a selection, it either completes an armed swap, removes a matching
	 * pair, or moves the selection.
	 */
	void onCellClick(ImageView image, int[] coords)
	{
		if (board.isSelected(coords))
		{
			clearSelection();
		} else {

			if (viewState.leftIcon != null)
			{
			    viewState.leftIcon.clearAnimation();
			    viewState.leftIcon = null;
			}
			
			if (viewState.rightIcon != null)
			{
			    viewState.rightIcon.clearAnimation();
			    viewState.rightIcon = null;
			}
			
			if (board.getSelectedCell() == null)
			{
				// bomb bonus is active
				if (viewState.bonusMode == 2)
				{
                    if (playerData.isSoundsEnabled())
                    {
                        soundEffects.playSound(context);
                    }
					// Every cell whose key equals the tapped cell's key is removed, and each one
					// scores a point. Five such cells add 5 to the score and, in mode 3, to the
					// local score.
					String kind = board.getCell(coords[0], coords[1]).key;
					
					int removed = 0;
					for (int i = 1; i < board.getWidth() - 1; i++)
					{
						for (int j = 1; j < board.getHeight(); j++)
						{
							if (board.getCell(i, j).key.equals(kind))
							{
								removed ++;
								
								removeCell(i, j);
							}
						}
					}
					
					playerData.setScore(playerData.getScore() + removed);
					
					showScore(scoreLabel, getResources().getString(R.string.lbl_score_prefix), playerData.getScore());

					if (viewState.mode == 3)
					{
						playerData.setLocalScore(playerData.getLocalScore() + removed); 
						showScore(timerLabel, getResources().getString(R.string.lbl_local_score_prefix), playerData.getLocalScore());
					}
					
					// (-1, -1) is the no-selection position that clearSelection also uses.
					board.selectPosition(-1, -1);
					// Bonus mode 0 means no bonus is armed. 1 is swap and 2 is bomb, per the
					// branches above.
					viewState.bonusMode = 0;
					
					
					bombBonusLayout.clearAnimation();
					
					GameUtils.trackEvent(context, "user action", "use bonus", "bomb");
					
					// One bomb is spent per use, and the bonus label is refreshed to the new
					// count.
					playerData.setBombBonus(playerData.getBombBonus() - 1);
					
					bombBonusLabel.setText(String.valueOf(playerData.getBombBonus()));
			
					updateMovesLabel();
				} else {
					// First tap: record the selection on the board and show the selected
					// background on this tile.
					board.selectCell(coords);
					image.setBackgroundResource(R.drawable.stl_btn_selected);
				}
			} else {
				// swap bonus is active
				if (viewState.bonusMode == 1)
				{

					// Fresh copies of both positions are used as tags and indexes below, so they
					// share no array with the board or the caller.
					int[] selected = board.getSelected();
					int[] selectedPos = new int[] {selected[0], selected[1]};
					int[] clickedPos = new int[] {coords[0], coords[1]};

					Cell a = board.getCell(clickedPos);
					Cell b = board.getSelectedCell();

					// The two Cells trade places in the model first. The views, their tags and
					// their layout params are then exchanged to match, so tiles[i][j] and the tag
					// on each view keep agreeing with the Board.
					board.setCell(selectedPos, a);
					board.setCell(clickedPos, b);
										
					ImageView image1 = viewState.tiles[clickedPos[0]][clickedPos[1]];
					ImageView image2 = viewState.tiles[selectedPos[0]][selectedPos[1]];
					
					viewState.tiles[clickedPos[0]][clickedPos[1]] = image2;
					viewState.tiles[selectedPos[0]][selectedPos[1]] = image1;
					
					image1.setTag(selectedPos);
					image2.setTag(clickedPos);

					ViewGroup.LayoutParams wp1 = image1.getLayoutParams();
					
					image1.setLayoutParams(image2.getLayoutParams());
					
					image2.setLayoutParams(wp1);
					
					gameField.requestLayout();

					animateSwap(image1, image2);

					// Selecting the clicked position and clearing it at once resets the old
					// highlighted view, which now sits there, back to its cell's normal tinted
					// background.
					board.selectCell(clickedPos);
					clearSelection();

					viewState.bonusMode = 0;

					swapBonusLayout.clearAnimation();

					playerData.setSwapBonus(playerData.getSwapBonus() - 1);

					swapBonusLabel.setText(String.valueOf(playerData.getSwapBonus()));

					if (viewState.mode == 3)
					{
						// Only mode 3 refills the board after a swap.
						board.refillEmptyLines();
					}

					updateMovesLabel();
		
					GameUtils.trackEvent(context, "user action", "use bonus", "swap");
				} else {
					
					// Matching pair: both cells are removed, the clicked one first, and the score
					// rises by exactly 2 whatever the cells are.
					if (board.canMatchSelected(coords))
					{
	                    if (playerData.isSoundsEnabled())
	                    {
	                        soundEffects.playSound(context);
	                    }
						
						removeCells(coords);
						
						removeCells(board.getSelected());

						playerData.setScore(playerData.getScore() + 2);						
						showScore(scoreLabel, getResources().getString(R.string.lbl_score_prefix), playerData.getScore());
						
						if (viewState.mode == 3)
						{
							playerData.setLocalScore(playerData.getLocalScore() + 2); 
							showScore(timerLabel, getResources().getString(R.string.lbl_local_score_prefix), playerData.getLocalScore());

							// In mode 3 the emptied lines are refilled, so the board keeps
							// changing instead of draining.
							board.refillEmptyLines();
						}
						
						board.selectPosition(-1, -1);                        

						updateMovesLabel();
						
					} else {
						// The cell's back color resource id is the key of the tinted background cache.
						int backColor = board.getSelectedCell().reverseColor;
						
	                    Drawable drawable;
	                    
	                    if (viewState.backgroundCache.containsKey(backColor))
	                    {
	                        drawable = viewState.backgroundCache.get(backColor);
	                    } else {
	                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.chip_back);
	                        drawable = GameUtils.createTintedDrawable(context, bitmap, getResources().getColor(backColor));
	                        viewState.backgroundCache.put(backColor, drawable);
	                    }
	                    
						viewState.tiles[board.getSelected()[0]][board.getSelected()[1]].setBackground(drawable);
						
						board.selectCell(coords);
						image.setBackgroundResource(R.drawable.stl_btn_selected);
					}
				}
			}
		}
	}
	
	/**
	 * Writes "prefix value" into the label with only the number bold and in the score colour. For
	 * prefix "Score" and value 42 the span covers "42", from index 6 to 8.
	 */
	void showScore(TextView label, String prefix, int value)
	{
		String text = prefix + " ";
        String text2 = text + value;
        SpannableString ss = new SpannableString(text2);

        int color = getResources().getColor(R.color.score_in_game_value);
        
        ss.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), text.length(), text2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
        ss.setSpan(new ForegroundColorSpan(color), text.length(), text2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  

        label.setText(ss);		
	}
	
	/**
	 * Creates the tile view for cell (i, j). The icon bitmap is decoded and scaled to cellSize
	 * once per cell key and cached in tileCache, then tinted with the cell's colour for each view.
	 * The tinted background is cached per reverseColor id. Top-left margins place the tile: (1, 1)
	 * goes to 0,0 and (3, 2) to 2*(cellSize+cellMargin), 1*(cellSize+cellMargin). The tag carries
	 * the coordinates that onCellClick receives.
	 */
	void addChipView(Cell cell, int i, int j)
	{
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER);

        Bitmap bitmap;
        if (viewState.tileCache.containsKey(cell.key))
        {
            bitmap = viewState.tileCache.get(cell.key);
        } else {
            Bitmap origin =  BitmapFactory.decodeResource(getResources(), cell.icon);
            bitmap = GameUtils.scaleBitmap(origin, cellSize, cellSize);
            viewState.tileCache.put(cell.key, bitmap);
        }
        
        Drawable icon = GameUtils.createTintedDrawable(context, bitmap, getResources().getColor(cell.color));
        
        image.setImageDrawable(icon);
        

        Drawable drawable;
        if (viewState.backgroundCache.containsKey(cell.reverseColor))
        {
            drawable = viewState.backgroundCache.get(cell.reverseColor);
        } else {
            Bitmap bitmap2 = BitmapFactory.decodeResource(getResources(), R.drawable.chip_back);
            drawable = GameUtils.createTintedDrawable(context, bitmap2, getResources().getColor(cell.reverseColor));
            viewState.backgroundCache.put(cell.reverseColor, drawable);
        }
        
        image.setBackground(drawable);
        
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(cellSize, cellSize);
        
        params.setMargins((i - 1) * (cellSize + cellMargin), (j - 1) * (cellSize + cellMargin), 0, 0);
        
        image.setLayoutParams(params);
        
        image.setTag(new int[] {i, j});
        
        image.setOnClickListener(cellClickListener);        
        
        gameField.addView(image);
        
        viewState.tiles[i][j] = image;
        
        Animation a = AnimationUtils.loadAnimation(this, R.anim.create_btn);
		image.startAnimation(a);        
	}
	
	/**
	 * One listener instance serves every tile view.
	 */
	View.OnClickListener cellClickListener = new CellClickListener(this); 
	
	private void removeCells(int[] pos)
	{
		removeCell(pos[0], pos[1]);
	}
	
	/**
	 * Mode 2 builds a new countdown of seconds*1000+1 milliseconds ticking every second from the
	 * current viewState.seconds; 61 seconds gives 61001 ms. Mode 1 schedules ElapsedSecondsTask on
	 * a java.util.Timer thread, first after one second and then every second. Mode 3 starts
	 * nothing. Any earlier timer of the same kind is cancelled first.
	 */
	final void startTimer()
    {
    	if (viewState.mode == 2) 
    	{

    		if (countdownTimer != null)
    		{
    			countdownTimer.cancel();
    		}
    		
    		countdownTimer = new LevelCountdownTimer(this, 
    				viewState.seconds * 1000 + 1, 1000);
   			
    		countdownTimer.start();
    	} else if (viewState.mode == 1)
        {
    		
            if (timer != null)
            {
                timer.cancel();
            }
            
            timer = new Timer();
            timer.schedule(new ElapsedSecondsTask(this), 1000, 1000);
        }
    }

    /**
     * Only cancels and drops the mode's timer object. viewState.seconds is left alone, so a later
     * startTimer resumes from whatever value it holds.
     */
    final void stopTimer()
    {
    	if (viewState.mode == 2)
    	{


    		if (countdownTimer != null)
    		{
    			countdownTimer.cancel();
    			countdownTimer = null;
    		}
			
    	} else if (viewState.mode == 1)
    	{            
	        if (timer != null)
	        {
	            timer.cancel();                    
	            timer = null;
	        }
    	}
    }
	
	ClickAction menuClickHandler = new ReturnToMenu(this);
	
	ClickAction backToGameHandler = new HideOverlayListener(this);
	   
	ClickAction rulesClickHandler = new PauseRulesListener(this);
	
	ClickAction newGameHandler = new ResetAfterPause(this);
	ClickAction resultsHandler = new RefreshBoardAction(this);
	
	/**
	 * Throws away the cached scaled bitmaps, the tile grid, the board contents and all tile views
	 * before building a new round. The caches must go because the scaled bitmaps depend on
	 * cellSize.
	 */
	final void restartGame(int level)
	{
		viewState.tileCache.clear();
		Arrays.fill(viewState.tiles, null);
		board.clearAll();
		gameField.removeAllViews();

		updateTimerLabel();

		startGame(level);
		
		menuPanel.setVisibility(View.GONE);                
	}

    ClickAction swapInterimHandler = new SwapFromInterim(this);
    ClickAction bombInterimHandler = new BombFromInterim(this);
    
	ClickAction musicToggleHandler = new MusicToggle(this);
	ClickAction soundToggleHandler = new SoundToggle(this);
	ClickAction vibroToggleHandler = new VibroToggle(this);
	
	ClickAction swapBonusHandler = new SwapSelector(this);
	ClickAction bombBonusHandler = new BombSelector(this);

	ClickAction panelDismissHandler = new NoOpAction(this);
	
	ClickAction hintBonusHandler = new HintUse(this);

	ClickAction swapBuyHandler = new BuySwapInMain(this);
	ClickAction bombBuyHandler = new BuyBombInMain(this);
	ClickAction hintBuyHandler = new BuyHintInMain(this);
	
	/**
	 * Shows "prefix time" with the time from GameUtils.formatTime(viewState.seconds) styled like
	 * the score value.
	 */
	final void updateTimerLabel()
	{
		String text = getResources().getString(R.string.lbl_time_prefix) + " ";
        String text2 = text + GameUtils.formatTime(viewState.seconds);
        SpannableString ss = new SpannableString(text2);

        int color = getResources().getColor(R.color.score_in_game_value);
        
        ss.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), text.length(), text2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
        ss.setSpan(new ForegroundColorSpan(color), text.length(), text2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  

        timerLabel.setText(ss);
	}

    /**
     * The buy thresholds of 400, 500 and 300 points match the prices written into the price labels
     * in onCreate. Below a price the buy row is half transparent and disabled. A score of 450, for
     * example, enables swap and hint but leaves bomb dimmed. Counts in both the in-game and the
     * buy panel are refreshed.
     */
    final void updateBonusButtons() 
    {
        int total = playerData.getScore();
        swapBuyLayout.setAlpha(total < 400 ? .5f : 1f);
        bombBuyLayout.setAlpha(total < 500 ? .5f : 1f);
        hintBuyLayout.setAlpha(total < 300 ? .5f : 1f);
        
        swapBuyLayout.setEnabled(total >= 400);
        bombBuyLayout.setEnabled(total >= 500);
        hintBuyLayout.setEnabled(total >= 300);
        
        bombBonusLabel.setText(String.valueOf(playerData.getBombBonus()));
        bombBuyLabel.setText(String.valueOf(playerData.getBombBonus()));
        
        swapBonusLabel.setText(String.valueOf(playerData.getSwapBonus()));
        swapBuyLabel.setText(String.valueOf(playerData.getSwapBonus()));
        
        hintBonusLabel.setText(String.valueOf(playerData.getHintBonus()));
        hintBuyLabel.setText(String.valueOf(playerData.getHintBonus()));
        
        showScore(scoreLabel, getResources().getString(R.string.lbl_score_prefix), playerData.getScore());
    }
	
    /**
     * Does nothing when no cell is selected. Otherwise it restores the selected tile's tinted
     * background and clears the board selection.
     */
    final void clearSelection()
    {
        Cell cell = board.getSelectedCell();
        int[] pos = board.getSelected();
        
        if (cell != null)
        {
            int backColor = cell.reverseColor;
            Drawable drawable;

            if (viewState.backgroundCache.containsKey(backColor))
            {
                drawable = viewState.backgroundCache.get(backColor);
            } else {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.chip_back);
                
                drawable = GameUtils.createTintedDrawable(context, bitmap, getResources().getColor(backColor));
                viewState.backgroundCache.put(backColor, drawable);
            }
            
            viewState.tiles[pos[0]][pos[1]].setBackground(drawable);
            board.selectPosition(-1, -1);
        }
    }
    
	/**
	 * Counts available matches, shows them, then decides the outcome in this order. An empty board
	 * wins even with zero moves. With no moves and no bomb or swap left the round ends. With no
	 * moves but a bomb or swap left, the interim panel offers them. Hint bonuses are not counted
	 * here.
	 */
	void updateMovesLabel()
	{
		int moves = board.countMatches();
		
		String text = getString(R.string.lbl_moves_prefix) + " ";
        String text2 = text + moves;
        SpannableString ss = new SpannableString(text2);

        int color = getResources().getColor(R.color.score_in_game_value);
        
        ss.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), text.length(), text2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
        ss.setSpan(new ForegroundColorSpan(color), text.length(), text2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  

        movesLabel.setText(ss);                	

        if (board.isEmpty())
        {
            onWin();
        } else if (moves == 0)
        {                
                if (playerData.getBombBonus() <= 0 && playerData.getSwapBonus() <= 0)
                {
                   endGame();
                } else {

                    interimPanel.setVisibility(View.VISIBLE);
                    buyPanel.setVisibility(View.GONE);
                    menuPanel.setVisibility(View.GONE);

                    interimBombLabel.setText(String.valueOf(playerData.getBombBonus()));
                    interimSwapLabel.setText(String.valueOf(playerData.getSwapBonus()));
                }
        }
	}

    /**
     * A cleared board adds a 25-point bonus and reports result 1 with the mode and seconds before
     * closing this screen.
     */
    private void onWin()
    {
        stopTimer();
        
        playerData.setScore(playerData.getScore() + 25);
        showScore(scoreLabel, getResources().getString(R.string.lbl_score_prefix), playerData.getScore());
        
        Intent gameoverActivity = new Intent(ActivityMain.this, ActivityGameover.class); 
        gameoverActivity.putExtra("result", 1);
        gameoverActivity.putExtra("mode", viewState.mode);
        gameoverActivity.putExtra("seconds", viewState.seconds);
        
        startActivity(gameoverActivity);
        finish();
    }
    
	/**
	 * Mode 3 reports result 0 without seconds. The other modes report -1 along with the seconds
	 * left or elapsed. Both stop the clock first and close this screen.
	 */
	final void endGame()
	{
		stopTimer();
			
	    if (viewState.mode == 3)
	    {
	        Intent gameoverActivity = new Intent(ActivityMain.this, ActivityGameover.class); 
	        gameoverActivity.putExtra("result", 0);
	        gameoverActivity.putExtra("mode", viewState.mode);
	        
	        startActivity(gameoverActivity);
	        finish();			        	
        } else {
            Intent gameoverActivity = new Intent(ActivityMain.this, ActivityGameover.class); 
            gameoverActivity.putExtra("result", -1);
            gameoverActivity.putExtra("mode", viewState.mode);
            gameoverActivity.putExtra("seconds", viewState.seconds);
            
            startActivity(gameoverActivity);
            finish();
        }
	}
	
    /**
     * Counts and enabled states are refreshed before the panel is shown, and the clock is paused
     * while buying.
     */
    final void showBuyPanel()
    {
    	updateBonusButtons();
    	
        buyPanel.setVisibility(View.VISIBLE);
        menuPanel.setVisibility(View.GONE);
        interimPanel.setVisibility(View.GONE);
        
        stopTimer(); // stop the timer
    }
    
    
	private void checkForUpdates()
	{
		b_2.a(this, AppIds.hockeyAppId);
	}
	
	/**
	 * Acts only when com.a.a.b_2.b() returns false. Panels are checked in the order buy, interim,
	 * menu. Closing buy or menu restarts the clock. Back on the interim panel leaves for the menu
	 * screen. With no panel open, the menu opens, the clock stops and the field is disabled.
	 */
	@Override
	public void onBackPressed() 
	{
		if (!com.a.a.b_2.b())
		{
		
			if (buyPanel.getVisibility() == View.VISIBLE)
			{
			    buyPanel.setVisibility(View.GONE);
			    startTimer();
			} else if (interimPanel.getVisibility() == View.VISIBLE)
			{
			    startActivity(new Intent(this, ActivityMenu.class));
			    finish();
			} else if (menuPanel.getVisibility() == View.VISIBLE)
			{
			    menuPanel.setVisibility(View.GONE);
			    startTimer();
			    gameField.setEnabled(true);
			} else {
			    menuPanel.setVisibility(View.VISIBLE);
			    stopTimer();
			    gameField.setEnabled(false);
			}
		}
	}
	
	/**
	 * Reads settings and the intent extras, looks up every view, and hides all three panels. It
	 * then wires the click handlers, draws the toggle icons, bonus counts and prices, and prepares
	 * the pulse animation. The board itself is not built here.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// The application context is used for sounds, settings, decoding and tinting throughout
		// the activity.
		context = this.getApplicationContext();
		soundEffects = new SoundPlayer(context);
		playerData = new Settings(context);
		
		viewState.handler = new Handler();
		
        music = MediaPlayer.create(this, R.raw.bg_music);
        music.setLooping(true);

        if (playerData.isMusicEnabled())
        {
        	music.start();
        }
        
		Bundle extras = getIntent().getExtras();
		
		if (extras != null)
		{
			// Mode and from keep their GameBoardState defaults when the extras are missing.
			if (extras.containsKey("mode"))
			{
				viewState.mode = extras.getInt("mode");
			}
			
			if (extras.containsKey("from"))
			{
				viewState.from = extras.getInt("from");
			}
		}
		
		gameField = findViewById(R.id.main_fl_field);
		
		mainArea = findViewById(R.id.main_fl_main_area);

		menuPanel = findViewById(R.id.main_vl_menu);
		buyPanel = findViewById(R.id.main_vl_buy);
		interimPanel = findViewById(R.id.main_vl_interim);
		
		soundButton = findViewById(R.id.main_img_sounds);
		vibroButton = findViewById(R.id.main_img_vibro);
		musicButton = findViewById(R.id.main_img_music);
		
		timerLabel = findViewById(R.id.main_lbl_timer);
		scoreLabel = findViewById(R.id.main_lbl_score);
		movesLabel = findViewById(R.id.main_lbl_ways);
		
		TextView newGameButton = findViewById(R.id.main_btn_new_game);
		TextView rulesButton = findViewById(R.id.main_btn_rules);
		TextView menuButton = findViewById(R.id.main_btn_menu);
		
        swapBonusLabel = findViewById(R.id.main_lbl_bonus_swap);
        bombBonusLabel = findViewById(R.id.main_lbl_bonus_bomb);
        hintBonusLabel = findViewById(R.id.main_lbl_bonus_hint);
        
        swapBonusLayout = findViewById(R.id.main_hl_bonus_swap);
        bombBonusLayout = findViewById(R.id.main_hl_bonus_bomb);
        hintBonusLayout = findViewById(R.id.main_hl_bonus_hint);
        
        swapBuyLabel = findViewById(R.id.main_lbl_bonus_swap_buy);
        bombBuyLabel = findViewById(R.id.main_lbl_bonus_bomb_buy);
        hintBuyLabel = findViewById(R.id.main_lbl_bonus_hint_buy);
        
        swapPriceLabel = findViewById(R.id.main_lbl_swap_price);
        bombPriceLabel = findViewById(R.id.main_lbl_bomb_price);
        hintPriceLabel = findViewById(R.id.main_lbl_hint_price);
        
        swapBuyLayout = findViewById(R.id.main_hl_buy_swap);
        bombBuyLayout = findViewById(R.id.main_hl_buy_bomb);
        hintBuyLayout = findViewById(R.id.main_hl_buy_hint);
        
        backGameButton = findViewById(R.id.main_btn_back_game);
        
        interimSwapLayout = findViewById(R.id.interim_hl_bonus_swap);
        interimBombLayout = findViewById(R.id.interim_hl_bonus_bomb);
        interimSwapLabel = findViewById(R.id.interim_lbl_bonus_swap);
        interimBombLabel = findViewById(R.id.interim_lbl_bonus_bomb);
        
        interimNewGameButton = findViewById(R.id.interim_btn_new_game);
        resultsButton = findViewById(R.id.interim_btn_results);
        interimMenuButton = findViewById(R.id.interim_btn_menu);
		
        menuPanel.setVisibility(View.GONE);
        buyPanel.setVisibility(View.GONE);
        interimPanel.setVisibility(View.GONE);
        
		rulesButton.setOnClickListener(rulesClickHandler);
		menuButton.setOnClickListener(menuClickHandler);
		backGameButton.setOnClickListener(backToGameHandler);
		
		newGameButton.setOnClickListener(newGameHandler);
		
		musicButton.setOnClickListener(musicToggleHandler);
		soundButton.setOnClickListener(soundToggleHandler);
		vibroButton.setOnClickListener(vibroToggleHandler);
		
		swapBonusLayout.setOnClickListener(swapBonusHandler);
		bombBonusLayout.setOnClickListener(bombBonusHandler);
		hintBonusLayout.setOnClickListener(hintBonusHandler);
		
		menuPanel.setOnClickListener(panelDismissHandler);
		buyPanel.setOnClickListener(panelDismissHandler);
		interimPanel.setOnClickListener(panelDismissHandler);
		
		swapBuyLayout.setOnClickListener(swapBuyHandler);
		bombBuyLayout.setOnClickListener(bombBuyHandler);
		hintBuyLayout.setOnClickListener(hintBuyHandler);
		
		interimMenuButton.setOnClickListener(menuClickHandler);
		
		interimNewGameButton.setOnClickListener(newGameHandler);
		
		resultsButton.setOnClickListener(resultsHandler);
		
		interimSwapLayout.setOnClickListener(swapInterimHandler);
		interimBombLayout.setOnClickListener(bombInterimHandler);
		
		musicButton.setImageResource(playerData.isMusicEnabled() ? R.drawable.music_on : R.drawable.music_off);
		soundButton.setImageResource(playerData.isSoundsEnabled() ? R.drawable.sound_on : R.drawable.sound_off);
		vibroButton.setImageResource(playerData.isVibroEnabled() ? R.drawable.vibro_on : R.drawable.vibro_off);

		swapBonusLabel.setText(String.valueOf(playerData.getSwapBonus()));
		bombBonusLabel.setText(String.valueOf(playerData.getBombBonus()));
		hintBonusLabel.setText(String.valueOf(playerData.getHintBonus()));

		// Each price label reads "5", the suffix, then the point price, for example "5 <suffix>
		// 400" for swap.
		String priceText = " " + getResources().getString(R.string.lbl_price_suffix) + " ";
		
		swapPriceLabel.setText(5 + priceText + 400);
		bombPriceLabel.setText(5 + priceText + 500);
		hintPriceLabel.setText(5 + priceText + 300);
		
		// The listener is added here, where the field is not yet laid out, so code that needs its
		// width can run once layout happens.
		gameField.addOnLayoutChangeListener(new LayoutChangeListener(this));
		
		if (viewState.mode == 3) 
		{
			showScore(timerLabel, getResources().getString(R.string.lbl_local_score_prefix), playerData.getLocalScore());
		} else {
			updateTimerLabel();
		}
		
		showScore(scoreLabel, getResources().getString(R.string.lbl_score_prefix), playerData.getScore());
		
		// A single shared Animation with linear timing; AnimationLooper is notified of its
		// animation events.
		viewState.pulseAnimation = AnimationUtils.loadAnimation(this, R.anim.pulse);
		viewState.pulseAnimation.setInterpolator(new LinearInterpolator());
		viewState.pulseAnimation.setAnimationListener(new AnimationLooper(this));
		
		com.a.a.b_2.a(this, AppIds.analyticsKey, AppIds.analyticsSecret);
		
		com.a.a.b_2.a(adCallback);

		com.a.a.b_2.a(this);
		
		GameUtils.trackEvent(context, "new game", "new game level", GameUtils.difficultyName(playerData.getLevel()));
		GameUtils.trackEvent(context, "new game", "new game mode", GameUtils.modeName(viewState.mode));		
	}

	/**
	 * The MediaPlayer is released here, so it must not be used after this activity is destroyed.
	 */
	@Override
	protected void onDestroy() 
	{
        music.release();

        super.onDestroy();

        com.a.a.b_2.g(this);
	}
	
    /**
     * The clock stops whenever the screen goes to the background.
     */
    @Override
    public void onPause()
    {
        super.onPause();
        stopTimer();
		com.a.a.b_2.e(this);
    }
	
	/**
	 * The clock restarts only when no panel is open and a board exists that is not empty and still
	 * has a move. A finished or paused round therefore stays stopped.
	 */
	@Override
	public void onResume()
	{
		super.onResume();

		checkForUpdates();

		if (menuPanel.getVisibility() != View.VISIBLE 
				&& buyPanel.getVisibility() != View.VISIBLE 
				&& interimPanel.getVisibility() != View.VISIBLE)
		{
			if (board != null)
			{
				if (!board.isEmpty() && board.countMatches() > 0)
				{
			        startTimer();
				}
			}
		}
		
		com.a.a.b_2.d(this);
		
        // The default entry is shown at most once per process, guarded by the App flag and by
        // defaultShown. Any exception is printed and ignored.
        boolean welcome = viewState.from == 2 && !viewState.defaultShown;
            
    	try {
            if (welcome && getApplication() instanceof App && !((App)getApplication()).defaultShown)
            {
        		com.a.a.b_2.a("Default");
                viewState.defaultShown = true;
                ((App)getApplication()).defaultShown = true;
            }
    	} catch (Exception e)
    	{
    		e.printStackTrace();
    	}
		
	}
	
	/**
	 * Music restarts on each return to the foreground when enabled, pairing with the pause in
	 * onStop.
	 */
	@Override
	protected void onStart() 
	{
	    super.onStart();
	    
        if (playerData.isMusicEnabled())
        {
        	music.start();
        }

		com.a.a.b_2.b(this);
		
	    GameUtils.startTracking(this);	
	}

    /**
     * Music is paused but kept, so onStart can resume it.
     */
    @Override
    protected void onStop() 
    {
        super.onStop();

        music.pause();
        
		com.a.a.b_2.f(this);
		
	    GameUtils.stopTracking(this);
     }
	
}
