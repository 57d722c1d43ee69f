/*
 * Covers the two withdrawal forms against the server's data. The long test depends on the order of
 * its steps. MainActivity stores settings with a minimum of 500, and the request list shows the
 * one seeded request. NewPaymentRequest refuses out-of-range amounts and sends the user to
 * MyProfile until bank details exist, then files a request. NewWithdrawlRequest, opened from
 * MainActivity, then applies its own minimum check. Each accepted request is read back from
 * payment_requests, and the second test turns withdrawals off before login.
 */
package com.prisaren.games.activities;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.prisaren.games.AppTestBase;
import com.prisaren.games.R;
import com.prisaren.games.Utils.Util;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class WithdrawalTest extends AppTestBase {

    /**
     * Both forms use the etAmount and btn_submit ids, so this one helper serves NewPaymentRequest
     * and NewWithdrawlRequest.
     */
    private static void submit(Activity a, String amount) {
        ((TextView) a.findViewById(R.id.etAmount)).setText(amount);
        a.findViewById(R.id.btn_submit).performClick();
    }

    /**
     * Checks that the newest server request, the last entry in the list, belongs to user 1, is a
     * withdrawal of the given amount and is pending.
     */
    private void lastWithdrawal(String amount) {
        Data.PaymentRequest r = server.data.payment_requests.get(server.data.payment_requests.size() - 1);
        assertEquals(List.of("1", "withdrawal", amount, "pending"), List.of(r.user_id, r.request_type, r.amount, r.status));
    }

    @Test
    public void listThenMinimumBankDetailsAndRequestsHeldByServer() throws Exception {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the stored app settings report a minimum of 500, the figure named in the
        // refusal toasts below.
        assertTrue(idleUntil(() -> Util.getAppSettings(context).getMinimum_withdrawal_amount() == 500));

        WithdrawlRequestsActivity list = Robolectric.buildActivity(WithdrawlRequestsActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        assertTrue(idleUntil(() -> rv.getAdapter().getItemCount() == 1));
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 5000);
        assertEquals("₹ 1000", ((TextView) rv.getChildAt(0).findViewById(R.id.tvAmount)).getText().toString());
        ((Toolbar) list.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_new_lead).getActionView().performClick();
        NewPaymentRequest request = next(list, NewPaymentRequest.class);

        // 499 is one below the minimum, and 5000000000 is beyond the int range (2147483647). Both
        // must give the same minimum toast rather than being accepted.
        for (String amount : List.of("499", "5000000000")) {
            submit(request, amount);
            assertEquals("Minimum withdrawal should be ₹500", ShadowToast.getTextOfLatestToast());
        }
        // A valid amount with no bank details on file opens MyProfile instead of filing a request.
        // After the save there, the same request screen is submitted again and succeeds.
        submit(request, "600");
        MyProfile profile = next(request, MyProfile.class);
        assertEquals("Please add your bank details first", ShadowToast.getTextOfLatestToast());
        ((TextView) profile.findViewById(R.id.etAccountHolder)).setText("Ravi Kumar");
        ((TextView) profile.findViewById(R.id.etAccountNumber)).setText("998877");
        ((TextView) profile.findViewById(R.id.etIfsc)).setText("HDFC0000001");
        profile.findViewById(R.id.btnSave).performClick();
        assertTrue(idleUntil(profile::isFinishing));
        Data.User user = server.data.users.get(0);
        assertEquals(List.of("Ravi Kumar", "998877", "HDFC0000001"), List.of(user.account_holder, user.account_number, user.ifsc));

        submit(request, "600");
        assertTrue(idleUntil(request::isFinishing));
        lastWithdrawal("600");

        main.findViewById(R.id.btnWithdraw).performClick();
        NewWithdrawlRequest withdraw = next(main, NewWithdrawlRequest.class);
        submit(withdraw, "300");
        // This form's refusal text differs from NewPaymentRequest's. The count of 2, the size
        // after the 600 request, shows that nothing was filed for 300.
        assertTrue(idleUntil(() -> "Minimum withdrawal amount is 500".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(2, server.data.payment_requests.size());
        submit(withdraw, "500");
        assertTrue(idleUntil(withdraw::isFinishing));
        lastWithdrawal("500");
    }

    @Test
    public void disabledWithdrawalsHideTheFormAndShowTheServerMessage() throws Exception {
        // Changed before login so that the form's first fetch already sees withdrawals switched
        // off.
        server.data.settings.withdrawal_enabled = false;
        login();
        NewPaymentRequest a = Robolectric.buildActivity(NewPaymentRequest.class).setup().get();
        TextView message = a.findViewById(R.id.tvMessage);
        assertTrue(idleUntil(() -> "Withdrawals are processed within 24 hours.".contentEquals(message.getText())));
        assertTrue(message.isShown());
        assertEquals(View.GONE, a.findViewById(R.id.viewWithdrawal).getVisibility());
    }
}
