/*
 * Lists the starline games for the current user. onCreate wires a vertical RecyclerView to an
 * adapter built over mList, then getGames requests the games asynchronously and refills mList when
 * the reply arrives. The loading indicator is shown before the request and hidden on every reply
 * and on failure. Any menu item returns to the previous screen.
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
import com.prisaren.games.adapters.AdapterGamesStarline;
import com.prisaren.games.models.Game;
import com.prisaren.games.models.response.ResGetGames;
import com.prisaren.games.rest.ApiClient;
import com.prisaren.games.rest.ApiInterface;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StarlineGamesActivity extends BaseActivity {

    private AdapterGamesStarline obj_adapter;
    private RecyclerView recyclerView; AVLoadingIndicatorView progressBar;
    TextView txt_msg;
    /**
     * Created in onCreate and handed to the adapter; getGames refills this same object in place
     * instead of replacing it.
     */
    ArrayList<Game> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_starline_games);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mList = new ArrayList<>();
        progressBar=findViewById(R.id.progressBar);
        recyclerView = findViewById(R.id.recycler_view);
        obj_adapter = new AdapterGamesStarline(mList, this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(obj_adapter);
        // Called last so the list, adapter and progress bar all exist before the callback can
        // touch them.
        getGames();
    }
    private void getGames() {
        progressBar.setVisibility(View.VISIBLE);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // The request carries only the user id returned by Util.getUserId.
        Call<ResGetGames> call = apiService.getGamesStarline(Util.getUserId(this));

        // enqueue runs the call off the main thread, and Retrofit on Android delivers these
        // callbacks on the main thread, so views are updated directly inside them.
        call.enqueue(new Callback<ResGetGames>() {
            @Override
            public void onResponse(Call<ResGetGames> call, Response<ResGetGames> response) {
                progressBar.setVisibility(View.GONE);
                int statusCode = response.code();
                Log.d("resgetGames", statusCode + " ");
                // A non-2xx reply only hides the indicator and logs its code; the list is left as
                // it was.
                if (response.isSuccessful()) {
                    // A false status in the body shows the server's message as a long Toast and
                    // leaves the list untouched.
                    if (response.body().getStatus()) {
                        // Clearing first makes the list hold exactly the latest reply instead of
                        // adding to earlier results.
                        mList.clear();
                        mList.addAll(response.body().getList());
                        obj_adapter.notifyDataSetChanged();
                        Log.d("mListGames", mList.size() + " ");
                    } else {
                        Toast.makeText(StarlineGamesActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }

                }
            }

            @Override
            public void onFailure(Call<ResGetGames> call, Throwable t) {
                // Log error here since request failed
                progressBar.setVisibility(View.GONE);
                // Network and parsing failures are only logged, so the list stays as it was and no
                // message reaches the user.
                Log.e("CallApi", t.toString());
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menu) {

        onBackPressed();
        return true;
    }
}
