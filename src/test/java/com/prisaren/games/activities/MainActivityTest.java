/*
 * Checks MainActivity after a login: the balance and notification badge it shows, the settings and
 * both game lists it loads from the stub server, where its buttons lead, and the toolbar titles of
 * the screens it reaches. MainActivity.textpoints and tvNotifications are read as static fields,
 * so they are checked without the activity instance and reflect the MainActivity set up last.
 */
package com.prisaren.games.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.prisaren.games.AppTestBase;
import com.prisaren.games.R;
import com.prisaren.games.Utils.DatabaseHandler;
import com.prisaren.games.Utils.Util;
import com.prisaren.games.fragments.FragAddPointDirect;
import com.prisaren.games.fragments.FragBidHistoryType;
import com.prisaren.games.fragments.FragHistory;
import com.prisaren.games.fragments.FragNotifications;
import com.prisaren.games.fragments.FragProfile;
import com.prisaren.games.models.Game;
import com.prisaren.games.models.VendorBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import stubserver.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestBase {

    /**
     * Waits until the adapter holds exactly as many items as the server list, then lays the
     * RecyclerView out in a 1000 by 5000 box so view holders exist for the rows;
     * findViewHolderForAdapterPosition gives null for rows that are not laid out. Titles are
     * compared in order, so row i must show games.get(i).name.
     */
    private static void assertRows(RecyclerView rv, List<Data.Game> games) {
        assertTrue(idleUntil(() -> rv.getAdapter().getItemCount() == games.size()));
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 5000);
        for (int i = 0; i < games.size(); i++) {
            TextView title = rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tvTitle);
            assertEquals(games.get(i).name, title.getText().toString());
        }
    }

    @Test
    public void showsBalanceBadgeGamesAndSavesSettings() throws Exception {
        login();
        DatabaseHandler db = new DatabaseHandler(context);
        // Two notes with status "N" are stored locally before the activity starts, which is why
        // the badge must read "2".
        for (int i = 0; i < 2; i++) {
            VendorBean note = new VendorBean();
            note.setPopulation("note " + i);
            note.setLikstatus("N");
            db.addNode(note);
        }
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        assertEquals("1000", MainActivity.textpoints.getText().toString());
        assertEquals("2", MainActivity.tvNotifications.getText().toString());
        assertEquals(View.VISIBLE, MainActivity.tvNotifications.getVisibility());

        // Settings arrive asynchronously; waiting until the stored WhatsApp number matches the
        // server's shows that the response was saved.
        assertTrue(idleUntil(() -> server.data.settings.whatsapp_number.equals(Util.getAppSettings(context).getWhatsapp_number())));
        RecyclerView games = main.findViewById(R.id.recycler_view_games);
        assertRows(games, server.data.games);
        assertRows(main.findViewById(R.id.recycler_view_jackpot), server.data.jackpot_games);

        // Row 0 is the server's game 1, so its play button must start SelectGameActivity carrying
        // that Game. Row 2 is a closed game and must start nothing; getNextStartedActivity returns
        // null because it already handed out the previous intent.
        games.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnPlay).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SelectGameActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", ((Game) intent.getSerializableExtra("game")).getId());
        games.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.btnPlay).performClick();
        assertNull("closed game opens nothing", shadowOf(main).getNextStartedActivity());

        // After updateSeenStatus, a pause and resume must hide the badge, so the count is
        // refreshed on resume and not only at creation.
        db.updateSeenStatus();
        controller.pause().resume();
        assertEquals(View.GONE, MainActivity.tvNotifications.getVisibility());
    }

    @Test
    public void eachButtonOpensItsScreenOrFragment() throws Exception {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // buttons and targets are parallel arrays. The first three buttons start activities,
        // checked through the next started intent; the other five put a fragment into
        // frame_container, checked through the fragment manager.
        int[] buttons = {R.id.btnStarline, R.id.btnResults, R.id.btnWithdraw, R.id.btnBids,
                R.id.btnDeposit, R.id.btnHistory, R.id.btnProfile, R.id.btnNotifications};
        Class<?>[] targets = {StarlineGamesActivity.class, ResultHistoryActivity.class, NewWithdrawlRequest.class,
                FragBidHistoryType.class, FragAddPointDirect.class, FragHistory.class, FragProfile.class, FragNotifications.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            // Idling the main looper lets the fragment transaction posted by the click run before
            // the container is read.
            shadowOf(Looper.getMainLooper()).idle();
            String shown = i < 3 ? shadowOf(main).getNextStartedActivity().getComponent().getClassName()
                    : main.getSupportFragmentManager().findFragmentById(R.id.frame_container).getClass().getName();
            assertEquals(targets[i].getName(), shown);
        }
        // Once fragments have been shown, the home view must be hidden.
        assertEquals(View.GONE, main.findViewById(R.id.viewHome).getVisibility());
    }

    @Test
    public void screensShowTheirOwnTitles() throws Exception {
        login();
        // screens and titles are paired by index; each screen is built fresh and its toolbar title
        // compared.
        List<Class<? extends Activity>> screens = List.of(BidHistoryActivity.class, ResultHistoryActivity.class,
                NoticeBoardActivity.class, StarlineGamesActivity.class, WithdrawlRequestsActivity.class,
                NewPaymentRequest.class, NewWithdrawlRequest.class, MyProfile.class, SettingsActivity.class,
                ChangePasswordActivity.class, GameRatesActivity.class, TransactionsActivity.class);
        String[] titles = {"Bid History", "Result History", "Notice Board", "Starline Games", "Fund Requests",
                "Withdrawal Request", "Withdraw Points", "My Profile", "Settings", "Change Password", "Game Rates",
                "Transaction History"};
        for (int i = 0; i < titles.length; i++) {
            Activity screen = Robolectric.buildActivity(screens.get(i)).setup().get();
            assertEquals(titles[i], ((Toolbar) screen.findViewById(R.id.toolbar)).getTitle().toString());
        }
    }
}
