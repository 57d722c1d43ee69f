/*
 * Checks the three bid history screens, and the empty-list messages of three screens, against the
 * server's data. expected computes what a screen should list, and shown waits for the answer and
 * reads each row's bid id back from a fully laid-out RecyclerView. The two lists are compared in
 * order. filter opens the toolbar's filter dialog and checks its game names against the server's
 * games, and the tests then set boxes and press OK so the screen reloads.
 */
package com.prisaren.games.activities;

import android.app.Activity;
import android.app.Dialog;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.prisaren.games.AppTestBase;
import com.prisaren.games.R;
import com.prisaren.games.Utils.Util;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import stubserver.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class BidHistoryTest extends AppTestBase {

    /** The server's bids of user 1 of that kind, newest first, as the rows show their ids. */
    private List<String> expected(String kind, Predicate<Data.Bid> filter) {
        // Rows show Util.md5 of the bid id, so the expected ids are hashed the same way. Sorting
        // compares inserted_at as strings, in reverse, to give newest first.
        return server.data.bids.stream().filter(b -> b.user_id.equals("1") && b.kind.equals(kind)).filter(filter)
                .sorted(Comparator.comparing((Data.Bid b) -> b.inserted_at).reversed())
                .map(b -> Util.md5(b.id)).collect(Collectors.toList());
    }

    /** Waits for the list's answer and gives its rows' bid ids. */
    private static List<String> shown(Activity a) {
        // The progress bar going away marks the answer as handled.
        assertTrue(idleUntil(() -> a.findViewById(R.id.progressBar).getVisibility() == View.GONE));
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        // A 20000 px tall layout makes the RecyclerView bind every row. Without it
        // findViewHolderForAdapterPosition gives null for rows that were never laid out.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 20000);
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            ids.add(((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tvBidId)).getText().toString());
        }
        return ids;
    }

    /** Opens the filter from the menu, waits for its games and checks their names. */
    private static Dialog filter(Activity a, List<Data.Game> games) {
        Menu menu = ((Toolbar) a.findViewById(R.id.toolbar)).getMenu();
        // The filter item may not be in the menu yet, so the test waits for it before clicking its
        // action view.
        assertTrue(idleUntil(() -> menu.findItem(R.id.action_filter) != null));
        menu.findItem(R.id.action_filter).getActionView().performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView rv = d.findViewById(R.id.recycler_view);
        // The dialog loads its games from the server, so the test waits until the adapter holds
        // one row per server game and then matches the names in order.
        assertTrue(idleUntil(() -> rv.getAdapter().getItemCount() == games.size()));
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 5000);
        for (int i = 0; i < games.size(); i++) {
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(games.get(i).name, ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
        }
        return d;
    }

    /**
     * Sets the box without a click; the test presses OK afterwards to apply the choices.
     */
    private static void check(Dialog d, int id, boolean on) {
        ((CheckBox) d.findViewById(id)).setChecked(on);
    }

    @Test
    public void mainHistoryListsBidsAndFiltersByPlayTypeStatusAndGame() throws Exception {
        login();
        BidHistoryActivity a = Robolectric.buildActivity(BidHistoryActivity.class).setup().get();
        // The four main bids of user 1 in the server data, newest first.
        assertEquals(expected("main", b -> true), shown(a));
        assertEquals(4, shown(a).size());

        Dialog d = filter(a, server.data.games);
        // Close play only, win or loose but not pending, and only the game in row 1 (game 2).
        // Together these leave exactly one bid.
        check(d, R.id.cbOpen, false);
        check(d, R.id.cbClose, true);
        check(d, R.id.cbPending, false);
        check(d, R.id.cbWin, true);
        check(d, R.id.cbLoose, true);
        RecyclerView games = d.findViewById(R.id.recycler_view);
        games.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cbSelect).performClick();
        RecyclerView bids = a.findViewById(R.id.recycler_view);
        // The list is made 1 px tall before OK and scrolled after it. shown then lays it out tall
        // again, so every filtered row binds before it is read.
        bids.layout(0, 0, 1000, 1);
        d.findViewById(R.id.btnOk).performClick();
        bids.scrollBy(0, 5000);
        // Status "0" is pending, so excluding it keeps the win and loose bids.
        List<String> want = expected("main", b -> b.play_type.equals("close") && !b.status.equals("0") && b.game_id.equals("2"));
        assertEquals(1, want.size());
        assertEquals(want, shown(a));
    }

    @Test
    public void starlineAndJackpotHistoriesListAndFilterTheirKind() throws Exception {
        login();
        Activity star = Robolectric.buildActivity(BidHistoryStarLine.class).setup().get();
        Activity jack = Robolectric.buildActivity(BidHistoryJackpot.class).setup().get();
        for (Activity a : List.of(star, jack)) {
            // Starline and jackpot share the steps but use their own game lists. Checking win
            // alone must leave the bids with status "1".
            String kind = a == star ? "starline" : "jackpot";
            assertEquals(expected(kind, b -> true), shown(a));
            Dialog d = filter(a, a == star ? server.data.starline_games : server.data.jackpot_games);
            check(d, R.id.cbPending, false);
            check(d, R.id.cbWin, true);
            check(d, R.id.cbLoose, false);
            d.findViewById(R.id.btnOk).performClick();
            assertEquals(expected(kind, b -> b.status.equals("1")), shown(a));
        }
        // The server data has no winning starline bid and one winning jackpot bid.
        assertEquals(0, shown(star).size());
        assertEquals(1, shown(jack).size());
    }

    @Test
    public void emptyHistoriesShowTheirMessages() throws Exception {
        // Emptied before login, so all three screens get empty lists from the server.
        server.data.bids.clear();
        server.data.payment_requests.clear();
        server.data.transactions.clear();
        login();
        Activity[] screens = {Robolectric.buildActivity(BidHistoryActivity.class).setup().get(),
                Robolectric.buildActivity(WithdrawlRequestsActivity.class).setup().get(),
                Robolectric.buildActivity(TransactionsActivity.class).setup().get()};
        // The bid screen shows its message in txt_msg, and the other two use tvMsg.
        int[] views = {R.id.txt_msg, R.id.tvMsg, R.id.tvMsg};
        String[] messages = {"There is no bid at the moment!", "No Payment Requests Found!", "No Transactions Found!"};
        for (int i = 0; i < screens.length; i++) {
            TextView message = screens[i].findViewById(views[i]);
            // Waits until the message is both shown and filled, since it is set only after the
            // empty answer arrives.
            assertTrue(messages[i], idleUntil(() -> message.isShown() && message.getText().length() > 0));
            assertEquals(messages[i], message.getText().toString());
        }
    }
}
