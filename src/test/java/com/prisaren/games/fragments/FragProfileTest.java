/*
 * Tests the menu fragments that MainActivity loads into frame_container and the screens their rows
 * open. openMain logs in and starts MainActivity before each test. open clicks a menu button and
 * idles so the fragment's view exists. It then clicks a row and returns the started activity. The
 * tests cover each row's target screen, the PIN and password changes, the settings, rates and
 * transactions built from server data, and log out.
 */
package com.prisaren.games.fragments;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.prisaren.games.AppTestBase;
import com.prisaren.games.R;
import com.prisaren.games.Utils.Util;
import com.prisaren.games.activities.*;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FragProfileTest extends AppTestBase {

    private MainActivity main;

    @Before
    public void openMain() throws Exception {
        login();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Loads a menu fragment with MainActivity's button, taps one of its rows, starts what it opens. */
    private <T extends Activity> T open(int menu, int row, Class<T> type) {
        main.findViewById(menu).performClick();
        // Without this idle, the fragment transaction started by the click may not have run yet.
        // findFragmentById would then give null or the previous fragment.
        shadowOf(Looper.getMainLooper()).idle();
        main.getSupportFragmentManager().findFragmentById(R.id.frame_container).requireView().findViewById(row).performClick();
        return next(main, type);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void menuRowsOpenTheirScreens() {
        // rows and screens are parallel arrays: pair i must open screens[i]. The fund history row
        // leads to WithdrawlRequestsActivity, and two rows lead to BidHistoryActivity.
        int[][] rows = {{R.id.btnProfile, R.id.btnMyProfile}, {R.id.btnProfile, R.id.btnNoticeBoard},
                {R.id.btnHistory, R.id.btnFundHistory}, {R.id.btnHistory, R.id.btnBidHistory},
                {R.id.btnBids, R.id.btnMainGameBids}, {R.id.btnBids, R.id.btnStarline}, {R.id.btnBids, R.id.btnJackpotBids}};
        Class<?>[] screens = {MyProfile.class, NoticeBoardActivity.class, WithdrawlRequestsActivity.class,
                BidHistoryActivity.class, BidHistoryActivity.class, BidHistoryStarLine.class, BidHistoryJackpot.class};
        for (int i = 0; i < rows.length; i++) {
            // asSubclass turns each Class<?> into a Class of Activity so that open's type bound is
            // met.
            open(rows[i][0], rows[i][1], screens[i].asSubclass(Activity.class));
        }
    }

    @Test
    public void changePinChecksOldPinThenStoresNewOne() {
        ChangePinActivity screen = open(R.id.btnProfile, R.id.btnChangePin, ChangePinActivity.class);
        PinEntryEditText oldPin = screen.findViewById(R.id.txt_pin_entry1);
        // No button is pressed: entering the full PIN triggers the check. A wrong PIN leaves the
        // new-PIN view hidden.
        oldPin.setText("9999");
        assertTrue(idleUntil(() -> "Wrong PIN entered!".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(View.GONE, screen.findViewById(R.id.viewNewPin).getVisibility());
        // 1234 is accepted as the current PIN and reveals viewNewPin. Typing a new PIN there saves
        // it under security_pin and finishes the screen.
        oldPin.setText("1234");
        assertTrue(idleUntil(() -> screen.findViewById(R.id.viewNewPin).getVisibility() == View.VISIBLE));
        ((PinEntryEditText) screen.findViewById(R.id.txt_pin_entry_new)).setText("4321");
        assertTrue(idleUntil(() -> "4321".equals(Util.getStringPreferences(context, "security_pin", ""))));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void changePasswordRefusesMismatchAndWrongOldThenChangesItOnServerAndStoredUser() {
        ChangePasswordActivity screen = open(R.id.btnProfile, R.id.btnChangePass, ChangePasswordActivity.class);
        // Each entry holds the old, new and confirm values. The three tries give a mismatch, a
        // wrong old password and then success, matched index for index with toasts.
        String[][] tries = {{"secret1", "newpass", "other"}, {"nope", "newpass", "newpass"}, {"secret1", "newpass", "newpass"}};
        String[] toasts = {"New password and confirm password do not match!", "Old password is incorrect", "Password changed successfully"};
        for (int i = 0; i < tries.length; i++) {
            ((EditText) screen.findViewById(R.id.etOldPassword)).setText(tries[i][0]);
            ((EditText) screen.findViewById(R.id.etNewPassword)).setText(tries[i][1]);
            ((EditText) screen.findViewById(R.id.etConfirmPassword)).setText(tries[i][2]);
            screen.findViewById(R.id.btnSubmit).performClick();
            String toast = toasts[i];
            assertTrue(idleUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast())));
            // The server's password stays secret1 through both refusals and changes only on the
            // third try.
            assertEquals(i < 2 ? "secret1" : "newpass", server.data.users.get(0).password);
        }
        // The login user kept on the device must carry the new password as well.
        assertEquals("newpass", Util.getLoginUser(context).getPassword());
    }

    @Test
    public void settingsRatesAndTransactionsShowTheServersData() {
        // These are changed after MainActivity has already started, so SettingsActivity has to
        // fetch the settings itself to show them.
        server.data.settings.whatsapp_number = "915550001111";
        server.data.settings.betting_open = false;
        SettingsActivity settings = open(R.id.btnProfile, R.id.btnSettings, SettingsActivity.class);
        assertTrue(idleUntil(() -> text(settings, R.id.tvWhatsapp).equals("915550001111")));
        assertEquals("Closed", text(settings, R.id.tvBettingStatus));
        assertEquals("₹500", text(settings, R.id.tvMinWithdrawal));

        GameRatesActivity rates = open(R.id.btnProfile, R.id.btnGameRates, GameRatesActivity.class);
        ListView rateList = rates.findViewById(R.id.list);
        assertTrue(idleUntil(() -> rateList.getAdapter().getCount() == server.data.game_rates.size()));
        for (int i = 0; i < server.data.game_rates.size(); i++) {
            String row = (String) rateList.getAdapter().getItem(i);
            // Each rate row must start with that rate's name and end with its rate, in the
            // server's order.
            assertTrue(row, row.startsWith(server.data.game_rates.get(i).name) && row.endsWith(server.data.game_rates.get(i).rate));
        }

        TransactionsActivity transactions = open(R.id.btnHistory, R.id.btnTransactionHistory, TransactionsActivity.class);
        ListView list = transactions.findViewById(R.id.list);
        // Only the start of each row is checked, so any text after the description is left free.
        assertTrue(idleUntil(() -> list.getAdapter().getCount() == 2));
        assertTrue(((String) list.getAdapter().getItem(0)).startsWith("₹ 50 debit - Bids on Morning Star"));
        assertTrue(((String) list.getAdapter().getItem(1)).startsWith("₹ 1000 credit - Deposit approved"));
    }

    @Test
    public void logOutForgetsUserAndPinAndOpensLogin() {
        // Logging out must start FrontLogin, clear the stored user and the PIN preference, and
        // finish MainActivity.
        open(R.id.btnProfile, R.id.btnLogOut, FrontLogin.class);
        assertNull(Util.getLoginUser(context));
        assertEquals("", Util.getStringPreferences(context, "security_pin", ""));
        assertTrue(main.isFinishing());
    }
}
