/*
 * Lets a user build a list of bids for one game and one game type, review them in a confirmation
 * dialog and send them to the server. onCreate reads the Game and GameType intent extras, and
 * gameType then decides the digit field's length limit and suggestions, which input panel is
 * visible and which addBid method the Add button runs. The addBid methods check the fields and
 * turn the input into ItemBid rows in mListBids, the list the RecyclerView adapter was built on,
 * before refreshing the total. Submit opens dialogBidConfirmationDetail, whose OK button calls
 * updateBids. A successful reply empties the list and stores the new balance, while checkBalance
 * refreshes the shown balance when the screen opens.
 */
package com.prisaren.games.activities;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.prisaren.games.R;
import com.prisaren.games.Utils.Util;
import com.prisaren.games.adapters.AdapterBid;
import com.prisaren.games.adapters.AdapterBidConfirmation;
import com.prisaren.games.enums.GameType;
import com.prisaren.games.models.Game;
import com.prisaren.games.models.GameDate;
import com.prisaren.games.models.ItemBid;
import com.prisaren.games.models.ResGetBalance;
import com.prisaren.games.models.Result;
import com.prisaren.games.models.User;
import com.prisaren.games.rest.ApiClient;
import com.prisaren.games.rest.ApiInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registered as the AdapterBid click listener in onCreate, so the adapter calls back here when a
 * row is tapped or deleted; only the deletion callback does any work.
 */
public class PlaceBidStarLine extends BaseActivity implements AdapterBid.ItemClickListener {

    @BindView(R.id.etDigit)
    AutoCompleteTextView etDigit;
    @BindView(R.id.etPoints)
    EditText etPoints;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.btnSelectDate)
    View btnSelectDate;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.btnGameType)
    View btnGameType;
    @BindView(R.id.tvGameType)
    TextView tvGameType;

    @BindView(R.id.btnSangamType)
    View btnSangamType;
    @BindView(R.id.tvSangamType)
    TextView tvSangamType;

    @BindView(R.id.etSangam1)
    AutoCompleteTextView etSangam1;
    @BindView(R.id.etSangam2)
    AutoCompleteTextView etSangam2;

    @BindView(R.id.tvSangam1)
    TextView tvSangam1;
    @BindView(R.id.tvSangam2)
    TextView tvSangam2;

    @BindView(R.id.viewJorBejor)
    View viewJorBejor;
    @BindView(R.id.viewSangam)
    View viewSangam;
    @BindView(R.id.viewNormal)
    View viewNormal;

    @BindView(R.id.cbOddNumbers)
    CheckBox cbOddNumbers;
    @BindView(R.id.cbEvenNumbers)
    CheckBox cbEvenNumbers;

    /**
     * The adapter behind the on-screen bid list, built over mListBids in onCreate.
     * dialogBidConfirmationDetail declares a local with the same name, so code inside that method
     * reaches this field only through PlaceBidStarLine.this.obj_adapter.
     */
    private AdapterBid obj_adapter;
    private RecyclerView recyclerView;
    /**
     * Passed to AdapterBid at construction. The addBid methods change this list in place and then
     * call notifyDataSetChanged so the RecyclerView redraws.
     */
    ArrayList<ItemBid> mListBids;
    /**
     * Read from the "game" intent extra. Its date, time, name, id and comma-separated date list
     * feed the labels, the title, date parsing and the upload.
     */
    Game game;
    /**
     * Read from the "GameType" extra. Every switch in this class branches on it, and a switch on a
     * null enum throws NullPointerException, so the extra has to be present.
     */
    GameType gameType;
    /**
     * Shows the balance: first the cached value set in onCreate, later the server value from
     * checkBalance or updateBids.
     */
    TextView tvMoney;
    /**
     * Selects the sangam field layout applied by setSangamBidView: 0 means open digit plus close
     * panna, and 1 means open panna plus close digit. In this class it is only ever set to 0.
     */
    int sangamViewType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_bid_star_line);

        // Binds the @BindView fields. It has to run after setContentView, since it looks the ids
        // up in the inflated layout, and before any bound field such as tvDate or etDigit is used.
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar set on the line before, so it is not null here.
        // The up arrow it enables is handled by onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Both extras are read before anything that reads game or switches on gameType, which
        // covers nearly all of the setup below.
        game = (Game) getIntent().getSerializableExtra("game");
        gameType = (GameType) getIntent().getSerializableExtra("GameType");

        // The list has to exist before the adapter is built on it.
        mListBids = new ArrayList<>();

        recyclerView = findViewById(R.id.recycler_view);

        obj_adapter = new AdapterBid(mListBids, this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Deletions in the list come back to onItemDelete, which recomputes the total.
        obj_adapter.setClickListener(this);
        recyclerView.setAdapter(obj_adapter);

        tvMoney = findViewById(R.id.tvMoney);
        // Shows the locally stored balance at once. checkBalance then asks the server and
        // overwrites this text when a reply arrives, so the label can change shortly after the
        // screen opens.
        tvMoney.setText(Util.getBalanceDouble(this) + "");
        checkBalance(this);

        // The date and time labels come straight from the game. tvGameType holds the time, and the
        // addBid methods only require this text to be non-empty.
        tvDate.setText(game.getDate());
        tvGameType.setText(game.getTime());

        btnGameType.setOnClickListener((v) -> {
        });

        // The title joins a fixed prefix, the game-type name and the game time. For a type that
        // getGameName does not name, the middle part is empty.
        getSupportActionBar().setTitle("Kol Fatafat - " + getGameName() + " - " + game.getTime());


        // The suggestion list is the allowed-value list for the game type. Types with an empty
        // list get no suggestions.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, getAllowedDigits());
        etDigit.setThreshold(1);//will start working from first character
        etDigit.setAdapter(adapter);//setting the adapter data into the AutoCompleteTextView
        // Caps typed length at the type's maximum, for example 3 for single_panna and 10 for the
        // CP-style types. Text can therefore never pass the length that the afterTextChanged check
        // waits for.
        etDigit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(getMaxAllowedLength())});
        etDigit.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void afterTextChanged(Editable s) {
                String digit = s.toString();
                Log.d("afterTextChanged", digit.trim().length() + " - " + getMaxAllowedLength());
                // The check runs only once the trimmed text reaches the maximum length, so the
                // field is not flagged while the user is still typing, and only for types that
                // have an allowed list.
                if (digit.trim().length() == getMaxAllowedLength() && !getAllowedDigits().isEmpty()) {
                    // isValidDigit needs an exact string match against the list, so once the field
                    // is full, text not in the list gets an error mark. The bid itself is blocked
                    // again later by addbidNormal.
                    if (!isValidDigit(digit)) {
                        etDigit.setError("Please enter a valid Digit");
                    }
                }
            }
        });

        Button etAddBid = findViewById(R.id.etAddBid);
        etAddBid.setOnClickListener((v) -> {
            hideKeyboard(v);
            // Picks how the typed input turns into bids. sp_motar expands it into ascending
            // three-digit sets, dp_motar into sets with one repeated digit, and sp_dp_tp into
            // triples of one digit. jor_bejor uses a whole odd or even list, and every other type
            // adds the typed value as a single bid.
            switch (gameType) {
                case sp_motar:
                    addBidSPMotor();
                    break;
                case dp_motar:
                    addBidDPMotor();
                    break;
                case sp_dp_tp:
                    addBidTPMotor();
                    break;
                case jor_bejor:
                    addBidJorBejor();
                    break;
                default:
                    addbidNormal();
                    break;
            }

        });

        Button btnSubmit = findViewById(R.id.btnSubmit);
        // Submit only hides the keyboard, checks the list and opens the confirmation dialog;
        // nothing is sent from here.
        btnSubmit.setOnClickListener((v) -> {

            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

            // An empty list stops here with a toast, so the dialog never opens on an empty list.
            if (obj_adapter.getmList().size() == 0) {
                Toast.makeText(PlaceBidStarLine.this, "Please add some bids!", Toast.LENGTH_LONG).show();
                return;
            }

            // Logs the bid list as JSON, the same shape that updateBids later sends.
            Log.d("PlaceBidStarLine", "" + new Gson().toJson(obj_adapter.getmList()));

            // The dialog title is the game name followed by the game-type name. Bids are sent only
            // from the dialog's OK button.
            dialogBidConfirmationDetail(PlaceBidStarLine.this, game.getName() + " - " + getGameName(), obj_adapter.getmList());

        });

        // Runs last, once the views are bound and gameType is known, to show the panel that
        // matches the type.
        setSangamViewType();

    }


    /**
     * Closes the soft keyboard attached to the given view's window. The Add button passes itself
     * here before any bid is built.
     */
    private void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Builds the selectable dates for the current open or close session. The label text decides
     * whether the game's status or close status flag applies to the first date. An empty label
     * falls back to the open flag.
     */
    private ArrayList<GameDate> getAvailableDates() {
        ArrayList<GameDate> mListDates = new ArrayList<>();

        String playType = tvGameType.getText().toString();
        if (playType.trim().length() > 0) {
            // Only the exact word open, in any letter case, picks the open flag. Any other
            // non-empty text, including a time, picks the close flag.
            if (playType.equalsIgnoreCase("open")) {
                mListDates = parseDates(game.isStatus());
            } else {
                mListDates = parseDates(game.isClose_status());
            }
        } else {
            mListDates = parseDates(game.isStatus());
        }
        return mListDates;
    }

    /**
     * Splits game.getDates() on commas and wraps each piece in a GameDate. Only the first date
     * takes the given status, and every later date is marked true: for "d1,d2,d3" with status
     * false, the result is d1 false, d2 true, d3 true.
     */
    private ArrayList<GameDate> parseDates(Boolean status) {
        // Pieces keep any spaces around the commas, since nothing trims them.
        ArrayList<String> mListDatesRaw = new ArrayList<String>(Arrays.asList(game.getDates().split(",")));
        ArrayList<GameDate> mListDates = new ArrayList<>();
        for (int i = 0; i < mListDatesRaw.size(); i++) {
            if (i == 0) {
                mListDates.add(new GameDate(mListDatesRaw.get(i).toString(), status));
            } else {
                mListDates.add(new GameDate(mListDatesRaw.get(i).toString(), true));
            }
        }
        return mListDates;
    }

    /**
     * Adds one bid for the typed value, for types with a fixed list of allowed values. Checks run
     * in this order and stop at the first failure: digit present, digit in the allowed list,
     * points present, points at least 10, and game-type label non-empty.
     */
    private void addbidNormal() {
        String digit = etDigit.getText().toString();
        String points = etPoints.getText().toString();

        if (digit.trim().length() == 0) {
            Toast.makeText(PlaceBidStarLine.this, "Please enter digit!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter digit");
            return;
        }

        // An exact match is required, so a value with a leading or trailing space is rejected even
        // though the empty check above trims. Types whose allowed list is empty never pass this
        // check.
        if (!isValidDigit(digit)) {
            Toast.makeText(PlaceBidStarLine.this, "Please enter a Valid Digit!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter a Valid Digit");
            return;
        }

        if (points.trim().length() == 0) {
            Toast.makeText(PlaceBidStarLine.this, "Please enter Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Please enter Points");
            return;
        }

        // Only the parsed value is checked against the minimum of 10. The bid itself stores the
        // points text as typed.
        if (Util.parseIntegerValue(points) < 10) {
            Toast.makeText(PlaceBidStarLine.this, "Minimum Bid Limit is 10 Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Minimum Bid Limit is 10 Points");
            return;
        }

        // The game-type label, which onCreate filled with the game time, must be non-empty for any
        // bid to be added.
        String playType = tvGameType.getText().toString().toLowerCase();
        if (playType.trim().length() == 0) {
            Toast.makeText(PlaceBidStarLine.this, "Invalid Game Type!", Toast.LENGTH_LONG).show();
            return;
        }

        // The bid is built from the digit, the points text and gameType.toString(). The show digit
        // is set to the typed digit as well, and the expanding methods below do the same with each
        // generated value.
        ItemBid itemBid = new ItemBid(digit, points, gameType.toString());
        itemBid.setShow_digit(digit);
        mListBids.add(itemBid);

        // Both fields are cleared only after a successful add. When a check fails they stay
        // filled, so the user can correct them.
        etDigit.setText("");
        etPoints.setText("");

        // notifyDataSetChanged redraws the list, and setTotalBidAmount then reads the new sum from
        // the adapter, so the total is read after the list has changed.
        obj_adapter.notifyDataSetChanged();

        setTotalBidAmount();
    }


    /**
     * CP path: takes 4 to 10 typed digits and adds one bid for each ascending set of three
     * different digits found in them, all with the same points. For "1234" and 10 points it adds
     * 123, 124, 134 and 234.
     */
    private void addBidSPMotor() {
        String digit = etDigit.getText().toString();
        String points = etPoints.getText().toString();

        if (digit.trim().length() == 0) {
            Toast.makeText(PlaceBidStarLine.this, "Please enter digit!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter digit");
            return;
        }

        // Long.parseLong runs before the length checks. It throws NumberFormatException for text
        // that is not an integer, while 10 digits fit well inside a long.
        long myNumber = Long.parseLong(digit);

        // Accepted lengths are 4 to 10 trimmed characters. The upper bound matches the input
        // filter that onCreate sets for this type.
        if (digit.trim().length() < 4) {
            Toast.makeText(PlaceBidStarLine.this, "Please enter Atleast 4 Digits!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter minimum 4 Digits");
            return;
        }

        if (digit.trim().length() > 10) {
            Toast.makeText(PlaceBidStarLine.this, "Please enter minimum 10 Digits!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter minimum 10 Digits");
            return;
        }

        if (points.trim().length() == 0) {
            Toast.makeText(PlaceBidStarLine.this, "Please enter Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Please enter Points");
            return;
        }

        int pointsNum = Util.parseIntegerValue(points);
        if (pointsNum < 10) {
            Toast.makeText(PlaceBidStarLine.this, "Minimum Bid Limit is 10 Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Minimum Bid Limit is 10 Points");
            return;
        }

        String playType = tvGameType.getText().toString().toLowerCase();
        if (playType.trim().length() == 0) {
            Toast.makeText(PlaceBidStarLine.this, "Invalid Game Type!", Toast.LENGTH_LONG).show();
            return;
        }

        // The expansion works on the text, not on the parsed number, so a leading 0 still counts
        // as a digit. Repeated digits collapse, so "1123" yields only 123.
        List<String> mListdigits = getCPCombinations(digit);
        for (int i = 0; i < mListdigits.size(); i++) {

            ItemBid itemBid = new ItemBid(mListdigits.get(i).toString(), points, gameType.toString());
            itemBid.setShow_digit(mListdigits.get(i).toString());
            mListBids.add(itemBid);
        }

        etDigit.setText("");
        etPoints.setText("");

        obj_adapter.notifyDataSetChanged();

        setTotalBidAmount();

    }


    /**
     * Double CP path: same checks and limits as the CP path, but each bid is a three-digit set
     * with one digit used twice. For "1234" it adds 12 bids, 112 through 344.
     */
    private void addBidDPMotor() {
        String digit = etDigit.getText().toString();
        String points = etPoints.getText().toString();

        if (digit.trim().length() == 0) {
            Toast.makeText(PlaceBidStarLine.this, "Please enter digit!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter digit");
            return;
        }

        long myNumber = Long.parseLong(digit);

        if (digit.trim().length() < 4) {
            Toast.makeText(PlaceBidStarLine.this, "Please enter minimum 4 Digits!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter minimum 4 Digits");
            return;
        }

        if (digit.trim().length() > 10) {
            Toast.makeText(PlaceBidStarLine.this, "Please enter minimum 10 Digits!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter minimum 10 Digits");
            return;
        }

        if (points.trim().length() == 0) {
            Toast.makeText(PlaceBidStarLine.this, "Please enter Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Please enter Points");
            return;
        }

        int pointsNum = Util.parseIntegerValue(points);
        if (pointsNum < 10) {
            Toast.makeText(PlaceBidStarLine.this, "Minimum Bid Limit is 10 Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Minimum Bid Limit is 10 Points");
            return;
        }

        String playType = tvGameType.getText().toString().toLowerCase();
        if (playType.trim().length() == 0) {
            Toast.makeText(PlaceBidStarLine.this, "Invalid Game Type!", Toast.LENGTH_LONG).show();
            return;
        }

        // The text is passed, not the parsed number, so a 0 anywhere in it takes part in the sets.
        List<String> mListdigits = getDoubleCPCombinations(digit);
        for (int i = 0; i < mListdigits.size(); i++) {

            ItemBid itemBid = new ItemBid(mListdigits.get(i).toString(), points, gameType.toString());
            itemBid.setShow_digit(mListdigits.get(i).toString());
            mListBids.add(itemBid);
        }

        etDigit.setText("");
        etPoints.setText("");

        obj_adapter.notifyDataSetChanged();

        setTotalBidAmount();

    }

    /**
     * Same checks as the CP path, but it adds one bid per distinct digit, as a triple. The input
     * goes through the parsed number, so a leading 0 never yields 000.
     */
    private void addBidTPMotor() {
        String digit = etDigit.getText().toString();
        String points = etPoints.getText().toString();

        if (digit.trim().length() == 0) {
            Toast.makeText(PlaceBidStarLine.this, "Please enter digit!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter digit");
            return;
        }

        long myNumber = Long.parseLong(digit);

        if (digit.trim().length() < 4) {
            Toast.makeText(PlaceBidStarLine.this, "Please enter minimum 4 Digits!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter minimum 4 Digits");
            return;
        }

        if (digit.trim().length() > 10) {
            Toast.makeText(PlaceBidStarLine.this, "Please enter minimum 10 Digits!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter minimum 10 Digits");
            return;
        }

        if (points.trim().length() == 0) {
            Toast.makeText(PlaceBidStarLine.this, "Please enter Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Please enter Points");
            return;
        }

        int pointsNum = Util.parseIntegerValue(points);
        if (pointsNum < 10) {
            Toast.makeText(PlaceBidStarLine.this, "Minimum Bid Limit is 10 Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Minimum Bid Limit is 10 Points");
            return;
        }

        String playType = tvGameType.getText().toString().toLowerCase();
        if (playType.trim().length() == 0) {
            Toast.makeText(PlaceBidStarLine.this, "Invalid Game Type!", Toast.LENGTH_LONG).show();
            return;
        }

        // For "11223" this adds 111, 222 and 333, each once.
        List<String> mListdigits = getTPCombinations(myNumber);
        for (int i = 0; i < mListdigits.size(); i++) {

            ItemBid itemBid = new ItemBid(mListdigits.get(i).toString(), points, gameType.toString());
            itemBid.setShow_digit(mListdigits.get(i).toString());
            mListBids.add(itemBid);
        }

        etDigit.setText("");
        etPoints.setText("");

        obj_adapter.notifyDataSetChanged();

        setTotalBidAmount();

    }

    /**
     * Jor/bejor path: needs at least one of the odd and even boxes and valid points. It then
     * replaces the whole bid list with every value from the chosen resource list, each at the
     * typed points. The digit field is not read here.
     */
    private void addBidJorBejor() {

        String points = etPoints.getText().toString();

        // Neither box checked stops here, so the final else below only runs when the even box
        // alone is checked.
        if (!cbOddNumbers.isChecked() && !cbEvenNumbers.isChecked()) {
            showToast("Please select a number type!");
            return;
        }


        if (points.trim().length() == 0) {
            Toast.makeText(PlaceBidStarLine.this, "Please enter Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Please enter Points");
            return;
        }

        if (Util.parseIntegerValue(points) < 10) {
            Toast.makeText(PlaceBidStarLine.this, "Minimum Bid Limit is 10 Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Minimum Bid Limit is 10 Points");
            return;
        }

        String playType = tvGameType.getText().toString().toLowerCase();
        if (playType.trim().length() == 0) {
            Toast.makeText(PlaceBidStarLine.this, "Invalid Game Type!", Toast.LENGTH_LONG).show();
            return;
        }

        List<String> mListdigits;
        // Both boxes give the full starline digit list, not the odd and even lists joined.
        if (cbOddNumbers.isChecked() && cbEvenNumbers.isChecked()) {
            mListdigits = Arrays.asList(getResources().getStringArray(R.array.list_starline_digit));
        } else if (cbOddNumbers.isChecked() && !cbEvenNumbers.isChecked()) {
            mListdigits = Arrays.asList(getResources().getStringArray(R.array.list_odd_numbers));
        } else {
            mListdigits = Arrays.asList(getResources().getStringArray(R.array.list_even_numbers));
        }
        // The list is cleared before filling, so this add replaces earlier bids of any kind
        // instead of adding to them. Pressing add twice with the same boxes does not double the
        // bids.
        mListBids.clear();
        for (int i = 0; i < mListdigits.size(); i++) {
            ItemBid itemBid = new ItemBid(mListdigits.get(i).toString(), points, gameType.toString());
            itemBid.setShow_digit(mListdigits.get(i).toString());
            mListBids.add(itemBid);
        }

        // The digit field is cleared too, even though this path never read it.
        etDigit.setText("");
        etPoints.setText("");

        obj_adapter.notifyDataSetChanged();

        setTotalBidAmount();

    }

    /**
     * Builds three-digit strings from digits at positions i < j < k whose values all differ. The
     * strings keep the order the digits have in the number, and duplicates are kept: 1234 gives
     * 123, 124, 134 and 234, while 1123 gives 123 twice.
     */
    private List<String> getSPCombinations(Integer input) {
        List<String> mListdigits = new ArrayList<>();
        List<Character> digits = new ArrayList<>();
        // The digits come from String.valueOf of an Integer, so any leading zero is already gone.
        for (char c : String.valueOf(input).toCharArray())
            digits.add(c);

        Log.d("myNumbers", "" + new Gson().toJson(digits));

        for (int i = 0; i < digits.size(); i++) {
            for (int j = 0; j < digits.size(); j++) {
                for (int k = 0; k < digits.size(); k++) {
                    if (!digits.get(i).equals(digits.get(j)) && !digits.get(j).equals(digits.get(k)) && !digits.get(i).equals(digits.get(k))) {
                        if (i < j && j < k && i < k) {
                            String combinationDigit = String.valueOf(digits.get(i)) + String.valueOf(digits.get(j)) + String.valueOf(digits.get(k));
                            Log.d("combinationDigit", "" + combinationDigit);
                            mListdigits.add(combinationDigit);
                        }

                    }
                }
            }
        }
        return mListdigits;
    }

    /**
     * Builds every set of three different digits found in the text, each written once in ascending
     * order with a 0 moved to the end. Position in the text does not matter: "1230" gives 123,
     * 120, 130 and 230, in that order.
     */
    private List<String> getCPCombinations(String input) {
        List<String> mListdigits = new ArrayList<>();
        List<Character> digits = new ArrayList<>();
        for (char c : input.toCharArray())
            digits.add(c);

        Log.d("myNumbers", "" + new Gson().toJson(digits));

        for (int i = 0; i < digits.size(); i++) {
            for (int j = 0; j < digits.size(); j++) {
                for (int k = 0; k < digits.size(); k++) {
                    // a, b and c are the numeric digit values, used only to build the output
                    // string.
                    int a = Util.parseIntegerValue(digits.get(i).toString());
                    int b = Util.parseIntegerValue(digits.get(j).toString());
                    int c = Util.parseIntegerValue(digits.get(k).toString());

                    if (!digits.get(i).equals(digits.get(j)) && !digits.get(j).equals(digits.get(k)) && !digits.get(i).equals(digits.get(k))) {
                        // Integer.valueOf here receives a Character, which unboxes to char and
                        // widens to its character code. Codes for '0' to '9' rise with the digit,
                        // so this still demands strictly ascending digit values.
                        if (Integer.valueOf(digits.get(i)) < Integer.valueOf(digits.get(j)) && Integer.valueOf(digits.get(j)) < Integer.valueOf(digits.get(k))) {
                            String combinationDigit;
                            // After the ascending test a 0 can only be the first value, so moving
                            // it to the end covers every zero case: 0,1,2 becomes "120".
                            if (a == 0) {
                                combinationDigit = String.valueOf(b) + String.valueOf(c) + String.valueOf(a);
                            } else {
                                combinationDigit = String.valueOf(a) + String.valueOf(b) + String.valueOf(c);
                            }
                            Log.d("combinationDigitCP", "" + combinationDigit);
                            // When a digit repeats in the text, the loops reach the same value set
                            // again, and contains keeps each string once. With ten distinct digits
                            // the list holds at most 120 entries.
                            if (!mListdigits.contains(combinationDigit)) {
                                mListdigits.add(combinationDigit);
                            }

                        }
                    }
                }
            }
        }
        return mListdigits;
    }

    /**
     * Builds every three-digit string with exactly two equal digits, taken from the digits in the
     * text. Indices may repeat, so each digit can pair with itself: "1234" gives 112, 113, 114,
     * 122, 133, 144, 223, 224, 233, 244, 334 and 344.
     */
    private List<String> getDoubleCPCombinations(String input) {
        List<String> mListdigits = new ArrayList<>();
        List<Character> digits = new ArrayList<>();
        for (char c : input.toCharArray())
            digits.add(c);

        Log.d("myNumbers", "" + new Gson().toJson(digits));

        for (int i = 0; i < digits.size(); i++) {
            for (int j = 0; j < digits.size(); j++) {
                for (int k = 0; k < digits.size(); k++) {
                    int a = Util.parseIntegerValue(digits.get(i).toString());
                    int b = Util.parseIntegerValue(digits.get(j).toString());
                    int c = Util.parseIntegerValue(digits.get(k).toString());

                    // Exactly one adjacent pair matches: a and b are equal with c different, or b
                    // and c are equal with a different. Together with the ordering test below,
                    // this leaves only xxy and xyy shapes with x < y.
                    if ((a == b && b != c) || (b == c && a != b)) {
                        // Non-decreasing order gives one spelling per set, so an index order such
                        // as 2,1,1 is dropped and only 112 survives.
                        if (a <= b && b <= c) {
                            String combinationDigit;
                            // A leading 0 goes to the end, and a pair of zeros follows the
                            // other digit: 0,5,5 gives "550" and 0,0,5 gives "500".
                            if (a == 0 && b == 0) {
                                combinationDigit = String.valueOf(c) + String.valueOf(a) + String.valueOf(b);
                            } else if (a == 0) {
                                combinationDigit = String.valueOf(b) + String.valueOf(c) + String.valueOf(a);
                            } else {
                                combinationDigit = String.valueOf(a) + String.valueOf(b) + String.valueOf(c);
                            }
                            Log.d("combinationDigitCP", "" + combinationDigit);
                            // Repeated digits in the text reach the same string more than once,
                            // and contains keeps one copy. With ten distinct digits the list holds
                            // 90 entries.
                            if (!mListdigits.contains(combinationDigit)) {
                                mListdigits.add(combinationDigit);
                            }

                        }
                    }
                }
            }
        }
        return mListdigits;
    }


    /**
     * For each extra digit 0 to 9, logs the number's digits with that digit appended. It then
     * returns the same ordered-position sets as getSPCombinations. For 123 the log shows 1230 for
     * 0, and sorted strings such as 1223 for 2 and 1235 for 5, while the only set returned is 123.
     */
    private List<String> getCPCombinationsOld(Integer input) {

        List<String> mListdigits = new ArrayList<>();
        List<Character> digits = new ArrayList<>();

        List<Integer> digitsInt = new ArrayList<Integer>();
        for (char c : String.valueOf(input).toCharArray()) {
            digits.add(c);
            digitsInt.add(Integer.valueOf(String.valueOf(c)));
        }


        Log.d("myNumbers", "" + new Gson().toJson(digits));

        for (int i = 0; i < 10; i++) {
            List<Integer> digitsIntNew = new ArrayList<Integer>();
            digitsIntNew.addAll(digitsInt);
            digitsIntNew.add(i);
            // The string built with 0 is left unsorted, so the 0 stays at the end of the logged
            // text instead of moving to the front.
            if (i != 0) {
                Collections.sort(digitsIntNew);
            }
            String str = TextUtils.join("", digitsIntNew);
            Log.d("comb", "" + str);
        }

        // This loop is the only part that builds the result; the strings logged above are not
        // kept.
        for (int i = 0; i < digits.size(); i++) {
            for (int j = 0; j < digits.size(); j++) {
                for (int k = 0; k < digits.size(); k++) {
                    if (!digits.get(i).equals(digits.get(j)) && !digits.get(j).equals(digits.get(k)) && !digits.get(i).equals(digits.get(k))) {
                        if (i < j && j < k && i < k) {
                            String combinationDigit = String.valueOf(digits.get(i)) + String.valueOf(digits.get(j)) + String.valueOf(digits.get(k));
                            Log.d("combinationDigit", "" + combinationDigit);
                            mListdigits.add(combinationDigit);
                        }

                    }
                }
            }
        }
        return mListdigits;
    }

    /**
     * Builds strings whose first two digits are equal and whose third differs, taking digits from
     * any positions, with repeats, in loop order. For 123 it gives 112, 113, 221, 223, 331 and
     * 332; nothing is sorted or removed.
     */
    private List<String> getDPCombinations(Integer input) {
        List<String> mListdigits = new ArrayList<>();
        List<Character> digits = new ArrayList<>();
        for (char c : String.valueOf(input).toCharArray())
            digits.add(c);
        Log.d("myNumbers", "" + new Gson().toJson(digits));
        for (int i = 0; i < digits.size(); i++) {
            for (int j = 0; j < digits.size(); j++) {
                for (int k = 0; k < digits.size(); k++) {
                    if (digits.get(i).equals(digits.get(j)) && !digits.get(j).equals(digits.get(k))) {
                        String combinationDigit = String.valueOf(digits.get(i)) + String.valueOf(digits.get(j)) + String.valueOf(digits.get(k));
                        Log.d("combinationDigit", "" + combinationDigit);
                        mListdigits.add(combinationDigit);

                    }
                }
            }
        }
        return mListdigits;
    }

    /**
     * Returns one all-equal triple for each distinct digit in the number. Indices may repeat, so
     * "1234" gives 111, 222, 333 and 444. The input is a number, so leading zeros in the typed
     * text are already gone.
     */
    private List<String> getTPCombinations(Long input) {
        List<String> mListdigits = new ArrayList<>();
        List<Character> digits = new ArrayList<>();
        for (char c : String.valueOf(input).toCharArray())
            digits.add(c);

        Log.d("myNumbers", "" + new Gson().toJson(digits));

        // count numbers every index triple tried. With n digits the three loops make n³ tries, so
        // a 10-digit input prints 1000 lines to standard output.
        int count = 0;
        for (int i = 0; i < digits.size(); i++) {
            for (int j = 0; j < digits.size(); j++) {
                for (int k = 0; k < digits.size(); k++) {
                    System.out.println(++count + ": " + String.valueOf(digits.get(i)) + String.valueOf(digits.get(j)) + String.valueOf(digits.get(k)) + "   " + i + "," + j + "," + k);
                    // All three digits are the same.
                    if (digits.get(i).equals(digits.get(j)) && digits.get(j).equals(digits.get(k)) && digits.get(i).equals(digits.get(k))) {
                        String combinationDigit = String.valueOf(digits.get(i)) + String.valueOf(digits.get(j)) + String.valueOf(digits.get(k));
                        Log.d("combinationDigit", "" + combinationDigit);
                        // Each digit matches itself when i, j and k are equal, and a repeated
                        // digit matches again at other indices, so contains keeps one triple per
                        // digit.
                        if (!mListdigits.contains(combinationDigit)) {
                            mListdigits.add(combinationDigit);
                        }

                    }

                }
            }
        }
        return mListdigits;
    }


    /**
     * Shows the input panel for the game type. jor_bejor shows the odd/even panel, half and full
     * sangam show the two-field sangam panel with the sangam-type button, and other types show the
     * single digit panel with the game-type button. Each case sets only the views it names, so the
     * rest keep the visibility from the layout.
     */
    private void setSangamViewType() {

        switch (gameType) {
            case jor_bejor:
                viewJorBejor.setVisibility(View.VISIBLE);
                viewNormal.setVisibility(View.GONE);
                btnSangamType.setVisibility(View.GONE);
                btnGameType.setVisibility(View.VISIBLE);
                break;
            case half_sangam:
                viewSangam.setVisibility(View.VISIBLE);
                viewNormal.setVisibility(View.GONE);
                btnSangamType.setVisibility(View.VISIBLE);
                btnGameType.setVisibility(View.GONE);
                // Both sangam types start in layout 0, open digit then close panna.
                sangamViewType = 0;
                setSangamBidView(sangamViewType);
                break;
            case full_sangam:
                viewSangam.setVisibility(View.VISIBLE);
                viewNormal.setVisibility(View.GONE);
                btnSangamType.setVisibility(View.VISIBLE);
                btnGameType.setVisibility(View.GONE);
                sangamViewType = 0;
                setSangamBidView(sangamViewType);
                break;
            default:
                viewJorBejor.setVisibility(View.GONE);
                viewSangam.setVisibility(View.GONE);
                viewNormal.setVisibility(View.VISIBLE);
                btnSangamType.setVisibility(View.GONE);
                btnGameType.setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * Maximum characters for the digit field, used by the input filter and by the afterTextChanged
     * check. The three CP-style types allow 10; panna, sangam and panel types allow 3; jodi types
     * allow 2; and single_digit and every other type, jor_bejor included, allow 1.
     */
    private int getMaxAllowedLength() {
        int max = 0;

        switch (gameType) {
            case sp_motar:
                max = 10;
                break;
            case dp_motar:
                max = 10;
                break;
            case sp_dp_tp:
                max = 10;
                break;
            case half_sangam:
                max = 3;
                break;
            case full_sangam:
                max = 3;
                break;
            case single_digit:
                max = 1;
                break;
            case single_panna:
                max = 3;
                break;
            case double_panna:
                max = 3;
                break;
            case tripple_panna:
                max = 3;
                break;
            case jodi_digit:
                max = 2;
                break;
            case group_jodi:
                max = 2;
                break;
            case panel_group:
                max = 3;
                break;
            default:
                max = 1;
                break;
        }
        return max;
    }


    /**
     * Display name for the game type, used in the toolbar title and the confirmation dialog title.
     * panel_group and any other unlisted type get an empty string.
     */
    private String getGameName() {
        String name = "";

        switch (gameType) {
            case sp_motar:
                name = "CP";
                break;
            case dp_motar:
                name = "Double CP";
                break;
            case sp_dp_tp:
                name = "SP DP TP";
                break;
            case jor_bejor:
                name = "JOR/BEJOR";
                break;
            case half_sangam:
                name = "Half Sangam";
                break;
            case full_sangam:
                name = "Full Sangam";
                break;
            case single_digit:
                name = "Single Digit";
                break;
            case single_panna:
                name = "Single Panna";
                break;
            case double_panna:
                name = "Double Panna";
                break;
            case tripple_panna:
                name = "Triple Panna";
                break;
            case jodi_digit:
                name = "Jodi Digit";
                break;
            case group_jodi:
                name = "Group Jodi";
                break;
            default:
                name = "";
                break;
        }
        return name;
    }


    /**
     * The values accepted for the type, which also feed the suggestion list. Types that expand
     * input or use other fields get an empty list, which turns off the afterTextChanged check and
     * leaves no suggestions. Lists from Arrays.asList are fixed-size, and resources are read again
     * on every call, so each keystroke check rebuilds the list.
     */
    private List<String> getAllowedDigits() {

        List<String> mListAllowed;

        Log.d("gameType", gameType + ",");

        switch (gameType) {
            case sp_motar:
                mListAllowed = new ArrayList<>();
                break;
            case dp_motar:
                mListAllowed = new ArrayList<>();
                break;
            case sp_dp_tp:
                mListAllowed = new ArrayList<>();
                break;
            case jor_bejor:
                mListAllowed = new ArrayList<>();
                break;
            case half_sangam:
                mListAllowed = new ArrayList<>();
                break;
            case full_sangam:
                mListAllowed = new ArrayList<>();
                break;
            // single_digit shares the starline digit list that jor_bejor uses when both boxes are
            // checked.
            case single_digit:
                mListAllowed = Arrays.asList(getResources().getStringArray(R.array.list_starline_digit));
                Log.d("getAllowedDigits", "single_digit : " + mListAllowed.size());
                break;
            case single_panna:
                mListAllowed = Arrays.asList(getResources().getStringArray(R.array.list_single_patti));
                Log.d("getAllowedDigits", "single_panna : " + mListAllowed.size());
                break;
            case double_panna:
                mListAllowed = Arrays.asList(getResources().getStringArray(R.array.list_double_patti));
                Log.d("getAllowedDigits", "double_panna : " + mListAllowed.size());
                break;
            case tripple_panna:
                mListAllowed = Arrays.asList(getResources().getStringArray(R.array.list_triple_patti));
                Log.d("getAllowedDigits", "tripple_panna : " + mListAllowed.size());
                break;
            case jodi_digit:
                mListAllowed = Arrays.asList(getResources().getStringArray(R.array.list_jodi));
                break;
            case group_jodi:
                mListAllowed = new ArrayList<>();
                Log.d("getAllowedDigits", "group_jodi : " + mListAllowed.size());
                break;
            case panel_group:
                mListAllowed = Arrays.asList(getResources().getStringArray(R.array.list_panna_complete));
                break;
            default:
                mListAllowed = new ArrayList<>();
                break;
        }


        return mListAllowed;
    }

    /**
     * True only when the exact string is in the type's allowed list. No trimming or number
     * conversion is done, so surrounding spaces make an otherwise listed value fail. An empty list
     * makes every input invalid.
     */
    private Boolean isValidDigit(String digit) {
        List<String> mListAllowed = getAllowedDigits();
        if (mListAllowed.contains(digit)) {
            return true;
        }
        return false;
    }

    /**
     * Shows the adapter's sum of the bids followed by " Points". It is called after adds,
     * deletions and the clear after upload, so the label follows the list.
     */
    private void setTotalBidAmount() {
        int totalAmt = obj_adapter.getTotalBidAmount();
        tvTotal.setText(totalAmt + " Points");
    }

    /**
     * Sends the given bids for this game and the date shown in tvDate as one JSON string. On a
     * successful reply it clears the screen's list and stores the returned balance. The loading
     * indicator stays until either callback runs.
     */
    private void updateBids(ArrayList<ItemBid> bids) {
        showLoading();

        // The date sent is whatever tvDate shows, which onCreate set from game.getDate().
        String bidDate = tvDate.getText().toString();

        ApiInterface apiService = ApiClient.getClientAdvanced().create(ApiInterface.class);
        // The user id comes from the stored login user, and the bids travel as a Gson JSON array
        // string, not as separate fields.
        Call<Result> call = apiService.addBidsStarline(Util.getLoginUser(PlaceBidStarLine.this).getUserId(), game.getId(), bidDate, new Gson().toJson(bids));
        // enqueue runs the call in the background, and on Android Retrofit delivers the callbacks
        // on the main thread, so the views can be touched directly inside them.
        call.enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                hideLoading();
                int statusCode = response.code();
                Log.d("res", statusCode + ", " + new Gson().toJson(response.body()));
                // A non-2xx reply only hides the loader; no message is shown for it.
                if (response.isSuccessful()) {
                    // The server's message is shown for any 2xx reply, before its status flag is
                    // checked.
                    Toast.makeText(PlaceBidStarLine.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    if (response.body().getStatus()) {
                        Util.dialogSuccess(PlaceBidStarLine.this, "Bids Placed Successfully!");
                        // Clearing the list and redrawing empties the screen, and the total then
                        // reads 0 Points.
                        mListBids.clear();
                        obj_adapter.notifyDataSetChanged();
                        setTotalBidAmount();

                        // update balance

                        String balance = response.body().getBalance();
                        // A missing balance leaves the stored and shown balances unchanged.
                        if (balance != null) {
                            if (PlaceBidStarLine.this != null) {
                                // The new balance is saved and copied to MainActivity's static
                                // label when that label exists. It is then read back from the
                                // stored login user for this screen's label.
                                Util.updateBalance(PlaceBidStarLine.this, balance);
                                if (MainActivity.textpoints != null)
                                    MainActivity.textpoints.setText(balance);
                                tvMoney.setText(Util.getLoginUser(PlaceBidStarLine.this).getBalance() + " Points");
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                Log.e("CallApi", t.toString());
                hideLoading();
                Toast.makeText(PlaceBidStarLine.this, "Something went wrong, please try again!", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onItemClick(View view, int position, ItemBid item) {
    }

    /**
     * Recomputes the total from the adapter when it reports a deleted row.
     */
    @Override
    public void onItemDelete(View view, int position) {
        setTotalBidAmount();

    }

    /**
     * Every menu item acts as back, including the up arrow enabled in onCreate, since the item is
     * not checked.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }


    /**
     * Clears both sangam fields, then sets their labels and length limits. Layout 0 gives a
     * 1-character open digit and a 3-character close panna, layout 1 swaps them to a 3-character
     * open panna and a 1-character close digit, and any other value falls back to layout 0.
     */
    private void setSangamBidView(int sangamType) {

        // The fields are cleared first because a length filter only limits new input, so text
        // longer than the new limit would otherwise stay.
        etSangam1.setText("");
        etSangam2.setText("");

        switch (sangamType) {
            case 0:
                tvSangam1.setText("Open Digit");
                tvSangam2.setText("Close Panna");
                etSangam1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
                etSangam2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                break;
            case 1:
                tvSangam1.setText("Open Panna");
                tvSangam2.setText("Close Digit");
                etSangam1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                etSangam2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
                break;
            default:
                tvSangam1.setText("Open Digit");
                tvSangam2.setText("Close Panna");
                etSangam1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
                etSangam2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                break;
        }
    }


    /**
     * Fetches the current balance for the logged-in user. When the reply is successful, has a true
     * status and holds a non-blank balance, it saves the balance into the stored user and shows it
     * here and on MainActivity's static label if that label exists. Failures are only logged.
     */
    public void checkBalance(Context ctx) {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // The user is read once before the call, and this same object is updated and saved when
        // the reply comes back.
        User mUser = Util.getLoginUser(ctx);
        Call<ResGetBalance> call = apiService.checkBalance(mUser.getUserId());
        call.enqueue(new Callback<ResGetBalance>() {
            @Override
            public void onResponse(Call<ResGetBalance> call, Response<ResGetBalance> response) {
                int statusCode = response.code();
                Log.d("res", "" + statusCode);
                if (response.isSuccessful()) {
                    if (response.body().getStatus()) {
                        String balance = response.body().getBalance();
                        // A blank balance is ignored, so the cached value shown by onCreate stays
                        // on screen.
                        if (balance.trim().length() > 0) {
                            mUser.setBalance(balance);
                            Util.saveUserDetailFull(ctx, mUser);
                            if (MainActivity.textpoints != null) {
                                MainActivity.textpoints.setText("" + balance);
                            }
                            tvMoney.setText(balance+" Points");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResGetBalance> call, Throwable t) {
                Log.e("Util", t.toString());
            }
        });
    }


    /**
     * Shows a summary of the bids before they are sent: count, total points, wallet balance now
     * and after the bids. The list parameter hides the field of the same name, and onCreate passes
     * the adapter's list. Only OK sends anything; Close just dismisses.
     */
    public void dialogBidConfirmationDetail(Context context, String name, ArrayList<ItemBid> mListBids) {
        LayoutInflater li = LayoutInflater.from(context);
        View promptView = li.inflate(R.layout.dialog_bid_detail, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(context);

        alert.setView(promptView);

        View btnClose = promptView.findViewById(R.id.btnClose);
        View btnOk = promptView.findViewById(R.id.btnOk);

        TextView tvTitle = promptView.findViewById(R.id.tvTitle);
        TextView tvTotalBids = promptView.findViewById(R.id.tvTotalBids);
        TextView tvTotalBidAmount = promptView.findViewById(R.id.tvTotalBidAmount);
        TextView tvWalletBefore = promptView.findViewById(R.id.tvWalletBefore);
        TextView tvWalletAfter = promptView.findViewById(R.id.tvWalletAfter);

        RecyclerView recyclerView = promptView.findViewById(R.id.recycler_view);
        tvTitle.setText(name);

        // A second adapter, AdapterBidConfirmation, shows the list inside the dialog, and its own
        // total drives the figures below.
        AdapterBidConfirmation obj_adapter = new AdapterBidConfirmation(mListBids, context);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(obj_adapter);

        int totalAmt = obj_adapter.getTotalBidAmount();
        tvTotalBids.setText(mListBids.size() + "");
        tvTotalBidAmount.setText(totalAmt + "");
        tvWalletBefore.setText(Util.getBalanceDouble(context) + "");
        // The balance after is the cached balance minus the total, as a double: 500.0 with bids
        // totalling 60 shows 440.0.
        double balance = Util.getBalanceDouble(context) - totalAmt;
        tvWalletAfter.setText(balance + "");
        // A row deleted here leaves the screen's own list, so the screen's rows and total and this
        // summary are refreshed.
        obj_adapter.setClickListener(new AdapterBidConfirmation.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ItemBid itemBid) {
            }

            @Override
            public void onItemDelete(View view, int position) {
                // The outer adapter is reached through PlaceBidStarLine.this because the local
                // obj_adapter hides the field. The count, total and balance after are then
                // recomputed from the dialog adapter.
                PlaceBidStarLine.this.obj_adapter.notifyDataSetChanged();
                setTotalBidAmount();
                tvTotalBids.setText(mListBids.size() + "");
                tvTotalBidAmount.setText(obj_adapter.getTotalBidAmount() + "");
                tvWalletAfter.setText((Util.getBalanceDouble(context) - obj_adapter.getTotalBidAmount()) + "");
            }
        });
        AlertDialog alert1 = alert.create();
        // A touch outside does not close the dialog. The back key still can, since the builder's
        // default is cancelable.
        alert1.setCanceledOnTouchOutside(false);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alert1.dismiss();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Dismisses the dialog first, then sends the dialog adapter's list, which includes
                // any deletions made in the dialog.
                alert1.dismiss();
                updateBids(obj_adapter.getmList());
            }
        });

        // A transparent window background lets the inflated layout's own background be the only
        // one drawn.
        alert1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (!alert1.isShowing()) {
            alert1.show();
        }
    }


    /**
     * Returns a fixed list of three-digit strings in the order written. Each call builds a fresh
     * list, so callers may change it.
     */
    public ArrayList<String> getDPDigitsList() {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.clear();

        arrayList.add("100");
        arrayList.add("119");
        arrayList.add("155");
        arrayList.add("227");
        arrayList.add("335");
        arrayList.add("344");
        arrayList.add("399");
        arrayList.add("588");
        arrayList.add("699");
        arrayList.add("110");
        arrayList.add("200");
        arrayList.add("228");
        arrayList.add("255");
        arrayList.add("336");
        arrayList.add("499");
        arrayList.add("660");
        arrayList.add("688");
        arrayList.add("788");
        arrayList.add("166");
        arrayList.add("229");
        arrayList.add("300");
        arrayList.add("337");
        arrayList.add("355");
        arrayList.add("445");
        arrayList.add("599");
        arrayList.add("779");
        arrayList.add("788");
        arrayList.add("112");
        arrayList.add("220");
        arrayList.add("266");
        arrayList.add("338");
        arrayList.add("400");
        arrayList.add("446");
        arrayList.add("455");
        arrayList.add("699");
        arrayList.add("669");
        arrayList.add("778");
        arrayList.add("990");
        arrayList.add("770");
        arrayList.add("113");
        arrayList.add("122");
        arrayList.add("177");
        arrayList.add("339");
        arrayList.add("366");
        arrayList.add("447");
        arrayList.add("500");
        arrayList.add("799");
        arrayList.add("889");
        arrayList.add("600");
        arrayList.add("114");
        arrayList.add("277");
        arrayList.add("330");
        arrayList.add("448");
        arrayList.add("466");
        arrayList.add("556");
        arrayList.add("880");
        arrayList.add("899");
        arrayList.add("115");
        arrayList.add("133");
        arrayList.add("188");
        arrayList.add("223");
        arrayList.add("377");
        arrayList.add("449");
        arrayList.add("557");
        arrayList.add("566");
        arrayList.add("700");
        arrayList.add("116");
        arrayList.add("224");
        arrayList.add("233");
        arrayList.add("288");
        arrayList.add("440");
        arrayList.add("477");
        arrayList.add("558");
        arrayList.add("800");
        arrayList.add("900");
        arrayList.add("117");
        arrayList.add("144");
        arrayList.add("199");
        arrayList.add("225");
        arrayList.add("388");
        arrayList.add("559");
        arrayList.add("577");
        arrayList.add("667");
        arrayList.add("900");
        arrayList.add("118");
        arrayList.add("226");
        arrayList.add("244");
        arrayList.add("299");
        arrayList.add("334");
        arrayList.add("488");
        arrayList.add("550");
        arrayList.add("668");
        arrayList.add("677");

        return arrayList;
    }


}
