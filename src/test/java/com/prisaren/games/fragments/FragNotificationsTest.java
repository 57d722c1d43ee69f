/*
 * Feeds two push messages to MyFirebaseMessagingService and follows their effect in MainActivity.
 * The tvNotifications badge shows the unseen count. The notification list shows the messages
 * newest first with today's time. Opening the list marks every message seen, so the badge hides
 * again.
 */
package com.prisaren.games.fragments;

import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.prisaren.games.AppTestBase;
import com.prisaren.games.MyFirebaseMessagingService;
import com.prisaren.games.R;
import com.prisaren.games.Utils.DatabaseHandler;
import com.prisaren.games.activities.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FragNotificationsTest extends AppTestBase {

    @Test
    public void pushesShowNewestFirstWithTheirTimeAndAreMarkedSeen() throws Exception {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Read through the static MainActivity.tvNotifications; with no unseen pushes it starts
        // out hidden.
        assertEquals(View.GONE, MainActivity.tvNotifications.getVisibility());

        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        String[] texts = {"Result declared", "Bonus added"};
        for (String text : texts) {
            service.onMessageReceived(new RemoteMessage.Builder("app@gcm.googleapis.com")
                    .addData("title", "Games").addData("message", text).build());
        }
        // Runs pending main-looper work so that any updates posted by the service are applied
        // before the badge is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, MainActivity.tvNotifications.getVisibility());
        assertEquals("2", MainActivity.tvNotifications.getText().toString());

        String today = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(new Date());
        main.findViewById(R.id.btnNotifications).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = main.findViewById(R.id.list);
        ListAdapter adapter = list.getAdapter();
        assertEquals(2, adapter.getCount());
        for (int i = 0; i < 2; i++) {
            View row = adapter.getView(i, null, list);
            // Row i holds texts[1 - i], so the second message sent ("Bonus added") is row 0, which
            // means newest first.
            assertEquals(texts[1 - i], ((TextView) row.findViewById(R.id.textView2)).getText().toString());
            String time = ((TextView) row.findViewById(R.id.textView3)).getText().toString();
            // The time must be today's date, then a two-digit hour and minute, then AM or PM, as
            // in today + " 09:07 PM".
            assertTrue(time, time.matches(today + " \\d\\d:\\d\\d [AP]M"));
        }
        // Both checks come after the list was shown: opening it set every stored notification to
        // seen and hid the badge.
        assertEquals(0, new DatabaseHandler(context).getUnseenCount());
        assertEquals(View.GONE, MainActivity.tvNotifications.getVisibility());
    }
}
