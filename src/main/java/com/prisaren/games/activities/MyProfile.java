/*
 * Shows the stored user's name and mobile and lets them edit their bank details. On opening,
 * getBankDetails fills the three fields from the server. The save button needs all three after
 * trimming, sends them with updateBankDetails, and closes the screen only on a true status. Save
 * responses show the server's message as a toast, and network failures only hide the loader and
 * log.
 */
package com.prisaren.games.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.prisaren.games.R;
import com.prisaren.games.Utils.Util;
import com.prisaren.games.models.Result;
import com.prisaren.games.models.User;
import com.prisaren.games.models.response.ResGetBankDetails;
import com.prisaren.games.rest.ApiClient;
import com.prisaren.games.rest.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's name and mobile, and the bank details withdrawals are paid to, kept on the server.
 */
public class MyProfile extends BaseActivity {

    /**
     * These are fields because the server callback fills them after onCreate has returned.
     */
    EditText etAccountHolder;
    EditText etAccountNumber;
    EditText etIfsc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Name and mobile come from the locally stored user, not from the server, and are only
        // displayed.
        User user = Util.getLoginUser(this);
        ((TextView) findViewById(R.id.tvName)).setText(user.getName());
        ((TextView) findViewById(R.id.tvMobile)).setText(user.getMobile());

        etAccountHolder = findViewById(R.id.etAccountHolder);
        etAccountNumber = findViewById(R.id.etAccountNumber);
        etIfsc = findViewById(R.id.etIfsc);

        findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String holder = etAccountHolder.getText().toString().trim();
                String number = etAccountNumber.getText().toString().trim();
                String ifsc = etIfsc.getText().toString().trim();
                // Values are trimmed before the empty check, so input of only spaces counts as
                // empty, and the trimmed text is what gets saved.
                if (holder.length() == 0 || number.length() == 0 || ifsc.length() == 0) {
                    showToast("Please fill in all bank details!");
                    return;
                }
                saveBankDetails(holder, number, ifsc);
            }
        });

        // The fields start empty and can be typed into before this answer arrives; a successful
        // answer then overwrites them.
        getBankDetails();
    }

    private void getBankDetails() {
        showLoading();
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ResGetBankDetails> call = apiService.getBankDetails(Util.getUserId(this));
        call.enqueue(new Callback<ResGetBankDetails>() {
            @Override
            public void onResponse(Call<ResGetBankDetails> call, Response<ResGetBankDetails> response) {
                hideLoading();
                // On an HTTP error or a false status the fields stay as they are, and no message
                // is shown.
                if (response.isSuccessful() && response.body().getStatus()) {
                    etAccountHolder.setText(response.body().getAccount_holder());
                    etAccountNumber.setText(response.body().getAccount_number());
                    etIfsc.setText(response.body().getIfsc());
                }
            }

            @Override
            public void onFailure(Call<ResGetBankDetails> call, Throwable t) {
                hideLoading();
                Log.e("CallApi", t.toString());
            }
        });
    }

    private void saveBankDetails(String holder, String number, String ifsc) {
        showLoading();
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<Result> call = apiService.updateBankDetails(Util.getUserId(this), holder, number, ifsc);
        call.enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                hideLoading();
                if (response.isSuccessful()) {
                    // The message is shown for a true or a false status; only true closes the
                    // screen.
                    showToast(response.body().getMsg());
                    if (response.body().getStatus()) {
                        // A failed save keeps the screen open with the typed values, ready for
                        // another try.
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                hideLoading();
                Log.e("CallApi", t.toString());
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu selection, including the up arrow, goes back.
        onBackPressed();
        return true;
    }
}
