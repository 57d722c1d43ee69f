/*
 * Takes MainActivity's deposit screen, FragAddPointDirect, through one flow. Amounts out of range
 * are refused. An image is requested through ACTION_GET_CONTENT with request code 2404 and
 * answered with a small PNG. A 400 deposit is then sent. The new server payment request is checked
 * field by field, its uploaded image is fetched over HTTP, and the form is checked for being
 * cleared.
 */
package com.prisaren.games.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisaren.games.AppTestBase;
import com.prisaren.games.R;
import com.prisaren.games.activities.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import stubserver.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DepositTest extends AppTestBase {

    @Test
    public void screenshotUploadedAndDepositRequestHeldBelow400Refused() throws Exception {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnDeposit).performClick();
        // The result is not asserted; the call only waits for the fragment's view to be on screen
        // before the fragment is looked up.
        idleUntil(() -> main.findViewById(R.id.etAmount) != null);
        FragAddPointDirect frag = (FragAddPointDirect) main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        TextView amount = main.findViewById(R.id.etAmount);
        ((TextView) main.findViewById(R.id.etTxnId)).setText("TXN77");
        // 399 is one below the minimum, and 5000000000 is past the int range; both must give the
        // same toast.
        for (String typed : List.of("399", "5000000000")) {
            amount.setText(typed);
            main.findViewById(R.id.btn_submit).performClick();
            assertEquals("Minimum deposit should be ₹400", ShadowToast.getTextOfLatestToast());
        }

        main.findViewById(R.id.btnUploadScreenShot).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals(2404, pick.requestCode);
        // A real 4 by 4 PNG is written to a temporary file so that the picked file URI points at a
        // valid image to read.
        File png = new File(Files.createTempDirectory("shot").toFile(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        assertTrue(idleUntil(() -> !frag.uploaded_image.isEmpty()));

        main.findViewById(R.id.radioGooglePay).performClick();
        amount.setText("400");
        // before is the index where the appended request lands, because the submit adds exactly
        // one entry.
        int before = server.data.payment_requests.size();
        main.findViewById(R.id.btn_submit).performClick();
        assertTrue(idleUntil(() -> "Deposit request submitted".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(before + 1, server.data.payment_requests.size());
        Data.PaymentRequest r = server.data.payment_requests.get(before);
        assertEquals(List.of("1", "deposit", "400", "TXN77", "GooglePay", "pending"),
                List.of(r.user_id, r.request_type, r.amount, r.transaction_id, r.payment_type, r.status));
        // A 200 response for uploads/ plus the stored image name shows that the file itself
        // reached the server, not just its name.
        HttpURLConnection upload = (HttpURLConnection) new URL(server.baseUrl() + "uploads/" + r.image).openConnection();
        assertEquals(200, upload.getResponseCode());
        assertTrue(r.image.startsWith("upload_"));
        assertEquals("", amount.getText().toString());
        assertNull("the sent screenshot is no longer shown", ((ImageView) main.findViewById(R.id.imgScreenShot)).getDrawable());
    }
}
