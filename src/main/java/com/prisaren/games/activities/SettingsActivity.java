/*
 * Shows four app settings in two passes. The copy cached through Util.getAppSettings appears at
 * once; then getSettings asks the server with Retrofit's enqueue and shows the loading dialog
 * until a callback fires. A good reply is saved back through Util.saveAppSettings and then
 * displayed, replacing the cached values. A failed call, or a reply with status false, leaves the
 * cached values on screen.
 */
package com.prisaren.games.activities;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.prisaren.games.R;
import com.prisaren.games.Utils.Util;
import com.prisaren.games.models.response.ResGetSettings;
import com.prisaren.games.rest.ApiClient;
import com.prisaren.games.rest.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the app settings the server gives, and saves them for the other screens.
 */
public class SettingsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The cached copy fills the screen before the network reply arrives; getSettings
        // overwrites it later only if the reply is good.
        showSettings(Util.getAppSettings(this));
        getSettings();
    }

    /**
     * Fills the four views from one settings object. For example, a minimum withdrawal of 500
     * shows as "₹500", and betting_open picks "Open" or "Closed".
     */
    private void showSettings(ResGetSettings settings) {
        ((TextView) findViewById(R.id.tvWhatsapp)).setText(settings.getWhatsapp_number());
        ((TextView) findViewById(R.id.tvMinWithdrawal)).setText("₹" + settings.getMinimum_withdrawal_amount());
        ((TextView) findViewById(R.id.tvDepositMessage)).setText("" + Html.fromHtml(settings.getDeposit_message()));
        ((TextView) findViewById(R.id.tvBettingStatus)).setText(settings.isBetting_open() ? "Open" : "Closed");
    }

    private void getSettings() {
        showLoading();
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // The request is keyed by the user id stored through Util.
        Call<ResGetSettings> call = apiService.getSettings(Util.getUserId(this));
        call.enqueue(new Callback<ResGetSettings>() {
            @Override
            public void onResponse(Call<ResGetSettings> call, Response<ResGetSettings> response) {
                // The dialog is dismissed on every response, so it closes even when the check
                // below rejects the body.
                hideLoading();
                // Only a 2xx reply whose body status is true gets past this check; anything else
                // keeps the cached values.
                if (response.isSuccessful() && response.body().getStatus()) {
                    // Saving before showing means other screens that call Util.getAppSettings get
                    // the same values shown here.
                    Util.saveAppSettings(SettingsActivity.this, response.body());
                    showSettings(response.body());
                }
            }

            @Override
            public void onFailure(Call<ResGetSettings> call, Throwable t) {
                hideLoading();
                // A failure is only logged, so the user keeps seeing the cached values and gets no
                // message.
                Log.e("CallApi", t.toString());
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every toolbar item, including the up arrow, acts as back.
        onBackPressed();
        return true;
    }
}
