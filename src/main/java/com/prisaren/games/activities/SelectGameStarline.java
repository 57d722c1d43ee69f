/*
 * Shows a dashboard of nine starline bet types for one game and opens PlaceBidStarLine with the
 * type the user taps. It reads a serializable Game from the "game" extra, binds the button fields
 * from the starline layout and puts the game's name in the title. Every button forwards the same
 * game together with a fixed GameType stored under "GameType". Selecting any toolbar item returns
 * to the previous screen.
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

public class SelectGameStarline extends BaseActivity {
    /**
     * ButterKnife.bind assigns these fields, so each id must appear in the starline layout.
     */
    @BindView(R.id.btnSingleDigit)
    View btnSingleDigit;
    @BindView(R.id.btnSinglePana)
    View btnSinglePana;
    @BindView(R.id.btnDoublePana)
    View btnDoublePana;
    @BindView(R.id.btnTriplePana)
    View btnTriplePana;
    @BindView(R.id.btnCP)
    View btnCP;
    @BindView(R.id.btnDoubleCP)
    View btnDoubleCP;
    @BindView(R.id.btnJorBejor)
    View btnJorBejor;
    @BindView(R.id.btnSpDpTp)
    View btnSpDpTp;
    @BindView(R.id.btnPanelGroup)
    View btnPanelGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_game_starline);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // bind runs after setContentView; called earlier, it would find no views and the listener
        // setup below would fail.
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // A Game must be passed under "game". If it is missing, getSerializableExtra returns null
        // and the title line throws NullPointerException.
        final Game game = (Game) getIntent().getSerializableExtra("game");
        // A game named X gets the title "X DASHBOARD".
        setTitle(game.getName()+" DASHBOARD");

        // All nine listeners reuse the captured game and start a separate bid screen, and only the
        // GameType extra changes between them.
        btnSingleDigit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SelectGameStarline.this, PlaceBidStarLine.class);
                i.putExtra("game",game);
                i.putExtra("GameType",GameType.single_digit);
                startActivity(i);
            }
        });
        btnSinglePana.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SelectGameStarline.this, PlaceBidStarLine.class);
                i.putExtra("game",game);
                i.putExtra("GameType",GameType.single_panna);
                startActivity(i);
            }
        });
        btnDoublePana.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SelectGameStarline.this, PlaceBidStarLine.class);
                i.putExtra("game",game);
                i.putExtra("GameType",GameType.double_panna);
                startActivity(i);
            }
        });
        btnTriplePana.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SelectGameStarline.this, PlaceBidStarLine.class);
                i.putExtra("game",game);
                i.putExtra("GameType",GameType.tripple_panna);
                startActivity(i);
            }
        });
        // The CP buttons map to sp_motar and dp_motar rather than to values named after their ids.
        btnCP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SelectGameStarline.this, PlaceBidStarLine.class);
                i.putExtra("game",game);
                i.putExtra("GameType",GameType.sp_motar);
                startActivity(i);
            }
        });
        btnDoubleCP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SelectGameStarline.this, PlaceBidStarLine.class);
                i.putExtra("game",game);
                i.putExtra("GameType",GameType.dp_motar);
                startActivity(i);
            }
        });
        // The final three buttons send jor_bejor, sp_dp_tp and panel_group.
        btnJorBejor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SelectGameStarline.this, PlaceBidStarLine.class);
                i.putExtra("game",game);
                i.putExtra("GameType",GameType.jor_bejor);
                startActivity(i);
            }
        });
        btnSpDpTp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SelectGameStarline.this, PlaceBidStarLine.class);
                i.putExtra("game",game);
                i.putExtra("GameType",GameType.sp_dp_tp);
                startActivity(i);
            }
        });
        btnPanelGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SelectGameStarline.this, PlaceBidStarLine.class);
                i.putExtra("game",game);
                i.putExtra("GameType",GameType.panel_group);
                startActivity(i);
            }
        });

    }
    /**
     * Which item fired is ignored: every selection goes back and reports the event as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }
}
