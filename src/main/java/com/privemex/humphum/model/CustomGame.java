/*
 * Inflates custom_game as one board cell of the Game screen. A tap on an empty cell (owner -1),
 * made while Game.touch and App.nutSelected are true, records the move string in Game.move_nut and
 * hands the move to Game. Half a second after inflation, the offsets for centring a piece are
 * computed from cellSize and pieceSize, which callers must set before then.
 */
package com.privemex.humphum.model;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.privemex.humphum.App;
import com.privemex.humphum.R;
import com.privemex.humphum.activity.Game;

import app.game.SoundManager;

public class CustomGame extends LinearLayout {

	public RelativeLayout gameItem;
	public View rootView;
	public ImageView gameIcon;
	public RelativeLayout gameLayout;
	public int cellId = 0;
	public int selectedPieceId = 0;
	public int owner = -1;
	public Activity activity;
	public float offsetX;
	public float offsetY = 0.0F;
	public int pieceSize = 0;
	public int cellSize = 0;
	public SoundManager soundPlayer;

	public CustomGame(Activity activity) {
		super(activity);
		this.activity = activity;
		initViews(activity);
	}

	public CustomGame(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public final void initViews(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.custom_game, this, true);
		gameItem = rootView.findViewById(R.id.li_game);
		gameLayout = rootView.findViewById(R.id.re_game);
		soundPlayer = new SoundManager(activity);
		gameIcon = rootView.findViewById(R.id.img_game);
		gameItem.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (Game.touch && App.nutSelected && owner == -1) {
					sendMove(false, true);
				}
			}
		});
		// Example: cellSize 120 and pieceSize 80 give offsets of 20 on both axes. If the sizes are
		// still 0 when the delay ends, the offsets stay 0.
		new Handler().postDelayed(() -> {
			// centre the piece in this cell: the cell is cellSize wide, the piece pieceSize
			offsetX = (cellSize - pieceSize) / 2f;
			offsetY = (cellSize - pieceSize) / 2f;
		}, 500);
	}


	/**
	 * Example: selectedPieceId 3 and cellId 7 give "true,3,7". With placeNut true, Game.SetNut
	 * gets the cell position shifted by the centring offsets. The tap handler passes false, which
	 * plays the select sound and leaves the move to SetMoveNut.
	 */
	public final void sendMove(boolean placeNut, boolean byUser) {
		// the move text always starts with "true", whatever placeNut is
		Game.move_nut = new StringBuilder("true,").append(selectedPieceId).append(",").append(cellId).toString();

		if (placeNut) {
			((Game) activity).SetNut(gameItem.getX() + offsetX, gameItem.getY() + offsetY, cellId, 0, byUser);
		} else {
			soundPlayer.playSelectSound();
			((Game) activity).SetMoveNut();
		}
	}

}
