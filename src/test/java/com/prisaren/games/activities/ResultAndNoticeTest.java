/*
 * Runs ResultHistoryActivity and NoticeBoardActivity against the server's seeded data. The result
 * test reads today's three results, then picks a date two days back in the DatePickerDialog and
 * reads them again. The notice test checks the rows and that tapping an image starts ShowImage.
 * The helpers work together: row lays out a list and returns one row, text reads a TextView in it,
 * results waits for a given first result and collects the column, and shown formats a date for
 * comparison.
 */
package com.prisaren.games.activities;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.prisaren.games.AppTestBase;
import com.prisaren.games.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ResultAndNoticeTest extends AppTestBase {

    /**
     * Measures and lays out the list in a 1000 by 5000 area first so that view holders exist for
     * its rows. A position with no holder makes findViewHolderForAdapterPosition return null, and
     * this line then throws.
     */
    private static View row(RecyclerView rv, int i) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 5000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The results column once the list shows the given first game's answer. */
    private static List<String> results(RecyclerView rv, String first) {
        // Waits on the first row's text as well as the count because the list keeps three rows
        // when the date changes. Checking the count alone would pass while the previous day's
        // results are still shown.
        assertTrue(idleUntil(() -> rv.getAdapter().getItemCount() == 3 && first.equals(text(row(rv, 0), R.id.tvResult))));
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 3; i++) list.add(text(row(rv, i), R.id.tvResult));
        return list;
    }

    /**
     * The day has no leading zero, the month name is written in full in the JVM's default locale,
     * and the year has four digits.
     */
    private static String shown(LocalDate d) {
        return d.format(DateTimeFormatter.ofPattern("d MMMM yyyy"));
    }

    @Test
    public void resultsOfTodayThenOfAPickedDate() throws Exception {
        login();
        ResultHistoryActivity a = Robolectric.buildActivity(ResultHistoryActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        assertEquals(List.of("***-*", "250-7", "123-6"), results(rv, "***-*"));
        Toolbar toolbar = a.findViewById(R.id.toolbar);
        LocalDate today = LocalDate.now();
        // The date is checked in two places: in the title of the toolbar item's action view and in
        // the tvDate field.
        assertEquals(shown(today), text(toolbar.getMenu().findItem(R.id.action_new_lead).getActionView(), R.id.tvTitle));
        assertEquals(shown(today), text(a.getWindow().getDecorView(), R.id.tvDate));

        a.findViewById(R.id.tvDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate day = today.minusDays(2);
        // DatePicker months count from zero, hence the minus one; for example, month 3 is passed
        // as 2.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(Dialog.BUTTON_POSITIVE).performClick();
        assertEquals(List.of("390-2", "***-*", "560-1"), results(rv, "390-2"));
        assertEquals(shown(day), text(a.getWindow().getDecorView(), R.id.tvDate));
    }

    @Test
    public void noticesListedAndImageTapOpensShowImage() throws Exception {
        login();
        NoticeBoardActivity a = Robolectric.buildActivity(NoticeBoardActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        assertTrue(idleUntil(() -> rv.getAdapter().getItemCount() == 2));
        assertEquals("Welcome", text(row(rv, 0), R.id.tvTitle));
        // Row 0 has no image, so its image view is gone. Row 1's image click must start ShowImage
        // with an absolute URL made of the server base and the notice's image path.
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.imgNotice).getVisibility());
        assertEquals("Game rates have been updated.", text(row(rv, 1), R.id.tvText));
        row(rv, 1).findViewById(R.id.imgNotice).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(ShowImage.class.getName(), intent.getComponent().getClassName());
        assertEquals(server.baseUrl() + "uploads/notice.png", intent.getStringExtra("image_url"));
    }
}
