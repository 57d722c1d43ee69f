/*
 * Drives the PIN screen against the server that AppTestBase starts: PIN checking and the login it
 * triggers, the forgot-PIN WhatsApp link, and the update offer for a newer server version. Each
 * test changes server.data or the api.base.url property before the call it affects, because
 * ApiClient reads that property each time it builds a client. The tests then wait with idleUntil
 * for toasts, dialogs or started activities.
 */
package com.prisaren.games.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.widget.TextView;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.prisaren.games.AppTestBase;
import com.prisaren.games.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AuthenticationTest extends AppTestBase {

    @Test
    public void rightPinOpensMainWrongPinIsRefusedAndCleared() throws Exception {
        login();
        Authentication activity = Robolectric.buildActivity(Authentication.class).setup().get();
        // The greeting uses the name of the user that login() stored, here user 1 from the server.
        assertEquals("Hello Ravi Kumar!", ((TextView) activity.findViewById(R.id.tvHelloMsg)).getText().toString());
        PinEntryEditText pin = activity.findViewById(R.id.txt_pin_entry1);

        // A PIN other than the stored 1234 is refused with a toast, and the field is emptied for a
        // new try.
        pin.setText("9999");
        assertTrue(idleUntil(() -> "Wrong PIN entered!".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("", pin.getText().toString());

        // With the base URL pointed at a path the server does not serve, the right PIN leads to a
        // failed login call and the general error toast instead of MainActivity.
        System.setProperty("api.base.url", server.baseUrl() + "missing/");
        pin.setText("1234");
        assertTrue(idleUntil(() -> "Something went wrong, please try again!".equals(ShadowToast.getTextOfLatestToast())));
        System.setProperty("api.base.url", server.baseUrl());
        // The field is emptied first, so the following 1234 goes into an empty field as a new
        // entry.
        pin.setText(null);
        pin.setText("1234");
        // With the URL restored the login succeeds. Authentication starts MainActivity and
        // finishes itself, and user 1's balance of 1000 reaches the static points view.
        MainActivity main = next(activity, MainActivity.class);
        assertTrue(activity.isFinishing());
        assertTrue(idleUntil(() -> "1000".contentEquals(MainActivity.textpoints.getText())));
    }

    @Test
    public void forgotPinOpensWhatsAppChatWithTheServersNumber() throws Exception {
        login();
        // Changed on the server before the screen opens. The chat link must carry this number,
        // which gives host wa.me and path /911122334455.
        server.data.settings.whatsapp_number = "911122334455";
        Authentication activity = Robolectric.buildActivity(Authentication.class).setup().get();
        activity.findViewById(R.id.txtForgot).performClick();
        assertTrue(idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("wa.me", intent.getData().getHost());
        assertEquals("/911122334455", intent.getData().getPath());
    }

    @Test
    public void newerServerVersionOffersUpdateThatDownloadsAndInstalls() throws Exception {
        // First run with the server's default version. The latest dialog, once closed, has no
        // btnOk, so no update is offered.
        Robolectric.buildActivity(Authentication.class).setup();
        assertTrue(idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing()));
        assertNull("no update dialog when up to date", ShadowDialog.getLatestDialog().findViewById(R.id.btnOk));

        // Version 2 makes Authentication show the update dialog, whose OK button starts the
        // download.
        server.data.app_version = 2;
        // As on a phone, the public Download folder lies in external storage (FileProvider's root).
        ShadowEnvironment.setExternalStorageDirectory(context.getFilesDir().toPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(context.getFilesDir().toPath());
        Authentication activity = Robolectric.buildActivity(Authentication.class).setup().get();
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btnOk) != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnOk).performClick();
        assertTrue(idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null));

        // The APK named by the server must land in the public Download folder. Byte equality with
        // the file under stubs/server/uploads shows the whole file was written.
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), server.data.apk_file);
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/uploads", server.data.apk_file)), Files.readAllBytes(apk.toPath()));
        Intent install = shadowOf(activity).getNextStartedActivity();
        // The install intent must VIEW the saved file with the APK MIME type, and the manifest
        // must request REQUEST_INSTALL_PACKAGES, which Android requires before it opens the
        // package installer.
        List<String> permissions = List.of(context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        assertTrue(permissions.contains(Manifest.permission.REQUEST_INSTALL_PACKAGES));
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apk.getName(), install.getData().getLastPathSegment());
    }
}
