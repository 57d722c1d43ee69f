/*
 * Shows the user's balance and the minimum withdrawal taken from the stored app settings, checks
 * an amount typed by the user, and sends it to the server as a withdrawal request. onCreate sets
 * up the submit button and then calls checkWithdrawalStatus, which shows or hides the withdrawal
 * form according to the server's answer. A click checks connectivity, empty input and the minimum
 * before submitPaymentRequest enqueues the request. Both network calls share the base activity's
 * loading indicator through showLoading and hideLoading. A successful request closes the screen,
 * and a reported bank-details error opens MyProfile.
 */
package com.prisaren.games.activities;

import android.content.Intent;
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
import com.prisaren.games.models.response.ResCheckWithdrawal;
import com.prisaren.games.models.response.ResGetSettings;
import com.prisaren.games.models.response.ResPaymentRequest;
import com.prisaren.games.rest.ApiClient;
import com.prisaren.games.rest.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewPaymentRequest extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_payment_request);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Read once and captured by the click listener, so the minimum shown in the message and
        // the minimum enforced on click come from the same object.
        ResGetSettings resGetSettings = Util.getAppSettings(this);


        TextView tvMoney = findViewById(R.id.tvMoney);
        tvMoney.setText("₹ " + Util.getBalance(this));

        TextView tvDepositMessage = findViewById(R.id.tvDepositMessage);
        tvDepositMessage.setText("Minimum withdrawal ₹" + resGetSettings.getMinimum_withdrawal_amount());


        final EditText etAmount = findViewById(R.id.etAmount);
        Button btnUpdate = findViewById(R.id.btn_submit);

        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String amount = etAmount.getText().toString();
                // Connectivity is tested before the input, so an offline click with an empty field
                // shows only the no-connection toast.
                if (Util.isConnected(NewPaymentRequest.this)) {

                    // Trimming is used only for this emptiness test; the untrimmed text is what
                    // goes on to parsing and to the request.
                    if (amount.trim().length() == 0) {
                        Toast.makeText(NewPaymentRequest.this, "Please enter Amount!", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // The check is strictly less-than on whole numbers. With a minimum of 500,
                    // "499" is rejected and "500" is accepted. An amount that is not a whole
                    // number counts as 0.
                    int amt = Util.parseIntegerValue(amount);
                    if (amt < resGetSettings.getMinimum_withdrawal_amount()) {
                        Toast.makeText(NewPaymentRequest.this, "Minimum withdrawal should be ₹" + resGetSettings.getMinimum_withdrawal_amount(), Toast.LENGTH_LONG).show();
                        return;
                    }

                    // The typed text is sent rather than the parsed integer, so the server
                    // receives exactly what was entered.
                    submitPaymentRequest(amount);
                } else {
                    Toast.makeText(NewPaymentRequest.this, "No Internet Connection!!", Toast.LENGTH_LONG).show();
                }
            }
        });

        // Runs on every creation of the screen, after the click listener is already in place.
        checkWithdrawalStatus();
    }

    /**
     * The call is enqueued asynchronously; the loading indicator is shown first and hidden in both
     * callbacks, so it clears on any outcome.
     */
    private void submitPaymentRequest(String amount) {
        showLoading();
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);

        Call<ResPaymentRequest> call = apiService.withdrawPaymentRequest(Util.getUserId(this), amount);
        call.enqueue(new Callback<ResPaymentRequest>() {
            @Override
            public void onResponse(Call<ResPaymentRequest> call, Response<ResPaymentRequest> response) {

                hideLoading();
                // A non-2xx response only hides the loading indicator and shows no message.
                if (response.isSuccessful()) {

                    Toast.makeText(NewPaymentRequest.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    // The server's message is toasted first in every case; a true status then
                    // closes the screen, while a false status with a bank-details error opens the
                    // profile screen instead.
                    if (response.body().getStatus()) {

                        finish();
                    }else{
                        if(response.body().getBank_details_error()){
                            startActivity(new Intent(NewPaymentRequest.this, MyProfile.class));
                        }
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
     * Asks the server whether this user may withdraw now and adjusts the form to match.
     */
    private void checkWithdrawalStatus() {
        showLoading();
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);

        Call<ResCheckWithdrawal> call = apiService.checkWithdrawalStatus(Util.getUserId(this));
        call.enqueue(new Callback<ResCheckWithdrawal>() {
            @Override
            public void onResponse(Call<ResCheckWithdrawal> call, Response<ResCheckWithdrawal> response) {

                hideLoading();
                if (response.isSuccessful()) {

                    View viewWithdrawal = findViewById(R.id.viewWithdrawal);
                    TextView tvMessage = findViewById(R.id.tvMessage);

                    // When enabled, the form is shown and the message cleared; otherwise the form
                    // is hidden and the server's message explains why.
                    if (response.body().isEnabled()) {
                        viewWithdrawal.setVisibility(View.VISIBLE);
                        tvMessage.setText("");
                    } else {
                        viewWithdrawal.setVisibility(View.GONE);
                        tvMessage.setText(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResCheckWithdrawal> call, Throwable t) {
                hideLoading();
                Log.e("CallApi", t.toString());
            }
        });
    }

    /**
     * Any menu item, including the toolbar's up arrow, acts as back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }
}
