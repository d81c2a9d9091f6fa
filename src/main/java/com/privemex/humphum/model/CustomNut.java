/*
 * A board piece view that turns taps into selection or placement requests for the hosting Game
 * activity. A tap on an unselected piece plays the select sound, sets the global App.nutSelected
 * flag, shows the border and asks Game to search with this piece's size and id. Once a selection
 * exists, any tapped piece runs placeNut instead. placeNut checks the sizes and writes
 * Game.move_nut, then hands off to Game or shows a rejection. The static Game.touch,
 * App.nutSelected and Game.move_nut are shared with the rest of the game, and the activity must be
 * a Game for the casts to succeed.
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

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import com.privemex.humphum.App;
import com.privemex.humphum.R;
import com.privemex.humphum.activity.Game;

import app.game.SoundManager;

/**
 * A board piece view. cellId -1 marks a piece that is off the board, and placeNut does nothing for
 * it.
 */
public class CustomNut extends LinearLayout {
    public RelativeLayout rootLayout, nutLayout, mohreLayout;
    public ImageView borderImage;
    public Activity activity;
    public View view;

    public SoundManager soundPlayer;
    public ImageView cardImage;

    public static final int DEFAULT_VALUE = 0;

    /**
     * cellId and stackRank are forwarded to SetNut, selectedSize and pieceSize are compared in
     * placeNut, and a nonzero locked blocks a fresh selection but not use as a placement target.
     */
    public int cellId = -1, selectedPieceId = 0, locked = 0, pieceSize = 0, pieceId = 0, selectedSize = 0, stackRank = 0;

    public CustomNut(Activity activity) {
        super(activity);
        // Assigned before initView because initView builds the SoundManager from this field and
        // the click listener casts it to Game.
        this.activity = activity;
        initView(activity);
    }

    public CustomNut(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final void flashAfterDelay() {
        // Runs the deferred task for this nut after 100 ms
        new Handler().postDelayed(() -> YoYo.with(Techniques.Flash).duration(1000L).playOn(nutLayout),100L);
    }

    public final void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflating with attachToRoot true makes the layout's children children of this view, so
        // the returned view is this and the lookups search it.
        view = inflater.inflate(R.layout.custom_nut, this, true);
        rootLayout = view.findViewById(R.id.re_view);
        nutLayout = view.findViewById(R.id.re_nut);
        mohreLayout = view.findViewById(R.id.re_mohre);
        cardImage = view.findViewById(R.id.card_nut);
        borderImage = view.findViewById(R.id.img_border);
        soundPlayer = new SoundManager(this.activity);

        mohreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while Game.touch is false. For example, locked 1 with no
                // selection does nothing, but locked 1 with a selection still reaches placeNut.
                if (Game.touch && (locked == 0 || App.nutSelected)) {
                    // Because the flag is global, a tap on any piece after a selection is treated
                    // as a placement with placeNut false and byUser true, never as a reselection.
                    if (App.nutSelected) {
                        placeNut(false, true);
                    } else {
                        soundPlayer.playSelectSound();
                        App.nutSelected = true;
                        borderImage.setVisibility(View.VISIBLE);
                        ((Game) activity).SearchBox(pieceSize, pieceId);
                    }
                }
            }
        });
    }

    public final void placeNut(boolean placeNut, boolean byUser) {
        // Off-board pieces return silently, so no sound, dialog or move string is produced.
        if (this.cellId != -1) {
            // A move is allowed only when selectedSize is strictly greater than pieceSize; equal
            // values are rejected.
            if (this.selectedSize > this.pieceSize) {
                // For selectedPieceId 2 and pieceId 3 this stores "false,2,3" before either branch runs.
                Game.move_nut = "false," + this.selectedPieceId + "," + this.pieceId;

                // When placeNut is true, the current mohreLayout position goes to SetNut. Otherwise the
                // select sound plays and SetMoveNut is called.
                if (placeNut) {
                    ((Game) this.activity).SetNut(this.mohreLayout.getX(), this.mohreLayout.getY(), this.cellId, this.stackRank, byUser);
                } else {
                    this.soundPlayer.playSelectSound();
                    ((Game) this.activity).SetMoveNut();
                }
            } else {
                // For selectedSize 2 and pieceSize 2 this branch runs. The wrong sound needs audio
                // enabled, but the dialog and DisableBox always follow.
                if (this.soundPlayer.preferences.isAudioEnabled()) {
                    SoundManager.soundPool.play(SoundManager.wrongId, 1.0f, 1.0f, 1, 0, 1.0f);
                }
                ((Game) this.activity).ShowDialog("فقط مهره های بزرگتر روی مهره های کوچکتر قرار میگیرند");
                ((Game) this.activity).DisableBox();
            }
        }
    }

}
