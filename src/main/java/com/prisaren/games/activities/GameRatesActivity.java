/*
 * Shows the game rates from the server as one line of text per game in a plain list. getData runs
 * once from onCreate. A successful response with a true status clears the list, refills it and
 * redraws it. After any response, the message under the list reads "No game rates found!" whenever
 * the list is empty. A network failure only hides the loader and logs.
 */
package com.prisaren.games.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.prisaren.games.R;
import com.prisaren.games.Utils.Util;
import com.prisaren.games.models.GameRate;
import com.prisaren.games.models.response.ResGetGameRates;
import com.prisaren.games.rest.ApiClient;
import com.prisaren.games.rest.ApiInterface;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * What each game type pays, as the server gives it.
 */
public class GameRatesActivity extends BaseActivity {

    /**
     * The ArrayAdapter holds this same list object, so it must be cleared and refilled in place
     * rather than replaced.
     */
    ArrayList<String> mList;
    ArrayAdapter<String> adapter;
    /**
     * The empty-state message; it is blank while the list has rows.
     */
    TextView tvMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_rates);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        tvMsg = findViewById(R.id.tvMsg);
        mList = new ArrayList<>();
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mList);
        ((ListView) findViewById(R.id.list)).setAdapter(adapter);
        getData();
    }

    private void getData() {
        showLoading();
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ResGetGameRates> call = apiService.getGameRates(Util.getUserId(this));
        call.enqueue(new Callback<ResGetGameRates>() {
            @Override
            public void onResponse(Call<ResGetGameRates> call, Response<ResGetGameRates> response) {
                hideLoading();
                if (response.isSuccessful() && response.body().getStatus()) {
                    mList.clear();
                    for (GameRate rate : response.body().getList()) {
                        // Each line is the name, three spaces, then the rate; for example, name
                        // Single with rate 10 shows as "Single   10".
                        mList.add(rate.getName() + "   " + rate.getRate());
                    }
                    adapter.notifyDataSetChanged();
                }
                // This runs for every response, not only successful ones, so an HTTP error or a
                // false status on the first load shows the empty message.
                tvMsg.setText(mList.size() > 0 ? "" : "No game rates found!");
            }

            @Override
            public void onFailure(Call<ResGetGameRates> call, Throwable t) {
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
