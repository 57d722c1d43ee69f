/*
 * Mirrors the regular bid history but calls the jackpot endpoints. getData loads getBidsJackpot
 * results into the shared mList behind AdapterMyBids. The filter dialog loads games from
 * getGamesJackpot and offers only status checkboxes. On OK it passes statuses and selected game
 * IDs to getDataFiltered, which clears mList before refetching through getBidsJackpotFilter.
 */
package com.prisaren.games.activities;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prisaren.games.R;
import com.prisaren.games.Utils.Util;
import com.prisaren.games.adapters.AdapterGameFilter;
import com.prisaren.games.adapters.AdapterMyBids;
import com.prisaren.games.models.Game;
import com.prisaren.games.models.ItemBid;
import com.prisaren.games.models.response.ResGetBids;
import com.prisaren.games.models.response.ResGetGames;
import com.prisaren.games.rest.ApiClient;
import com.prisaren.games.rest.ApiInterface;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BidHistoryJackpot extends BaseActivity {

    private RecyclerView recyclerView;
    /**
     * Backed by mList, so rows change by editing mList and then calling notifyDataSetChanged.
     */
    private AdapterMyBids obj_adapter;
    ProgressBar progressBar;
    ArrayList<ItemBid> mList;

    /**
     * Injected by ButterKnife.bind in onCreate, so it is null before that call.
     */
    @BindView(R.id.txt_msg)
    TextView txt_msg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the regular bid-history layout; the title set below is what tells this screen
        // apart.
        setContentView(R.layout.activity_bid_history);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Called after the toolbar became the action bar, so the title appears on the toolbar.
        setTitle("Bkn Fatafat Bid History");


        mList = new ArrayList<>();
        progressBar = findViewById(R.id.progressBar);
        recyclerView = findViewById(R.id.recycler_view);
        obj_adapter = new AdapterMyBids(mList, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(obj_adapter);

        getData();

    }

    /**
     * Appends the jackpot bids once at start-up without clearing, so it relies on mList still
     * being empty.
     */
    private void getData() {
        progressBar.setVisibility(View.VISIBLE);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ResGetBids> call = apiService.getBidsJackpot(Util.getUserId(this));
        call.enqueue(new Callback<ResGetBids>() {
            @Override
            public void onResponse(Call<ResGetBids> call, Response<ResGetBids> response) {
                progressBar.setVisibility(View.GONE);
                int statusCode = response.code();
                Log.d("res", statusCode + " ");
                // Unsuccessful HTTP responses add nothing and show no toast, but the empty-list
                // check below still runs.
                if (response.isSuccessful()) {
                    if (response.body().getStatus()) {
                        mList.addAll(response.body().getList());
                        obj_adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(BidHistoryJackpot.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                }
                if (mList.size() == 0) {
                    txt_msg.setText("There is no bid at the moment!");
                } else {
                    txt_msg.setText("");
                }
            }

            @Override
            public void onFailure(Call<ResGetBids> call, Throwable t) {
                // On failure, txt_msg keeps its previous text.
                progressBar.setVisibility(View.GONE);
                Log.e("CallApi", t.toString());
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_filter, menu);
        MenuItem menuItemPoints = menu.findItem(R.id.action_filter);
        // The custom action view takes the item's clicks itself, so they are forwarded to
        // onOptionsItemSelected.
        View actionViewPoints = MenuItemCompat.getActionView(menuItemPoints);
        actionViewPoints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(menuItemPoints);
            }
        });

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_filter:
                dialogFilter(this);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Unlike the regular filter, this one reads only the three status checkboxes and the selected
     * games, and sends no play type.
     */
    public void dialogFilter(Context context) {
        LayoutInflater li = LayoutInflater.from(context);
        View promptView = li.inflate(R.layout.dialog_filter_jackpot_bids, null);
        final AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setView(promptView);

        TextView tvTitle = promptView.findViewById(R.id.tvTitle);
        View btnClose = promptView.findViewById(R.id.btnClose);
        View btnCloseMain = promptView.findViewById(R.id.btnCloseMain);
        View btnOk = promptView.findViewById(R.id.btnOk);
        RecyclerView recyclerView = promptView.findViewById(R.id.recycler_view);

        AVLoadingIndicatorView progressBar = promptView.findViewById(R.id.progressBar);
        CheckBox cbWin = promptView.findViewById(R.id.cbWin);
        CheckBox cbLoose = promptView.findViewById(R.id.cbLoose);
        CheckBox cbPending = promptView.findViewById(R.id.cbPending);

        // These locals shadow the activity's mList and obj_adapter and hold only games for the
        // dialog; getDataFiltered uses the fields.
        ArrayList<Game> mList = new ArrayList<>();
        AdapterGameFilter obj_adapter = new AdapterGameFilter(mList, context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(obj_adapter);

        final AlertDialog alert1 = alert.create();
        // Only outside touches are ignored; both close buttons just dismiss the dialog.
        alert1.setCanceledOnTouchOutside(false);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert1.dismiss();

            }
        });
        btnCloseMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert1.dismiss();

            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                alert1.dismiss();

                // Codes are joined with leading commas. Pending plus loose gives "0,2", win alone
                // gives ",1", and nothing ticked gives "".
                String status = "";
                if (cbPending.isChecked()) {
                    status = "0";
                }
                if (cbWin.isChecked()) {
                    status = status + ",1";
                }
                if (cbLoose.isChecked()) {
                    status = status + ",2";
                }


                List<String> mSelectedList = obj_adapter.getSelectedGames();
                // Selected IDs such as ["4","9"] become "4,9"; with nothing selected the string is
                // empty.
                String gameIds = TextUtils.join(",", mSelectedList);

                getDataFiltered(status, gameIds);

            }
        });

        // The dialog is shown below without waiting, and games from getGamesJackpot fill its list
        // when they arrive.
        progressBar.setVisibility(View.VISIBLE);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ResGetGames> call = apiService.getGamesJackpot(Util.getUserId(context));
        call.enqueue(new Callback<ResGetGames>() {
            @Override
            public void onResponse(Call<ResGetGames> call, Response<ResGetGames> response) {
                progressBar.setVisibility(View.GONE);
                int statusCode = response.code();
                Log.d("res", statusCode + " ");
                if (response.isSuccessful()) {
                    if (response.body().getStatus()) {
                        // Adds to the dialog's local game list, not to the jackpot bids.
                        mList.addAll(response.body().getList());
                        obj_adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                }

            }

            @Override
            public void onFailure(Call<ResGetGames> call, Throwable t) {
                // After a failure the game list stays empty, so OK sends an empty gameIds string.
                progressBar.setVisibility(View.GONE);
                Log.e("CallApi", t.toString());
            }
        });


        alert1.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alert1.show();
    }

    /**
     * Clears the bids and refreshes the view first, so the filtered results replace the old rows
     * instead of being appended.
     */
    private void getDataFiltered(String status, String gameIds) {
        progressBar.setVisibility(View.VISIBLE);
        mList.clear();
        obj_adapter.notifyDataSetChanged();
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Log.d("getDataFiltered", "user_id:" + Util.getUserId(this) +
                "status:" + status +
                "gameIds:" + gameIds);
        // Both strings are sent exactly as dialogFilter built them, empty strings included.
        Call<ResGetBids> call = apiService.getBidsJackpotFilter(Util.getUserId(this), status, gameIds);
        call.enqueue(new Callback<ResGetBids>() {
            @Override
            public void onResponse(Call<ResGetBids> call, Response<ResGetBids> response) {
                progressBar.setVisibility(View.GONE);

                int statusCode = response.code();
                Log.d("res", statusCode + " ");
                if (response.isSuccessful()) {
                    if (response.body().getStatus()) {
                        mList.addAll(response.body().getList());
                        obj_adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(BidHistoryJackpot.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                }
                // Refreshes before the empty check, so the list is redrawn even when the response
                // added nothing.
                obj_adapter.notifyDataSetChanged();
                if (mList.size() == 0) {
                    txt_msg.setText("There is no bid at the moment!");
                } else {
                    txt_msg.setText("");
                }
            }

            @Override
            public void onFailure(Call<ResGetBids> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Log.e("CallApi", t.toString());
                // The list was cleared before the call, so after a failure the view stays empty
                // and txt_msg is not updated.
                obj_adapter.notifyDataSetChanged();
            }
        });
    }


}
