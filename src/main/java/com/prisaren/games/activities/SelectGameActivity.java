/*
 * Menu for a single game. It reads the Game from the launching intent, titles the screen with the
 * game's name, and gives each of twelve buttons its own listener. Each listener starts
 * PlaceBidActivity with that game and a fixed GameType. The game field is stored once in onCreate,
 * and every listener reads it when tapped, so all taps depend on onCreate having run first.
 */
package com.prisaren.games.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prisaren.games.R;
import com.prisaren.games.enums.GameType;
import com.prisaren.games.models.Game;

/**
 * Main game menu. Every button opens PlaceBidActivity with the same game and its own GameType.
 */
public class SelectGameActivity extends BaseActivity {
    /**
     * These button fields stay null until ButterKnife.bind runs in onCreate, so nothing may touch
     * them earlier.
     */
    @BindView(R.id.btnSingleDigit)
    View btnSingleDigit;
    @BindView(R.id.btnJodiDigit)
    View btnJodiDigit;
    @BindView(R.id.btnSinglePana)
    View btnSinglePana;
    @BindView(R.id.btnDoublePana)
    View btnDoublePana;
    @BindView(R.id.btnGroupJodi)
    View btnGroupJodi;
    @BindView(R.id.btnTriplePana)
    View btnTriplePana;
    @BindView(R.id.btnHalfSangam)
    View btnHalfSangam;
    @BindView(R.id.btnFullSangam)
    View btnFullSangam;
    @BindView(R.id.btnSP)
    View btnSP;
    @BindView(R.id.btnDp)
    View btnDp;
    @BindView(R.id.btnCP)
    View btnCP;
    @BindView(R.id.btnDoubleCP)
    View btnDoubleCP;

    /**
     * Set once in onCreate from the intent. The listeners read this field at tap time; they do not
     * copy it when they are created.
     */
    Game game;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_game);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Binding must follow setContentView, because the button ids exist only in the layout
        // inflated by that call.
        ButterKnife.bind(this);
        // getSupportActionBar is non-null here only because setSupportActionBar ran a few lines
        // above with the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The "game" extra is required, as in the Starline and Jackpot menus.
        game = (Game) getIntent().getSerializableExtra("game");
        // If the extra is absent, game is null and this call throws, so the screen cannot open
        // without it.
        setTitle(game.getName() + " DASHBOARD");

        // This block is the only place that decides which GameType each button sends. Some names
        // differ from their buttons: btnSP sends sp_motar and btnCP sends cp.
        btnSingleDigit.setOnClickListener(openBid(GameType.single_digit));
        btnJodiDigit.setOnClickListener(openBid(GameType.jodi_digit));
        btnSinglePana.setOnClickListener(openBid(GameType.single_panna));
        btnDoublePana.setOnClickListener(openBid(GameType.double_panna));
        btnGroupJodi.setOnClickListener(openBid(GameType.group_jodi));
        btnTriplePana.setOnClickListener(openBid(GameType.tripple_panna));
        btnHalfSangam.setOnClickListener(openBid(GameType.half_sangam));
        btnFullSangam.setOnClickListener(openBid(GameType.full_sangam));
        btnSP.setOnClickListener(openBid(GameType.sp_motar));
        btnDp.setOnClickListener(openBid(GameType.dp_motar));
        btnCP.setOnClickListener(openBid(GameType.cp));
        btnDoubleCP.setOnClickListener(openBid(GameType.double_cp));
    }

    /**
     * Opens the bid screen with the game under "game" and the bet kind under "GameType".
     */
    private View.OnClickListener openBid(final GameType gameType) {
        // Each call makes a fresh listener that keeps its own final gameType, so the twelve
        // buttons never share one.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SelectGameActivity.this, PlaceBidActivity.class);
                i.putExtra("game", game);
                // The enum travels as a Serializable extra, so PlaceBidActivity must read it back
                // under this exact key.
                i.putExtra("GameType", gameType);
                startActivity(i);
            }
        };
    }

    /**
     * Every menu item, including the up arrow, just goes back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true marks the item as handled.
        onBackPressed();
        return true;
    }
}
