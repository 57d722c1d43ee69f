/*
 * Shows the bid list for the user id that Util stores, and lets the user narrow it with a filter
 * dialog. onCreate binds the views, links mList to AdapterMyBids and loads the bids through
 * getData. The filter menu item opens dialogFilter. The dialog loads the games to choose from into
 * its own list, and its OK button builds a status string and a comma-joined game string for
 * getDataFiltered. Both fetch paths fill the same mList field and redraw through obj_adapter, and
 * only the filtered path writes the empty-list message to txt_msg.
 */
package com.prisaren.games.activities;

import android.content.Context;
import android.graphics.Color;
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

public class BidHistoryStarLine extends BaseActivity {

    /**
     * BidHistoryStarLine_ViewBinding assigns this field during ButterKnife.bind in onCreate, so it
     * can't be private.
     */
    @BindView(R.id.txt_msg)
    TextView txt_msg;

    ProgressBar progressBar;
    /**
     * The adapter holds this same list object, so the list must be changed in place and followed
     * by notifyDataSetChanged, never replaced.
     */
    ArrayList<ItemBid> mList;
    private AdapterMyBids obj_adapter;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bid_history);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // bind must run after setContentView, because the binding looks up txt_msg in the window's
        // decor view and fails if the view isn't there yet.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        // The toolbar was installed on the line above, so the action bar exists here. Its up arrow
        // reaches onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Kolkata Fatafat Bid History");
        mList = new ArrayList<>();
        progressBar = findViewById(R.id.progressBar);
        recyclerView = findViewById(R.id.recycler_view);

        // The adapter starts over the empty list, and getData fills the list later from the
        // network callback.
        obj_adapter = new AdapterMyBids(mList, BidHistoryStarLine.this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(BidHistoryStarLine.this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(obj_adapter);

        getData();
    }

    /**
     * Retrofit runs the request off the main thread and, on Android, calls back on the main
     * thread, so the callbacks can touch views directly.
     */
    private void getData() {
        progressBar.setVisibility(View.VISIBLE);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ResGetBids> call = apiService.getBidsStarLine(Util.getUserId(BidHistoryStarLine.this));
        call.enqueue(new Callback<ResGetBids>() {
            @Override
            public void onResponse(Call<ResGetBids> call, Response<ResGetBids> response) {
                progressBar.setVisibility(View.GONE);
                int statusCode = response.code();
                Log.d("res", statusCode + " ");
                // A non-2xx reply only hides the spinner and logs the code. A 2xx body whose
                // status is false shows the server's message and adds no rows.
                if (response.isSuccessful()) {

                    if (response.body().getStatus()) {
                        mList.addAll(response.body().getList());
                        obj_adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(BidHistoryStarLine.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResGetBids> call, Throwable t) {
                // On a network or parse failure the list stays as it was, and the error is only
                // logged.
                progressBar.setVisibility(View.GONE);
                Log.e("CallApi", t.toString());
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_filter, menu);

        final MenuItem menuItemPoints = menu.findItem(R.id.action_filter);
        // Tapping a menu item that has its own action view doesn't reach onOptionsItemSelected, so
        // the click is forwarded by hand to keep a single handling path.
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

                dialogFilter(BidHistoryStarLine.this);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the filter dialog and, at the same time, fetches the games to pick from. The dialog's
     * list, adapter and spinner are locals that shadow the activity's fields of the same names, so
     * they act only on the dialog.
     */
    public void dialogFilter(Context context) {
        LayoutInflater li = LayoutInflater.from(context);
        View promptView = li.inflate(R.layout.dialog_filter_jackpot_bids, null);
        final AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setView(promptView);

        final TextView tvTitle = promptView.findViewById(R.id.tvTitle);
        final View btnClose = promptView.findViewById(R.id.btnClose);
        final View btnCloseMain = promptView.findViewById(R.id.btnCloseMain);
        final View btnOk = promptView.findViewById(R.id.btnOk);

        RecyclerView recyclerView = promptView.findViewById(R.id.recycler_view);
        final AVLoadingIndicatorView progressBar = promptView.findViewById(R.id.progressBar);
        final CheckBox cbWin = promptView.findViewById(R.id.cbWin);
        final CheckBox cbLoose = promptView.findViewById(R.id.cbLoose);
        final CheckBox cbPending = promptView.findViewById(R.id.cbPending);

        // It is final so the network callback below can add the fetched games to it.
        final ArrayList<Game> mList = new ArrayList<>();
        AdapterGameFilter obj_adapter = new AdapterGameFilter(mList, context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(obj_adapter);

        final AlertDialog alertDialog = alert.create();
        // Outside taps don't dismiss it. The close buttons, OK and the back key still do.
        alertDialog.setCanceledOnTouchOutside(false);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        btnCloseMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                alertDialog.dismiss();
                // Each checked box appends its code in a fixed order. With pending and win checked
                // the string goes "0", then "0,1"; with all three checked it ends as "0,1,2".
                String status = "";
                if (cbPending.isChecked())
                    status = "0";
                if (cbWin.isChecked())
                    status += ",1";
                if (cbLoose.isChecked())
                    status += ",2";
                // The values picked in the dialog's list are comma-joined: two picks such as 5 and
                // 9 become "5,9", and no picks give an empty string.
                List<String> mSelectedList = obj_adapter.getSelectedGames();
                String gameIds = TextUtils.join(",", mSelectedList);
                getDataFiltered(status, gameIds);
            }
        });

        // The games request starts before the dialog is shown, and its callback touches only the
        // dialog's own spinner, list and adapter.
        progressBar.setVisibility(View.VISIBLE);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ResGetGames> call = apiService.getGamesStarline(Util.getUserId(context));
        call.enqueue(new Callback<ResGetGames>() {
            @Override
            public void onResponse(Call<ResGetGames> call, Response<ResGetGames> response) {
                progressBar.setVisibility(View.GONE);
                int statusCode = response.code();
                Log.d("res", statusCode + " ");
                if (response.isSuccessful()) {

                    if (response.body().getStatus()) {
                        mList.addAll(response.body().getList());
                        obj_adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResGetGames> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Log.e("CallApi", t.toString());
            }
        });

        // Clearing the window background leaves only the inflated layout's own drawing, with no
        // default dialog background behind it.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        alertDialog.show();
    }

    /**
     * Replaces the shown bids with those the server returns for the status and game strings built
     * in the OK handler.
     */
    private void getDataFiltered(String status, String gameIds) {
        progressBar.setVisibility(View.VISIBLE);
        // The list is cleared before the request, and the adapter is told at once and again on
        // every outcome, so it stays in step with the list.
        mList.clear();
        obj_adapter.notifyDataSetChanged();
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);

        Log.d("getDataFiltered", "user_id:" + Util.getUserId(BidHistoryStarLine.this) + "status:" + status + "gameIds:" + gameIds);
        Call<ResGetBids> call = apiService.getBidsStarLineFilter(Util.getUserId(BidHistoryStarLine.this), status, gameIds);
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
                        Toast.makeText(BidHistoryStarLine.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                }
                // This runs after every response, including non-2xx and false-status ones. The
                // message is chosen from the final list size, so a reply that adds nothing shows
                // the no-bid text.
                obj_adapter.notifyDataSetChanged();
                if (mList.size() == 0)
                    txt_msg.setText("There is no bid at the moment!");
                else
                    txt_msg.setText("");
            }

            @Override
            public void onFailure(Call<ResGetBids> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Log.e("CallApi", t.toString());
                // Redraws with the list left empty by the clear.
                obj_adapter.notifyDataSetChanged();
            }
        });
    }
}
