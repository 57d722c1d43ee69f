package com.prisaren.games;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.prisaren.games.Utils.DatabaseHandler;
import com.prisaren.games.Utils.Util;
import com.prisaren.games.activities.MainActivity;
import com.prisaren.games.models.VendorBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * Receives the server's pushes: each is stored as an unseen notification, which FragNotifications
 * lists, and the main screen's badge is updated.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());

        VendorBean notification = new VendorBean();
        notification.setCountry(data.get("title"));
        notification.setPopulation(data.get("message"));
        // addNode writes comments into the timestamp column, which FragNotifications shows as the date
        notification.setComments(Util.getFormattedDate(now) + " " + Util.getBidTime(now));
        notification.setLikstatus("N");
        final DatabaseHandler db = new DatabaseHandler(this);
        db.addNode(notification);

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // setupBadge does nothing while the main screen is not there
                Util.setupBadge(MainActivity.tvNotifications, db.getUnseenCount());
            }
        });
    }
}
