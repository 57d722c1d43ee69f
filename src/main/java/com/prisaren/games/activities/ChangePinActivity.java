/*
 * Changes the security PIN kept in preferences under "security_pin", in two steps. The first entry
 * field is checked against the stored PIN. A match hides the old-PIN view and shows the new-PIN
 * view, and a mismatch shows a toast and clears the field. The second field saves any non-empty
 * PIN it receives, then finishes with RESULT_OK and a "result" extra of "SUCCESS" for the caller.
 */
package com.prisaren.games.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.prisaren.games.R;
import com.prisaren.games.Utils.Util;

public class ChangePinActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pin);

        final View viewOldPin = findViewById(R.id.viewOldPin);
        final View viewNewPin = findViewById(R.id.viewNewPin);

        final PinEntryEditText pinEntry = findViewById(R.id.txt_pin_entry1);
        // Each listener is attached only if its field exists in the layout, and it runs once the
        // entry is complete.
        if (pinEntry != null) {
            pinEntry.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
                @Override
                public void onPinEntered(CharSequence str) {
                    String curr_pin = Util.getStringPreferences(ChangePinActivity.this, "security_pin", "");

                    if (str.toString().equals(curr_pin)) {
                        viewOldPin.setVisibility(View.GONE);
                        viewNewPin.setVisibility(View.VISIBLE);
                    } else {
                        Toast.makeText(ChangePinActivity.this, "Wrong PIN entered!", Toast.LENGTH_SHORT).show();
                        // Clearing the field lets the user type the PIN again without deleting
                        // digits.
                        pinEntry.setText(null);
                    }
                }
            });
        }

        final PinEntryEditText txt_pin_entry_new = findViewById(R.id.txt_pin_entry_new);
        if (txt_pin_entry_new != null) {
            txt_pin_entry_new.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
                @Override
                public void onPinEntered(CharSequence str) {
                    if (str.length() > 0) {
                        Toast.makeText(ChangePinActivity.this, "PIN changed Successfully!", Toast.LENGTH_SHORT).show();
                        Util.saveStringPreferences(ChangePinActivity.this, "security_pin", str.toString());

                        // The caller reads the "result" extra in onActivityResult once finish
                        // returns control to it.
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("result", "SUCCESS");
                        setResult(Activity.RESULT_OK, returnIntent);
                        finish();
                    }
                }
            });
        }
    }
}
