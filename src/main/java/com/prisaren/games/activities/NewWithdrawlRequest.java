/*
 * Shows the logged-in user's balance and sends a typed amount to the server as a withdrawal
 * request, reusing the same layout as NewPaymentRequest. Before submitting, a click checks only
 * connectivity and that the field is not blank; there is no minimum check and no withdrawal-status
 * check. The request is enqueued with the loading indicator shown, and a true status from the
 * server closes the screen.
 */
package com.prisaren.games.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.prisaren.games.R;
import com.prisaren.games.Utils.Util;
import com.prisaren.games.models.response.ResPaymentRequest;
import com.prisaren.games.rest.ApiClient;
import com.prisaren.games.rest.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewWithdrawlRequest extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_payment_request);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextView tvMoney = findViewById(R.id.tvMoney);
        // The balance comes from the stored login user and ".00" is appended as text, so a stored
        // balance of 250 displays as ₹ 250.00.
        tvMoney.setText("₹ " + Util.getLoginUser(this).getBalance() + ".00");

        final EditText etAmount = findViewById(R.id.etAmount);
        Button btnUpdate = findViewById(R.id.btn_submit);

        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String amount = etAmount.getText().toString();
                // Connectivity is checked first, so the empty-field toast appears only when
                // online.
                if (Util.isConnected(NewWithdrawlRequest.this)) {

                    if (amount.trim().length() == 0) {
                        Toast.makeText(NewWithdrawlRequest.this, "Please enter Amount!", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Any non-blank text reaches the server unchanged; whether the amount is
                    // acceptable is decided by the server's response.
                    submitPaymentRequest(amount);
                } else {
                    Toast.makeText(NewWithdrawlRequest.this, "No Internet Connection!!", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void submitPaymentRequest(String amount) {
        showLoading();
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);

        Call<ResPaymentRequest> call = apiService.withdrawPaymentRequest(Util.getUserId(this), amount);
        call.enqueue(new Callback<ResPaymentRequest>() {
            @Override
            public void onResponse(Call<ResPaymentRequest> call, Response<ResPaymentRequest> response) {

                hideLoading();
                // The status code and message are logged for every HTTP response, including
                // errors, before the success check.
                int statusCode = response.code();
                String res = response.message();
                Log.d("res", statusCode + " , " + res);
                if (response.isSuccessful()) {

                    Toast.makeText(NewWithdrawlRequest.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    // With a false status, the toast with the server's message has already been
                    // shown and the screen stays open for another attempt.
                    if (response.body().getStatus()) {

                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResPaymentRequest> call, Throwable t) {
                hideLoading();
                Log.e("CallApi", t.toString());
            }
        });
    }

    /**
     * Any menu item, including the up arrow, goes back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }
}
