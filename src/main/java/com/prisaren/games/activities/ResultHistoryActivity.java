/*
 * Shows past game results for one chosen date in a vertical list. The first fetch happens when the
 * options menu is built, which sends today's date through showDate. Later fetches start from the
 * date picker, which opens from the date label or from the menu item. showDate formats the date
 * for the labels and for the request, and getData runs the request through Retrofit and refills
 * the list that the adapter was given. The date fields set in onCreate seed both the first fetch
 * and the picker.
 */
package com.prisaren.games.activities;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prisaren.games.R;
import com.prisaren.games.adapters.AdapterResult;
import com.prisaren.games.models.Game;
import com.prisaren.games.models.response.ResGetResults;
import com.prisaren.games.rest.ApiClient;
import com.prisaren.games.rest.ApiInterface;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResultHistoryActivity extends BaseActivity {
    private DatePicker datePicker;
    private Calendar calendar;
    /**
     * Today's date as captured in onCreate, with a zero-based month as Calendar returns it;
     * picking a date does not update these fields.
     */
    private int year, month, day;
    private RecyclerView recyclerView;
    /**
     * Rows shown by the adapter; getData refills this same list.
     */
    ArrayList<Game> mList;
    private AdapterResult obj_adapter;
    TextView tvDate;
    /**
     * Date label inside the menu's action view; it stays null until onCreateOptionsMenu runs,
     * which is why showDate checks it.
     */
    TextView tvMenuName;
    ProgressBar progressBar;
    /**
     * Last date shown, as year/month/day with a one-based month and no zero padding.
     */
    String selectedDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_history);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mList = new ArrayList<>();
        tvDate = findViewById(R.id.tvDate);
        progressBar = findViewById(R.id.progressBar);
        recyclerView = findViewById(R.id.recycler_view);
        // The adapter is built over mList before any data arrives, so the list starts empty.
        obj_adapter = new AdapterResult(mList, this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(obj_adapter);

        tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Id 999 is the managed-dialog id that onCreateDialog maps to the date picker.
                showDialog(999);
            }
        });

        // Captures today once. Calendar.MONTH is zero-based, so any code that formats it for
        // display or for the request must add one.
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected Dialog onCreateDialog(int id) {
        // Only id 999 yields a dialog and any other id gets null. Because showDialog reuses the
        // dialog it created first, this runs only on the first request, and the picker opens at
        // the stored year, month and day.
        if (id == 999) {
            DatePickerDialog dpDialog = new DatePickerDialog(this, myDateListener, year, month, day);
            Calendar minDate = Calendar.getInstance();
            minDate.setTimeInMillis(new Date().getTime());
            minDate.set(Calendar.HOUR_OF_DAY, minDate.getMinimum(Calendar.HOUR_OF_DAY));
            minDate.set(Calendar.MINUTE, minDate.getMinimum(Calendar.MINUTE));
            minDate.set(Calendar.SECOND, minDate.getMinimum(Calendar.SECOND));
            minDate.set(Calendar.MILLISECOND, minDate.getMinimum(Calendar.MILLISECOND));
            return dpDialog;
        }
        return null;
    }

    // Picker months are zero-based, so the month is shifted to one-based here
    private DatePickerDialog.OnDateSetListener myDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            showDate(year, month + 1, dayOfMonth);
        }

    };

    /**
     * Takes a one-based month. For year Y, month 3 and day 5 it sets both labels to "5 March Y" in
     * an English locale, stores "Y/3/5" and queries "Y-3-5"; none of the numbers are zero-padded.
     */
    private void showDate(int year, int month, int day) {
        selectedDate=year + "/" + month + "/" + day;
        tvDate.setText(day + " " + getMonth(month) + " " + year);
        String queryDate=year + "-" + month + "-" + day;
        // The menu label is set only once the menu exists. On the first call, from
        // onCreateOptionsMenu, it is already assigned.
        if(tvMenuName!=null)tvMenuName.setText(day + " " + getMonth(month) + " " + year);
        getData(queryDate);
    }

    /**
     * Expects a month from 1 to 12 and reads the default locale's month names at index month minus
     * one; a value below 1 indexes before the array and throws.
     */
    public String getMonth(int month) {
        return new DateFormatSymbols().getMonths()[month - 1];
    }


    /**
     * Shows the spinner, then sends the request asynchronously. Both callbacks hide the spinner,
     * so it goes away on an HTTP error, on a transport failure and on success.
     */
    private void getData(String date) {
        progressBar.setVisibility(View.VISIBLE);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Log.d("date", " " + date);
        Call<ResGetResults> call = apiService.getResults(date);
        call.enqueue(new Callback<ResGetResults>() {
            // Retrofit on Android delivers this on the main thread, so the spinner, the list and
            // the adapter can be changed directly here.
            @Override
            public void onResponse(Call<ResGetResults> call, Response<ResGetResults> response) {
                progressBar.setVisibility(View.GONE);
                int statusCode = response.code();
                Log.d("res", statusCode + " ");

                // The rows change only when the HTTP call succeeds and the body's status flag is
                // true; otherwise the rows from the previously fetched date stay on screen.
                if (response.isSuccessful() && response.body().getStatus()) {
                    final ArrayList<Game> mListRaw = response.body().getList();
                    // A null list keeps the old rows, while an empty list clears them; in both
                    // cases the adapter is told to refresh.
                    if (mListRaw != null) {
                        // The list is refilled in place rather than replaced, so it stays the
                        // instance that was handed to the adapter in onCreate.
                        mList.clear();
                        mList.addAll(mListRaw);
                    }
                    obj_adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<ResGetResults> call, Throwable t) {
                // A transport failure only hides the spinner and logs the error; the list keeps
                // its previous rows.
                progressBar.setVisibility(View.GONE);
                // Log error here since request failed
                Log.e("CallApi", t.toString());
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_result, menu);
        final MenuItem menuItemPoints = menu.findItem(R.id.action_new_lead);
        View actionViewPoints = MenuItemCompat.getActionView(menuItemPoints);
        // The action_new_lead item carries a custom action view, and its tvTitle shows the current
        // date.
        tvMenuName = actionViewPoints.findViewById(R.id.tvTitle);
        String dateText=year +"-"+ (month+1)+"-"+ day;
        // Starts the first results fetch, for today, turning the stored zero-based month into a
        // one-based one. tvMenuName is assigned just before this call so that the call can fill
        // it.
        showDate(year, month + 1, day);
        // A custom action view does not raise item selection by itself, so its taps are forwarded
        // to onOptionsItemSelected, which opens the picker.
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
        // Handle item selection
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == R.id.action_new_lead) {
            // The menu item and the date label open the same picker.
            showDialog(999);
            return true;
        } else if (id == android.R.id.home) {

            // The toolbar's up arrow behaves like the back button.
            onBackPressed();

            return true;

        }

        return super.onOptionsItemSelected(item);
    }
}
