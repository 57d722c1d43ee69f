package com.prisaren.games.fragments;

import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.prisaren.games.AppTestBase;
import com.prisaren.games.R;
import com.prisaren.games.Utils.DatabaseHandler;
import com.prisaren.games.activities.MainActivity;
import com.prisaren.games.models.VendorBean;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class FragNotificationsTest extends AppTestBase {

    @Test
    public void storedNotificationsShowNewestFirstAndAreMarkedSeen() throws Exception {
        login();
        DatabaseHandler db = new DatabaseHandler(context);
        String[][] notes = {{"Result declared", "05 Mar 2024 10:00"}, {"Bonus added", "06 Mar 2024 09:30"}};
        for (String[] n : notes) {
            VendorBean note = new VendorBean();
            note.setPopulation(n[0]);
            note.setEnttitle(n[1]);
            note.setLikstatus("N");
            db.addNode(note);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("2", MainActivity.tvNotifications.getText().toString());

        main.findViewById(R.id.btnNotifications).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = main.findViewById(R.id.list);
        ListAdapter adapter = list.getAdapter();
        assertEquals(2, adapter.getCount());
        for (int i = 0; i < 2; i++) {
            View row = adapter.getView(i, null, list);
            assertEquals(notes[1 - i][0], ((TextView) row.findViewById(R.id.textView2)).getText().toString());
            assertEquals(notes[1 - i][1], ((TextView) row.findViewById(R.id.textView3)).getText().toString());
        }
        assertEquals(0, db.getUnseenCount());
        assertEquals(View.GONE, MainActivity.tvNotifications.getVisibility());
    }
}
