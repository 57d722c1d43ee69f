/*
 * Builds the main screen and keeps its data current. onCreate publishes the balance and badge
 * views in static fields, wires the two game lists to their adapters, and maps each button to an
 * activity or a fragment. It then starts three separate server calls: settings, games and Jackpot
 * games. GamesCallback refills both game lists in place. onResume rereads the balance and the
 * unseen-notification count from local storage each time the screen comes back, and the games area
 * is hidden whenever the fragment back stack holds an entry.
 */
package com.prisaren.games.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prisaren.games.R;
import com.prisaren.games.Utils.DatabaseHandler;
import com.prisaren.games.Utils.Util;
import com.prisaren.games.adapters.AdapterGames;
import com.prisaren.games.adapters.AdapterGamesJackpot;
import com.prisaren.games.fragments.FragAddPointDirect;
import com.prisaren.games.fragments.FragBidHistoryType;
import com.prisaren.games.fragments.FragHistory;
import com.prisaren.games.fragments.FragNotifications;
import com.prisaren.games.fragments.FragProfile;
import com.prisaren.games.models.Game;
import com.prisaren.games.models.response.ResGetGames;
import com.prisaren.games.models.response.ResGetSettings;
import com.prisaren.games.rest.ApiClient;
import com.prisaren.games.rest.ApiInterface;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The hub: balance and notification badge in the top bar, today's main and Jackpot games, and the
 * buttons to every other screen. Fragments open over the games in frame_container.
 */
public class MainActivity extends BaseActivity {

    /**
     * The top bar's balance and badge; the bid screens and the notifications update them.
     */
    public static TextView textpoints;
    /**
     * These are reassigned on each onCreate, so they point at the views of the most recently
     * created MainActivity. Before the first one exists they are null, and Util.setupBadge then
     * does nothing.
     */
    public static TextView tvNotifications;

    /**
     * These lists are shared with their adapters, and GamesCallback changes them in place so the
     * adapters see the new rows.
     */
    ArrayList<Game> mListGames;
    ArrayList<Game> mListJackpot;
    private AdapterGames adapterGames;
    private AdapterGamesJackpot adapterJackpot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        textpoints = findViewById(R.id.textpoints);
        tvNotifications = findViewById(R.id.tvNotifications);

        mListGames = new ArrayList<>();
        adapterGames = new AdapterGames(mListGames, this);
        RecyclerView recyclerGames = findViewById(R.id.recycler_view_games);
        recyclerGames.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerGames.setAdapter(adapterGames);

        mListJackpot = new ArrayList<>();
        adapterJackpot = new AdapterGamesJackpot(mListJackpot, this);
        RecyclerView recyclerJackpot = findViewById(R.id.recycler_view_jackpot);
        recyclerJackpot.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerJackpot.setAdapter(adapterJackpot);

        // Starline, results and withdrawal open as separate activities; the other buttons open
        // fragments inside this screen.
        openOnClick(R.id.btnStarline, StarlineGamesActivity.class);
        openOnClick(R.id.btnResults, ResultHistoryActivity.class);
        openOnClick(R.id.btnWithdraw, NewWithdrawlRequest.class);
        loadOnClick(R.id.btnBids, FragBidHistoryType.class);
        loadOnClick(R.id.btnDeposit, FragAddPointDirect.class);
        loadOnClick(R.id.btnHistory, FragHistory.class);
        loadOnClick(R.id.btnProfile, FragProfile.class);
        loadOnClick(R.id.btnNotifications, FragNotifications.class);

        // The games show only while no fragment is open.
        final View viewHome = findViewById(R.id.viewHome);
        final FragmentManager fragmentManager = getSupportFragmentManager();
        // This runs after each back stack change. For example, one open entry gives a count of 1
        // and hides viewHome; popping back to 0 shows it again.
        fragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                viewHome.setVisibility(fragmentManager.getBackStackEntryCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });

        // The three calls run in parallel and may answer in any order.
        getSettings();
        getGames();
        getGamesJackpot();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The balance is reread on every return, so a balance saved elsewhere through
        // Util.updateBalance shows here.
        textpoints.setText(Util.getBalance(this));
        // A new DatabaseHandler counts the unseen notifications stored by the messaging service.
        Util.setupBadge(tvNotifications, new DatabaseHandler(this).getUnseenCount());
    }

    private void openOnClick(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, screen));
            }
        });
    }

    private void loadOnClick(int buttonId, final Class<? extends Fragment> fragment) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // A fresh fragment is made with its no-argument constructor on every tap. A
                    // class that cannot be built this way lands in the catch, and nothing opens.
                    loadFragment(fragment.newInstance(), true);
                } catch (ReflectiveOperationException e) {
                    Log.e("MainActivity", e.toString());
                }
            }
        });
    }

    /**
     * The image picker answers this activity; the deposit fragment waits for it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result goes to every attached fragment, not only the one that asked, so each
        // fragment must check requestCode itself.
        super.onActivityResult(requestCode, resultCode, data);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void getSettings() {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ResGetSettings> call = apiService.getSettings(Util.getUserId(this));
        call.enqueue(new Callback<ResGetSettings>() {
            @Override
            public void onResponse(Call<ResGetSettings> call, Response<ResGetSettings> response) {
                // Settings are saved to preferences, where Util.isBetActive and other readers find
                // them. Until this answer arrives, those readers get the empty defaults.
                if (response.isSuccessful() && response.body().getStatus()) {
                    Util.saveAppSettings(MainActivity.this, response.body());
                    // Whether betting is open decides which play buttons show.
                    adapterGames.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<ResGetSettings> call, Throwable t) {
                Log.e("CallApi", t.toString());
            }
        });
    }

    private void getGames() {
        showLoading();
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // The Jackpot call uses the same callback type and differs only in which list and adapter
        // it fills.
        apiService.getGames(Util.getUserId(this)).enqueue(new GamesCallback(mListGames, adapterGames));
    }

    private void getGamesJackpot() {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        apiService.getGamesJackpot(Util.getUserId(this)).enqueue(new GamesCallback(mListJackpot, adapterJackpot));
    }

    /**
     * Refills a games list in place and redraws its adapter; shows the server's message on a false
     * status.
     */
    private class GamesCallback implements Callback<ResGetGames> {
        /**
         * This is the list object the adapter was built with; assigning a new list instead of
         * refilling it would leave the adapter showing the old rows.
         */
        private final ArrayList<Game> mList;
        private final RecyclerView.Adapter<?> adapter;

        GamesCallback(ArrayList<Game> mList, RecyclerView.Adapter<?> adapter) {
            this.mList = mList;
            this.adapter = adapter;
        }

        @Override
        public void onResponse(Call<ResGetGames> call, Response<ResGetGames> response) {
            // Both game callbacks hide the loader, so whichever answers first hides the loader
            // that getGames showed.
            hideLoading();
            if (response.isSuccessful()) {
                if (response.body().getStatus()) {
                    mList.clear();
                    mList.addAll(response.body().getList());
                    adapter.notifyDataSetChanged();
                } else {
                    // On a false status the old rows stay, and the server's message is shown.
                    showToast(response.body().getMsg());
                }
            }
        }

        @Override
        public void onFailure(Call<ResGetGames> call, Throwable t) {
            hideLoading();
            Log.e("CallApi", t.toString());
        }
    }
}
