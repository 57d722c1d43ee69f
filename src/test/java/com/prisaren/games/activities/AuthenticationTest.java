package com.prisaren.games.activities;

import android.widget.TextView;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.prisaren.games.AppTestBase;
import com.prisaren.games.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AuthenticationTest extends AppTestBase {

    @Test
    public void rightPinOpensMainWrongPinIsRefusedAndCleared() throws Exception {
        login();
        Authentication activity = Robolectric.buildActivity(Authentication.class).setup().get();
        assertEquals("Hello Ravi Kumar!", ((TextView) activity.findViewById(R.id.tvHelloMsg)).getText().toString());
        PinEntryEditText pin = activity.findViewById(R.id.txt_pin_entry1);

        pin.setText("9999");
        assertTrue(idleUntil(() -> "Wrong PIN entered!".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("", pin.getText().toString());

        pin.setText("1234");
        MainActivity main = next(activity, MainActivity.class);
        assertTrue(activity.isFinishing());
        assertTrue(idleUntil(() -> "1000".contentEquals(MainActivity.textpoints.getText())));
    }
}
