/*
 * Drives the login screen end to end against the stub server inherited through AppTestBase. One
 * test reaches the screen from the Authentication link and checks that a good login opens
 * MainActivity and stores the user and PIN. The other checks the local refusals, and a server
 * refusal that stores nothing.
 */
package com.prisaren.games.activities;

import android.widget.EditText;

import com.prisaren.games.AppTestBase;
import com.prisaren.games.R;
import com.prisaren.games.Utils.Util;
import com.prisaren.games.models.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class FrontLoginTest extends AppTestBase {

    /**
     * Fills mobile, password and PIN, replacing any earlier text, and clicks login; the validation
     * toasts come from this click.
     */
    private static void submit(FrontLogin login, String mobile, String password, String pin) {
        ((EditText) login.findViewById(R.id.etMobile)).setText(mobile);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        ((EditText) login.findViewById(R.id.etPin)).setText(pin);
        login.findViewById(R.id.btnLogin).performClick();
    }

    @Test
    public void loginFromPinScreenLinkStoresUserAndPinAndOpensMain() {
        Authentication auth = Robolectric.buildActivity(Authentication.class).setup().get();
        auth.findViewById(R.id.txtsign_up).performClick();
        FrontLogin login = next(auth, FrontLogin.class);

        submit(login, "9876543210", "secret1", "5678");
        next(login, MainActivity.class);
        User user = Util.getLoginUser(context);
        assertEquals("1", user.getUserId());
        assertEquals("secret1", user.getPassword());
        assertEquals("5678", Util.getStringPreferences(context, "security_pin", ""));
    }

    @Test
    public void emptyFieldShortPinAndWrongPasswordAreRefused() {
        FrontLogin login = Robolectric.buildActivity(FrontLogin.class).setup().get();
        submit(login, "9876543210", "", "5678");
        assertEquals("Please enter Password!", ShadowToast.getTextOfLatestToast());
        submit(login, "9876543210", "secret1", "567");
        assertEquals("Please enter a 4-digit PIN!", ShadowToast.getTextOfLatestToast());

        submit(login, "9876543210", "wrong", "5678");
        // The wrong-password refusal comes back from the server, so the toast is polled for with
        // idleUntil instead of read at once; the two local refusals above appear synchronously.
        assertTrue(idleUntil(() -> "Invalid mobile number or password".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(Util.getLoginUser(context));
        // Nothing from the refused login may be kept: no user is stored, and the PIN preference
        // still returns the default passed here.
        assertEquals("", Util.getStringPreferences(context, "security_pin", ""));
    }
}
