/*
 * Reads each bound bid row as its digit text, a space and its status text. It checks the rows as
 * first loaded and again after two filter dialogs. history logs in and waits for any rows, filter
 * applies a dialog with one box unticked, and rows collects the strings in adapter order.
 */
package com.prisaren.games.adapters;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prisaren.games.AppTestBase;
import com.prisaren.games.R;
import com.prisaren.games.activities.BidHistoryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The seeded bids of user 1 as BidHistoryActivity shows them, and the filter strings its dialog sends. */
public class AdapterMyBidsTest extends AppTestBase {

    @Test
    public void showsSangamDigitAndEachStatus() throws Exception {
        BidHistoryActivity a = history();
        // The first row shows a sangam bid's two parts joined by " - ". The four rows cover the
        // waiting, lost and won statuses.
        assertTrue(idleUntil(() -> rows(a).equals(asList("123 - 6 Waiting for result", "112 Waiting for result",
                "128 Better Luck Next Time", "5 You Won"))));
    }

    @Test
    public void filterDialogSendsPlayTypesAndStatuses() throws Exception {
        BidHistoryActivity a = history();
        // "open,close" and ",1,2": won and lost bids of both sessions
        filter(a, R.id.cbPending);
        assertTrue(idleUntil(() -> rows(a).equals(asList("128 Better Luck Next Time", "5 You Won"))));
        // "open" and "0,1,2"
        filter(a, R.id.cbClose);
        assertTrue(idleUntil(() -> rows(a).equals(asList("123 - 6 Waiting for result", "5 You Won"))));
    }

    private BidHistoryActivity history() throws Exception {
        login();
        BidHistoryActivity a = Robolectric.buildActivity(BidHistoryActivity.class).setup().get();
        // Waiting for a non-empty list keeps the filter test from opening the dialog before the
        // first load.
        assertTrue(idleUntil(() -> !rows(a).isEmpty()));
        return a;
    }

    /** Opens the filter dialog from the menu, unticks one box and applies it. */
    private static void filter(BidHistoryActivity a, int untick) {
        shadowOf(a).clickMenuItem(R.id.action_filter);
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(untick).performClick();
        d.findViewById(R.id.btnOk).performClick();
    }

    private static List<String> rows(BidHistoryActivity a) {
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 5000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            // A null holder means the row lies outside the laid-out area. A shorter list then
            // comes back, and it cannot equal the expected rows.
            if (h == null) return rows;
            rows.add(((TextView) h.itemView.findViewById(R.id.tvDigit)).getText() + " "
                    + ((TextView) h.itemView.findViewById(R.id.tvWonStatus)).getText());
        }
        return rows;
    }
}
