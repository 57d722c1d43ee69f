/*
 * Follows bids from MainActivity through the game-type menus to the three bid screens and on to
 * the stub server, for main, starline and jackpot games. Each flow opens a bid screen with open,
 * which first raises the server balance of user 1 to 1200, builds bids with add and confirms them
 * with submit. balance then checks that the screen, MainActivity's static points view, the stored
 * balance and the server all show the same new figure. Bids the server recorded are read back from
 * server.data.bids and checked field by field with bid.
 */
package com.prisaren.games.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prisaren.games.AppTestBase;
import com.prisaren.games.R;
import com.prisaren.games.Utils.Util;
import com.prisaren.games.enums.GameType;
import com.prisaren.games.models.Game;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PlaceBidFlowTest extends AppTestBase {

    /**
     * Set by main() and used afterwards as the activity from which the next screens are taken.
     */
    private MainActivity main;

    /**
     * Logs in before building, so the activity starts with a stored user; returns the instance and
     * also keeps it in main.
     */
    private MainActivity main() throws Exception {
        login();
        return main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Waits until the list has more than i items, then lays it out so row i has a bound view
     * holder.
     */
    private static View row(RecyclerView rv, int i) {
        assertTrue(idleUntil(() -> rv.getAdapter().getItemCount() > i));
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 5000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * Reads text from either an activity or a dialog; any other object fails the cast to Dialog.
     */
    private static String text(Object from, int id) {
        View v = from instanceof Activity ? ((Activity) from).findViewById(id) : ((Dialog) from).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    /**
     * Enters one digit and its points and presses the add button, which puts them on the screen's
     * bid list.
     */
    private static void add(Activity a, String digit, String points) {
        ((TextView) a.findViewById(R.id.etDigit)).setText(digit);
        ((TextView) a.findViewById(R.id.etPoints)).setText(points);
        a.findViewById(R.id.etAddBid).performClick();
    }

    /** Submits, checks the confirmation's figures and presses its OK. */
    private static void submit(Activity a, String count, String total, String before, String after) {
        a.findViewById(R.id.btnSubmit).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // Figures are compared as one list so that a failure shows all four; wallet values appear
        // with a decimal, e.g. 1200.0 before and 1050.0 after 150 points.
        assertEquals(List.of(count, total, before, after), List.of(text(d, R.id.tvTotalBids),
                text(d, R.id.tvTotalBidAmount), text(d, R.id.tvWalletBefore), text(d, R.id.tvWalletAfter)));
        d.findViewById(R.id.btnOk).performClick();
    }

    /** Changes the server's balance of user 1, then opens the bid screen and waits for that balance on it. */
    private <T extends Activity> T open(Activity from, Class<T> type) {
        // Setting 1200 on the server, unlike the 1000 seen after login, makes the wait below show
        // that the bid screen fetched its balance from the server.
        server.data.users.get(0).balance = "1200";
        T bid = next(from, type);
        assertTrue(idleUntil(() -> "1200 Points".equals(text(bid, R.id.tvMoney))));
        return bid;
    }

    /** Waits for the new balance on screen and checks it is the server's and the stored one. */
    private void balance(Activity a, String balance) {
        // The screen label carries a " Points" suffix, while the main view, the stored balance and
        // the server hold the bare number.
        assertTrue(idleUntil(() -> (balance + " Points").equals(text(a, R.id.tvMoney))));
        assertEquals(balance, MainActivity.textpoints.getText().toString());
        assertEquals(balance, Util.getBalance(context));
        assertEquals(balance, server.data.users.get(0).balance);
    }

    private static void bid(Data.Bid b, String kind, String game, String digit, String points) {
        // user_id must be "1"; the other expected values are given in the order kind, game, digit,
        // points.
        assertEquals(List.of("1", kind, game, digit, points), List.of(b.user_id, b.kind, b.game_id, b.digit, b.points));
    }

    @Test
    public void menuButtonsOpenTheirTypesAndPlacedBidsReachTheServer() throws Exception {
        main();
        row(main.findViewById(R.id.recycler_view_games), 0).findViewById(R.id.btnPlay).performClick();
        SelectGameActivity select = next(main, SelectGameActivity.class);
        // The twelve buttons and twelve GameType values are paired by index; each click must start
        // PlaceBidActivity with that type and the game from row 0, id 1.
        int[] buttons = {R.id.btnSingleDigit, R.id.btnJodiDigit, R.id.btnSinglePana, R.id.btnDoublePana,
                R.id.btnGroupJodi, R.id.btnTriplePana, R.id.btnHalfSangam, R.id.btnFullSangam, R.id.btnSP,
                R.id.btnDp, R.id.btnCP, R.id.btnDoubleCP};
        GameType[] types = {GameType.single_digit, GameType.jodi_digit, GameType.single_panna,
                GameType.double_panna, GameType.group_jodi, GameType.tripple_panna, GameType.half_sangam,
                GameType.full_sangam, GameType.sp_motar, GameType.dp_motar, GameType.cp, GameType.double_cp};
        for (int i = 0; i < buttons.length; i++) {
            select.findViewById(buttons[i]).performClick();
            Intent intent = shadowOf(select).getNextStartedActivity();
            assertEquals(PlaceBidActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(types[i], intent.getSerializableExtra("GameType"));
            assertEquals("1", ((Game) intent.getSerializableExtra("game")).getId());
        }

        select.findViewById(R.id.btnSingleDigit).performClick();
        PlaceBidActivity bid = open(select, PlaceBidActivity.class);
        // The screen shows "Open" for game 1, and the bids placed below are recorded with
        // play_type open.
        assertTrue(idleUntil(() -> "Open".equals(text(bid, R.id.tvGameType))));
        bid.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please add some bids!", ShadowToast.getTextOfLatestToast());
        add(bid, "5", "100");
        add(bid, "7", "50");
        assertEquals("150 Points", text(bid, R.id.tvTotal));
        // Counting the server's bids first lets the new ones be taken as the tail of the list, in
        // the order they were added.
        int before = server.data.bids.size();
        // Two bids totalling 100 + 50 = 150 take the wallet from 1200.0 to 1050.0.
        submit(bid, "2", "150", "1200.0", "1050.0");
        balance(bid, "1050");
        List<Data.Bid> added = server.data.bids.subList(before, server.data.bids.size());
        assertEquals(2, added.size());
        bid(added.get(0), "main", "1", "5", "100");
        bid(added.get(1), "main", "1", "7", "50");
        assertEquals("open", added.get(0).play_type);
        assertEquals("0 Points", text(bid, R.id.tvTotal));

        // More than the balance: the server refuses, the bids stay listed.
        add(bid, "3", "1100");
        // The dialog still confirms, showing 1050.0 - 1100 = -50.0 after. The refusal arrives
        // asynchronously, so the toast is awaited, and neither the server's bid count nor its
        // balance may change.
        submit(bid, "1", "1100", "1050.0", "-50.0");
        assertTrue(idleUntil(() -> "Insufficient balance".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("1100 Points", text(bid, R.id.tvTotal));
        assertEquals(1, ((RecyclerView) bid.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertEquals(before + 2, server.data.bids.size());
        assertEquals("1050", server.data.users.get(0).balance);
    }

    @Test
    public void starlineGameBidIsPlaced() throws Exception {
        main().findViewById(R.id.btnStarline).performClick();
        StarlineGamesActivity list = next(main, StarlineGamesActivity.class);
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        // Row 1 is a closed starline game, which shows its result and hides its play button; row 0
        // is running.
        View closed = row(rv, 1);
        assertEquals("140-5", ((TextView) closed.findViewById(R.id.tvResult)).getText().toString());
        assertEquals(View.GONE, closed.findViewById(R.id.btnPlay).getVisibility());
        View running = row(rv, 0);
        assertEquals("Star 11 AM", ((TextView) running.findViewById(R.id.tvTitle)).getText().toString());
        running.findViewById(R.id.btnPlay).performClick();
        SelectGameStarline select = next(list, SelectGameStarline.class);
        select.findViewById(R.id.btnSingleDigit).performClick();
        PlaceBidStarLine bid = open(select, PlaceBidStarLine.class);
        add(bid, "4", "20");
        submit(bid, "1", "20", "1200.0", "1180.0");
        balance(bid, "1180");
        assertEquals("0 Points", text(bid, R.id.tvTotal));
        // Starline bids reach the server as kind starline with game id 101.
        bid(server.data.bids.get(server.data.bids.size() - 1), "starline", "101", "4", "20");
    }

    @Test
    public void jackpotGameFromMainPlacesABidClosedOneRefuses() throws Exception {
        RecyclerView rv = main().findViewById(R.id.recycler_view_jackpot);
        // Clicking a closed jackpot row only toasts; no screen is started.
        row(rv, 1).performClick();
        assertEquals("Betting is closed for this Game", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        row(rv, 0).performClick();
        SelectGameJackpot select = next(main, SelectGameJackpot.class);
        select.findViewById(R.id.btnSingleDigit).performClick();
        PlaceBidJackpot bid = open(select, PlaceBidJackpot.class);
        add(bid, "9", "30");
        // 30 points take 1200.0 to 1170.0; the bid is recorded as kind jackpot for game 201.
        submit(bid, "1", "30", "1200.0", "1170.0");
        balance(bid, "1170");
        bid(server.data.bids.get(server.data.bids.size() - 1), "jackpot", "201", "9", "30");
    }
}
