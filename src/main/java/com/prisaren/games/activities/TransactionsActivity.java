/*
 * Shows the user's transactions as two-line strings in a plain ListView. onCreate builds an empty
 * list and an ArrayAdapter over that same list object, then getData fetches the transactions
 * through Retrofit. The list is refilled in place and the adapter is then notified. tvMsg shows an
 * empty-state message after a response that leaves nothing listed.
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
import com.prisaren.games.models.Transaction;
import com.prisaren.games.models.response.ResGetTransactions;
import com.prisaren.games.rest.ApiClient;
import com.prisaren.games.rest.ApiInterface;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's wallet debits and credits, newest first as the server lists them.
 */
public class TransactionsActivity extends BaseActivity {

    /**
     * The adapter holds this exact list object, so it must be changed in place, never replaced.
     */
    ArrayList<String> mList;
    ArrayAdapter<String> adapter;
    TextView tvMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transactions);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        tvMsg = findViewById(R.id.tvMsg);
        mList = new ArrayList<>();
        // simple_list_item_1 draws each string as a single text row; the embedded newline puts the
        // date on its own line.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mList);
        ((ListView) findViewById(R.id.list)).setAdapter(adapter);
        getData();
    }

    private void getData() {
        showLoading();
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ResGetTransactions> call = apiService.getTransactions(Util.getUserId(this));
        call.enqueue(new Callback<ResGetTransactions>() {
            @Override
            public void onResponse(Call<ResGetTransactions> call, Response<ResGetTransactions> response) {
                hideLoading();
                if (response.isSuccessful() && response.body().getStatus()) {
                    // Clearing first stops a repeated load from listing every entry twice.
                    mList.clear();
                    for (Transaction transaction : response.body().getList()) {
                        // For example, amount "100", type "credit" and remark "deposit" give "₹
                        // 100 credit - deposit", with the formatted date on the next line.
                        mList.add("₹ " + transaction.getAmount() + " " + transaction.getType() + " - "
                                + transaction.getRemark() + "\n" + Util.getFormattedDate(transaction.getInserted_at()));
                    }
                    // Without this call, the ListView would not redraw with the new strings.
                    adapter.notifyDataSetChanged();
                }
                // This runs on every response, even a rejected one. A rejected first load
                // therefore shows "No Transactions Found!", while a rejected reload keeps the
                // earlier rows.
                tvMsg.setText(mList.size() > 0 ? "" : "No Transactions Found!");
            }

            @Override
            public void onFailure(Call<ResGetTransactions> call, Throwable t) {
                hideLoading();
                // On failure tvMsg is never set, so the screen stays blank with no empty-state
                // message.
                Log.e("CallApi", t.toString());
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }
}
