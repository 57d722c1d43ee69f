/*
 * Shows the current user's payment requests and opens a form for a new one. onCreate builds the
 * list and adapter, then calls getData, which fetches the requests asynchronously, appends them to
 * mList and sets tvMsg to an empty-state message when nothing is present. The toolbar menu item
 * has a custom action view whose tap is routed into onOptionsItemSelected, which starts
 * NewPaymentRequest or, for Up, goes back.
 */
package com.prisaren.games.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.prisaren.games.R;
import com.prisaren.games.Utils.Util;
import com.prisaren.games.adapters.AdapterPaymentRequests;
import com.prisaren.games.models.PaymentRequest;
import com.prisaren.games.models.response.ResGetPaymentRequests;
import com.prisaren.games.rest.ApiClient;
import com.prisaren.games.rest.ApiInterface;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WithdrawlRequestsActivity extends BaseActivity {

    private AdapterPaymentRequests obj_adapter;
    private RecyclerView recyclerView;
    ProgressBar progressBar;
    TextView tvMsg;
    /**
     * Passed to the adapter at construction; getData adds to this same object and then notifies
     * the adapter.
     */
    ArrayList<PaymentRequest> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_requests);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tvMsg = findViewById(R.id.tvMsg);
        mList = new ArrayList<>();
        progressBar = findViewById(R.id.progressBar);
        recyclerView = findViewById(R.id.recycler_view);
        obj_adapter = new AdapterPaymentRequests(mList, this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(obj_adapter);
        // Only onCreate calls getData, so returning from NewPaymentRequest to this instance keeps
        // the list that was already loaded.
        getData();
    }

    private void getData() {
        // Paired with hideLoading in both callbacks, so the indicator clears on success, on an
        // error status and on failure.
        showLoading();
        Log.d("UserId", "" + Util.getUserId(this));
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ResGetPaymentRequests> call = apiService.getPaymentRequests(Util.getUserId(this));

        call.enqueue(new Callback<ResGetPaymentRequests>() {
            @Override
            public void onResponse(Call<ResGetPaymentRequests> call, Response<ResGetPaymentRequests> response) {
                hideLoading();
                int statusCode = response.code();
                // Logs the status with the body serialized back to JSON; on an error reply the
                // body is null and Gson writes it as "null".
                Log.d("res", statusCode + " , " + new Gson().toJson(response.body()));

                if (response.isSuccessful()) {
                    // A null list is skipped, so the reply falls through to the empty-state check
                    // below.
                    if (response.body().getList() != null) {
                        // Appends without clearing; mList starts empty in onCreate, so one call
                        // leaves exactly the returned requests.
                        mList.addAll(response.body().getList());
                        obj_adapter.notifyDataSetChanged();
                    }
                }
                // Runs for every reply, successful or not: a 500 reply with nothing loaded shows
                // the empty-state text.
                if (mList.size() > 0) {
                    tvMsg.setText("");
                } else {
                    tvMsg.setText("No Payment Requests Found!");
                }
            }

            @Override
            public void onFailure(Call<ResGetPaymentRequests> call, Throwable t) {
                // Log error here since request failed
                hideLoading();
                // On failure tvMsg is not touched, so the screen shows neither requests nor the
                // empty-state text.
                Log.e("CallApi", t.toString());
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_payment_request, menu);

        // get the view of menu item
        final MenuItem menuItemPoints = menu.findItem(R.id.action_new_lead);
        // A menu item with its own action view does not reach onOptionsItemSelected when tapped,
        // so the listener below forwards the tap itself.
        View actionViewPoints = MenuItemCompat.getActionView(menuItemPoints);
        // handle click for the view
        actionViewPoints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses the normal menu handling and lands in the action_new_lead branch.
                onOptionsItemSelected(menuItemPoints);
            }
        });

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_new_lead) {
            Intent intent = new Intent(this, NewPaymentRequest.class);
            startActivity(intent);
            return true;
        } else if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        // Items other than the new-request item and Up get the default handling.
        return super.onOptionsItemSelected(item);
    }
}
