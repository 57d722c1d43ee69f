/*
 * Loads the current user's notices from the server and shows them in a vertical RecyclerView.
 * onCreate creates an empty list, hands it to the adapter, and then calls getData. getData fills
 * that same list in place and notifies the adapter, with a progress indicator visible while the
 * call is pending. A false status from the server is shown as a toast, and a network failure is
 * only logged.
 */
package com.prisaren.games.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prisaren.games.R;
import com.prisaren.games.Utils.Util;
import com.prisaren.games.adapters.AdapterNoticeBoard;
import com.prisaren.games.models.ItemNoticeBoard;
import com.prisaren.games.models.response.ResGetNoticeboard;
import com.prisaren.games.rest.ApiClient;
import com.prisaren.games.rest.ApiInterface;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NoticeBoardActivity extends BaseActivity {

    AVLoadingIndicatorView progressBar;
    TextView txt_msg;

    /**
     * Given to the adapter at creation; getData updates it in place with clear and addAll rather
     * than replacing it, then calls notifyDataSetChanged.
     */
    ArrayList<ItemNoticeBoard> mList;
    private RecyclerView recyclerView;
    private AdapterNoticeBoard obj_adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_board);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mList = new ArrayList<>();

        progressBar = findViewById(R.id.progressBar);


        recyclerView = findViewById(R.id.recycler_view);

        // create an Object for Adapter
        obj_adapter = new AdapterNoticeBoard(mList, this);
        // Vertical and not reversed, so notices appear in the order the server returns them.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(obj_adapter);

        getData();
    }

    /**
     * Enqueues one asynchronous request per call; the progress indicator is hidden in both
     * callbacks so it never stays visible.
     */
    private void getData() {
        progressBar.setVisibility(View.VISIBLE);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ResGetNoticeboard> call = apiService.getNoticeboard(Util.getUserId(this));
        call.enqueue(new Callback<ResGetNoticeboard>() {
            @Override
            public void onResponse(Call<ResGetNoticeboard> call, Response<ResGetNoticeboard> response) {
                progressBar.setVisibility(View.GONE);
                int statusCode = response.code();
                Log.d("resget", statusCode + " ");
                if (response.isSuccessful()) {

                    if (response.body().getStatus()) {
                        // Clearing before adding makes a repeated load replace the notices instead
                        // of appending duplicates.
                        mList.clear();
                        mList.addAll(response.body().getList());
                        obj_adapter.notifyDataSetChanged();

                        Log.d("mList", mList.size() + " "
                        );
                    } else {
                        // On a false status the current list is left unchanged and the server's
                        // message is shown.
                        Toast.makeText(NoticeBoardActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResGetNoticeboard> call, Throwable t) {
                // On failure only a log entry is written, so on the first load the list simply
                // stays empty.
                progressBar.setVisibility(View.GONE);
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
