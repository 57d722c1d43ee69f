/*
 * Shows a dashboard of nine jackpot bet types for one game and opens PlaceBidJackpot for the one
 * the user taps. The game arrives as a serializable "game" extra. onCreate binds the button fields
 * and titles the screen with the game's name. Each button then gets a listener that passes the
 * same game on, plus its own GameType under "GameType". Any toolbar item, including the up arrow,
 * simply goes back.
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

public class SelectGameJackpot extends BaseActivity {
    /**
     * ButterKnife.bind fills these fields from the layout, and every one of the nine ids has to
     * exist in it.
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
        setContentView(R.layout.activity_select_game_jackpot);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Binding has to come after setContentView because the views are looked up in the window;
        // until it runs, every button field is null.
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The caller must put a Game under "game". Without it this returns null and the getName
        // call below throws NullPointerException.
        final Game game = (Game) getIntent().getSerializableExtra("game");
        // For a game named X the title reads "X DASHBOARD".
        setTitle(game.getName()+" DASHBOARD");

        // Each listener captures the final game and starts a new bid screen. The intents differ
        // only in the GameType value they carry.
        btnSingleDigit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SelectGameJackpot.this, PlaceBidJackpot.class);
                i.putExtra("game",game);
                i.putExtra("GameType",GameType.single_digit);
                startActivity(i);
            }
        });
        btnSinglePana.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SelectGameJackpot.this, PlaceBidJackpot.class);
                i.putExtra("game",game);
                i.putExtra("GameType",GameType.single_panna);
                startActivity(i);
            }
        });
        btnDoublePana.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SelectGameJackpot.this, PlaceBidJackpot.class);
                i.putExtra("game",game);
                i.putExtra("GameType",GameType.double_panna);
                startActivity(i);
            }
        });
        btnTriplePana.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SelectGameJackpot.this, PlaceBidJackpot.class);
                i.putExtra("game",game);
                i.putExtra("GameType",GameType.tripple_panna);
                startActivity(i);
            }
        });
        // btnCP opens sp_motar and btnDoubleCP opens dp_motar; the enum values do not follow the
        // button ids.
        btnCP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SelectGameJackpot.this, PlaceBidJackpot.class);
                i.putExtra("game",game);
                i.putExtra("GameType",GameType.sp_motar);
                startActivity(i);
            }
        });
        btnDoubleCP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SelectGameJackpot.this, PlaceBidJackpot.class);
                i.putExtra("game",game);
                i.putExtra("GameType",GameType.dp_motar);
                startActivity(i);
            }
        });
        // The last three buttons open jor_bejor, sp_dp_tp and panel_group, in that order.
        btnJorBejor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SelectGameJackpot.this, PlaceBidJackpot.class);
                i.putExtra("game",game);
                i.putExtra("GameType",GameType.jor_bejor);
                startActivity(i);
            }
        });
        btnSpDpTp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SelectGameJackpot.this, PlaceBidJackpot.class);
                i.putExtra("game",game);
                i.putExtra("GameType",GameType.sp_dp_tp);
                startActivity(i);
            }
        });
        btnPanelGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SelectGameJackpot.this, PlaceBidJackpot.class);
                i.putExtra("game",game);
                i.putExtra("GameType",GameType.panel_group);
                startActivity(i);
            }
        });

    }
    /**
     * The chosen item is not checked: any selection goes back and reports the event as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }
}
