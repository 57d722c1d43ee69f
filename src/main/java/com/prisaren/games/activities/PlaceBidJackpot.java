/*
 * Runs a bid-entry screen. A game and a game type arrive as intent extras, and the type decides
 * which input view shows, how long the digit entry may be, which entries are accepted and how one
 * entry expands into bids. Each Add press validates the entry, appends one or more ItemBid rows to
 * mListBids, refreshes the list adapter and shows the new points total. Submit opens a
 * confirmation dialog with the rows, their totals and the wallet after the bet. Its OK button
 * posts the rows as JSON and, on success, empties the list and stores the returned balance.
 */
package com.prisaren.games.activities;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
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
import com.prisaren.games.models.ItemBid;
import com.prisaren.games.models.ResGetBalance;
import com.prisaren.games.models.Result;
import com.prisaren.games.models.User;
import com.prisaren.games.rest.ApiClient;
import com.prisaren.games.rest.ApiInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements AdapterBid.ItemClickListener so that delete events from the bid list reach
 * onItemDelete, which recomputes the total. Every handler below depends on gameType, which is
 * assigned only in onCreate and not changed afterwards.
 */
public class PlaceBidJackpot extends BaseActivity implements AdapterBid.ItemClickListener {

    /**
     * Read from the "GameType" extra. Every switch in this class branches on it, and a switch on a
     * null enum throws NullPointerException, so the extra must be present before any of them runs.
     */
    GameType gameType;
    /**
     * Read from the "game" extra. It supplies the date and type labels, the time in the toolbar
     * title and the id sent with the bids.
     */
    Game game;

    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvGameType)
    TextView tvGameType;
    @BindView(R.id.btnSelectDate)
    View btnSelectDate;
    @BindView(R.id.btnGameType)
    View btnGameType;
    @BindView(R.id.etDigit) AutoCompleteTextView etDigit;
    @BindView(R.id.etPoints)
    EditText etPoints;
    /**
     * Rows built by the add methods. The list is handed to AdapterBid in onCreate, and each add
     * ends with notifyDataSetChanged so the list redraws.
     */
    ArrayList<ItemBid> mListBids;
    @BindView(R.id.tvTotal) TextView tvTotal;
    private RecyclerView recyclerView;
    private AdapterBid obj_adapter;

    @BindView(R.id.cbOddNumbers) CheckBox cbOddNumbers;
    @BindView(R.id.cbEvenNumbers)
    CheckBox cbEvenNumbers;
    @BindView(R.id.btnSangamType)
    View btnSangamType;
    @BindView(R.id.viewNormal)
    View viewNormal;
    @BindView(R.id.viewSangam)
    View viewSangam;
    @BindView(R.id.viewJorBejor) View viewJorBejor;
    @BindView(R.id.tvSangam1)
    TextView tvSangam1;
    @BindView(R.id.tvSangam2)
    TextView tvSangam2;
    @BindView(R.id.etSangam1)
    AutoCompleteTextView etSangam1;
    @BindView(R.id.etSangam2)
    AutoCompleteTextView etSangam2;
    @BindView(R.id.viewJackpot)
    View viewJackpot;
    @BindView(R.id.etRightDigit)
    AutoCompleteTextView etRightDigit;
    @BindView(R.id.etLeftDigit)
    AutoCompleteTextView etLeftDigit;
    /**
     * Looked up by id instead of bound. It shows the balance, first from local storage and later
     * from checkBalance or a successful submit.
     */
    TextView tvMoney;
    @BindView(R.id.tvSangamType)
    TextView tvSangamType;
    /**
     * The active sangam layout: 0 is open digit with close panna, 1 is open panna with close
     * digit. It is reset to 0 whenever a sangam type is set up.
     */
    int sangamViewType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_bid_jackpot);
        // Binding has to run before any @BindView field is touched, since the labels set below and
        // setSangamViewType all use bound views.
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Both extras are read before getGameName, getAllowedDigits or getMaxAllowedLength are
        // called further down, because each of them switches on gameType.
        game = (Game) getIntent().getSerializableExtra("game");
        gameType = (GameType) getIntent().getSerializableExtra("GameType");

        mListBids = new ArrayList<>();

        recyclerView = findViewById(R.id.recycler_view);
        obj_adapter = new AdapterBid(mListBids, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        obj_adapter.setClickListener(this);
        recyclerView.setAdapter(obj_adapter);

        tvMoney = findViewById(R.id.tvMoney);
        // Shows the stored balance at once, with no unit. If checkBalance succeeds, it later
        // overwrites this with the server value plus " Points".
        tvMoney.setText(""+Util.getBalanceDouble(this));
        checkBalance(this);

        // The type label is filled with the game's time. The add methods only check that this
        // label is not empty before building bids.
        tvDate.setText(game.getDate());
        tvGameType.setText(game.getTime());

        btnGameType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        // The name comes from getGameName, so a type with no case there leaves an empty middle
        // part, giving "Jackpot -  - " followed by the time.
        getSupportActionBar().setTitle("Jackpot - " + getGameName() + " - " + game.getTime());

        //------------------------------------------------------------------------------------------
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, getAllowedDigits());
        // Suggestions come from this type's allowed list and appear after one typed character.
        // Types whose list is empty get no suggestions.
        etDigit.setThreshold(1);
        etDigit.setAdapter(adapter);
        // Caps the entry at getMaxAllowedLength: 10 for the three motor types, 3 for pannas and
        // sangams, 2 for the jodi types and 1 otherwise. setFilters replaces any filters the field
        // already had.
        etDigit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(getMaxAllowedLength()) });

        etDigit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String digit = s.toString();
                Log.d("afterTextChanged", digit.trim().length() + " - " + getMaxAllowedLength());
                // The entry is only checked once it reaches full length, so a partly typed digit
                // is not flagged, and only for types that have an allowed list.
                if(digit.trim().length() == getMaxAllowedLength() && !getAllowedDigits().isEmpty()) {
                    if(!isValidDigit(digit)) {
                        // This only marks the field and does not block anything. The add method
                        // checks the value again when Add is pressed.
                        etDigit.setError("Please enter a valid Digit");
                    }
                }
            }
        });

        Button etAddBid = findViewById(R.id.etAddBid);
        etAddBid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard using the pressed button's window token before the bid
                // is built.
                hideKeyboard(v);
                // Each motor type, jor_bejor and group_jodi has its own builder. Every other type
                // goes through addbidNormal, which checks the entry against that type's allowed
                // list.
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
                    case group_jodi:
                        addbidGroupJodi();
                        break;
                    default:
                        addbidNormal();
                        break;
                }
            }
        });

        // Submit sends nothing itself. The request is made only from the OK button of the
        // confirmation dialog.
        Button btnSubmit = findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(v);
                // The count is read from the adapter's list, so an empty list gives a toast and no
                // dialog.
                if (obj_adapter.getmList().size() == 0) {
                    Toast.makeText(PlaceBidJackpot.this, "Please add some bids!", Toast.LENGTH_LONG).show();
                } else {
                    Log.d("PlaceBidJackpot", "" + new Gson().toJson(obj_adapter.getmList()));
                    // The dialog title leaves out the time that the toolbar title carries.
                    dialogBidConfirmationDetail(PlaceBidJackpot.this, "Jackpot - " + getGameName(), obj_adapter.getmList());
                }
            }
        });


        // Runs last, after the listeners are set, and picks which input view is visible for
        // gameType.
        setSangamViewType();
        //------------------------------------------------------------------------------------------
    }

    /**
     * Asks the input method manager to hide the keyboard for the window that holds v. A flag of 0
     * adds no extra hide conditions.
     */
    private void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Builds one bid for every type that reaches the default branch of the Add switch. The checks
     * run in this order: non-empty digit, exact match in the type's allowed list, non-empty
     * points, points of at least 10, and a non-empty type label. The first failure shows a toast,
     * marks the field if there is one, and returns without adding anything.
     */
    private void addbidNormal() {
        String digit = etDigit.getText().toString();
        String points = etPoints.getText().toString();

        if (digit.trim().length()==0) {
            Toast.makeText(this, "Please enter digit!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter digit");
            return;
        }
        // The match is exact and untrimmed, so "5 " fails where "5" passes. For a type whose
        // allowed list is empty, every entry fails here.
        if(!isValidDigit(digit)) {
            Toast.makeText(this, "Please enter a Valid Digit!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter a Valid Digit");
            return;
        }

        if (points.trim().length() == 0) {
            Toast.makeText(this, "Please enter Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Please enter Points");
            return;
        } else {
            // The parsed value is used only for the minimum check, and the bid keeps the points as
            // typed text. "10" passes and "9" fails.
            int pointsNum = Util.parseIntegerValue(points);
            if (pointsNum < 10) {
                Toast.makeText(this, "Minimum Bid Limit is 10 Points!", Toast.LENGTH_LONG).show();
                etPoints.setError("Minimum Bid Limit is 10 Points");
                return;
            }
        }

        // Because the label holds the game's time, this check only stops a game whose time text is
        // empty.
        String playType = tvGameType.getText().toString().toLowerCase();
        if (playType.trim().length() == 0) {
            Toast.makeText(this, "Invalid Game Type!", Toast.LENGTH_LONG).show();
            return;
        }

        String strGameType = gameType.toString();
        // red_bracket bids are stored with jodi_digit's type string. getGameName has no
        // red_bracket case, so the name passed with them is empty.
        if(gameType == GameType.red_bracket) {
            strGameType = GameType.jodi_digit.toString();
        }
        ItemBid itemBid = new ItemBid(digit, points, strGameType, getGameName());
        // The shown digit is the same text as the bid digit.
        itemBid.setShow_digit(digit);
        mListBids.add(itemBid);

        // The fields are cleared only after a successful add, so a rejected entry stays in place
        // for editing.
        etDigit.setText("");
        etPoints.setText("");
        obj_adapter.notifyDataSetChanged();
        setTotalBidAmount();
    }

    /**
     * Builds ten bids from a left or a right digit, with the same points check as the other add
     * methods. The left digit wins when both are filled. A left digit of "4" gives "40" through
     * "49", and a right digit of "4" gives "04" through "94".
     */
    private void addBidJackpot() {
        String points = etPoints.getText().toString();
        String leftDigit = etLeftDigit.getText().toString();
        String rightDigit = etRightDigit.getText().toString();

        // An error is shown only when both sides are blank, and it is always placed on the left
        // field.
        if (leftDigit.trim().length() == 0 && rightDigit.trim().length() == 0) {
            Toast.makeText(this, "Please enter Left or Right digit!", Toast.LENGTH_LONG).show();
            etLeftDigit.setError("Please enter digit");
            return;
        }

        // The 10-point minimum applies to each bid, so one valid entry of 10 points adds ten bids
        // worth 100 points in all.
        if (points.trim().length() == 0) {
            Toast.makeText(this, "Please enter Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Please enter Points");
            return;
        } else {
            int pointsNum = Util.parseIntegerValue(points);
            if (pointsNum < 10) {
                Toast.makeText(this, "Minimum Bid Limit is 10 Points!", Toast.LENGTH_LONG).show();
                etPoints.setError("Minimum Bid Limit is 10 Points");
                return;
            }
        }

        if(leftDigit.trim().length() > 0) {
            //Left side 0  -  9
            for(int i=0; i<=9; i++) {
                String strDigit = leftDigit + i;
                // The combined string is passed as both of the first two constructor arguments,
                // and the type and name come from gameType and getGameName.
                mListBids.add(new ItemBid(strDigit, strDigit, points, gameType.toString(), getGameName()));
            }
        } else if(rightDigit.trim().length() > 0) {
            //Right side 0  -  9
            for(int i=0; i<=9; i++) {
                String strDigit = i + rightDigit;
                mListBids.add(new ItemBid(strDigit, strDigit, points, gameType.toString(), getGameName()));
            }
        }


        // All four entry fields are cleared, including etDigit, which this method does not read.
        etDigit.setText("");
        etPoints.setText("");

        etRightDigit.setText("");
        etLeftDigit.setText("");

        obj_adapter.notifyDataSetChanged();
        setTotalBidAmount();
    }

    /**
     * Validates like addbidNormal against the group_jodi allowed list. It then finds the first of
     * fifteen resource lists that holds the digit and adds one bid for every entry in that list,
     * each with the same points. An entry that is in the allowed list but in none of the fifteen
     * adds nothing, although the fields are still cleared.
     */
    private void addbidGroupJodi() {
        String digit = etDigit.getText().toString();
        String points = etPoints.getText().toString();

        if (digit.trim().length()==0) {
            Toast.makeText(this, "Please enter digit!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter digit");
            return;
        }
        if(!isValidDigit(digit)) {
            Toast.makeText(this, "Please enter a Valid Digit!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter a Valid Digit");
            return;
        }

        if (points.trim().length() == 0) {
            Toast.makeText(this, "Please enter Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Please enter Points");
            return;
        } else {
            int pointsNum = Util.parseIntegerValue(points);
            if (pointsNum < 10) {
                Toast.makeText(this, "Minimum Bid Limit is 10 Points!", Toast.LENGTH_LONG).show();
                etPoints.setError("Minimum Bid Limit is 10 Points");
                return;
            }
        }

        // All fifteen arrays are reloaded from resources on each press and are fixed-size views
        // from Arrays.asList, so they are only read.
        List<String> mListJodi1 = Arrays.asList(getResources().getStringArray(R.array.list_jodi_1));
        List<String> mListJodi2 = Arrays.asList(getResources().getStringArray(R.array.list_jodi_2));
        List<String> mListJodi3 = Arrays.asList(getResources().getStringArray(R.array.list_jodi_3));
        List<String> mListJodi4 = Arrays.asList(getResources().getStringArray(R.array.list_jodi_4));
        List<String> mListJodi5 = Arrays.asList(getResources().getStringArray(R.array.list_jodi_5));
        List<String> mListJodi6 = Arrays.asList(getResources().getStringArray(R.array.list_jodi_6));
        List<String> mListJodi7 = Arrays.asList(getResources().getStringArray(R.array.list_jodi_7));
        List<String> mListJodi8 = Arrays.asList(getResources().getStringArray(R.array.list_jodi_8));
        List<String> mListJodi9 = Arrays.asList(getResources().getStringArray(R.array.list_jodi_9));
        List<String> mListJodi10 = Arrays.asList(getResources().getStringArray(R.array.list_jodi_10));
        List<String> mListJodi11 = Arrays.asList(getResources().getStringArray(R.array.list_jodi_11));
        List<String> mListJodi12 = Arrays.asList(getResources().getStringArray(R.array.list_jodi_12));
        List<String> mListJodi13 = Arrays.asList(getResources().getStringArray(R.array.list_jodi_13));
        List<String> mListJodi14 = Arrays.asList(getResources().getStringArray(R.array.list_jodi_14));
        List<String> mListJodi15 = Arrays.asList(getResources().getStringArray(R.array.list_jodi_15));

        // The lists are checked in order from 1 to 15 and the first that contains the digit wins,
        // so a digit found in two lists expands only the earlier one.
        if(mListJodi1.contains(digit)) {
            for (int i = 0; i < mListJodi1.size(); i++) {
                // Each group row is labelled "Jodi" instead of getGameName's "Group Jodi", and the
                // three trailing text arguments are empty.
                mListBids.add(new ItemBid(mListJodi1.get(i).toString(), mListJodi1.get(i).toString(), points, gameType.toString(), "Jodi", "", "", ""));
            }
        } else if(mListJodi2.contains(digit)) {
            for (int i = 0; i < mListJodi2.size(); i++) {
                mListBids.add(new ItemBid(mListJodi2.get(i).toString(), mListJodi2.get(i).toString(), points, gameType.toString(), "Jodi", "", "", ""));
            }
        } else if(mListJodi3.contains(digit)) {
            for (int i = 0; i < mListJodi3.size(); i++) {
                mListBids.add(new ItemBid(mListJodi3.get(i).toString(), mListJodi3.get(i).toString(), points, gameType.toString(), "Jodi", "", "", ""));
            }
        } else if(mListJodi4.contains(digit)) {
            for (int i = 0; i < mListJodi4.size(); i++) {
                mListBids.add(new ItemBid(mListJodi4.get(i).toString(), mListJodi4.get(i).toString(), points, gameType.toString(), "Jodi", "", "", ""));
            }
        } else if(mListJodi5.contains(digit)) {
            for (int i = 0; i < mListJodi5.size(); i++) {
                mListBids.add(new ItemBid(mListJodi5.get(i).toString(), mListJodi5.get(i).toString(), points, gameType.toString(), "Jodi", "", "", ""));
            }
        } else if(mListJodi6.contains(digit)) {
            for (int i = 0; i < mListJodi6.size(); i++) {
                mListBids.add(new ItemBid(mListJodi6.get(i).toString(), mListJodi6.get(i).toString(), points, gameType.toString(), "Jodi", "", "", ""));
            }
        } else if(mListJodi7.contains(digit)) {
            for (int i = 0; i < mListJodi7.size(); i++) {
                mListBids.add(new ItemBid(mListJodi7.get(i).toString(), mListJodi7.get(i).toString(), points, gameType.toString(), "Jodi", "", "", ""));
            }
        } else if(mListJodi8.contains(digit)) {
            for (int i = 0; i < mListJodi8.size(); i++) {
                mListBids.add(new ItemBid(mListJodi8.get(i).toString(), mListJodi8.get(i).toString(), points, gameType.toString(), "Jodi", "", "", ""));
            }
        } else if(mListJodi9.contains(digit)) {
            for (int i = 0; i < mListJodi9.size(); i++) {
                mListBids.add(new ItemBid(mListJodi9.get(i).toString(), mListJodi9.get(i).toString(), points, gameType.toString(), "Jodi", "", "", ""));
            }
        } else if(mListJodi10.contains(digit)) {
            for (int i = 0; i < mListJodi10.size(); i++) {
                mListBids.add(new ItemBid(mListJodi10.get(i).toString(), mListJodi10.get(i).toString(), points, gameType.toString(), "Jodi", "", "", ""));
            }
        } else if(mListJodi11.contains(digit)) {
            for (int i = 0; i < mListJodi11.size(); i++) {
                mListBids.add(new ItemBid(mListJodi11.get(i).toString(), mListJodi11.get(i).toString(), points, gameType.toString(), "Jodi", "", "", ""));
            }
        } else if(mListJodi12.contains(digit)) {
            for (int i = 0; i < mListJodi12.size(); i++) {
                mListBids.add(new ItemBid(mListJodi12.get(i).toString(), mListJodi12.get(i).toString(), points, gameType.toString(), "Jodi", "", "", ""));
            }
        } else if(mListJodi13.contains(digit)) {
            for (int i = 0; i < mListJodi13.size(); i++) {
                mListBids.add(new ItemBid(mListJodi13.get(i).toString(), mListJodi13.get(i).toString(), points, gameType.toString(), "Jodi", "", "", ""));
            }
        } else if(mListJodi14.contains(digit)) {
            for (int i = 0; i < mListJodi14.size(); i++) {
                mListBids.add(new ItemBid(mListJodi14.get(i).toString(), mListJodi14.get(i).toString(), points, gameType.toString(), "Jodi", "", "", ""));
            }
        } else if(mListJodi15.contains(digit)) {
            for (int i = 0; i < mListJodi15.size(); i++) {
                mListBids.add(new ItemBid(mListJodi15.get(i).toString(), mListJodi15.get(i).toString(), points, gameType.toString(), "Jodi", "", "", ""));
            }
        }

        etDigit.setText("");
        etPoints.setText("");

        obj_adapter.notifyDataSetChanged();
        setTotalBidAmount();
    }

    /**
     * Expands an entry of 4 to 10 digits into every set of three different digits, using
     * getCPCombinations, and adds one bid per set with the entered points. For "1230" it adds 123,
     * 120, 130 and 230.
     */
    private void addBidSPMotor() {
        String digit = etDigit.getText().toString();
        String points = etPoints.getText().toString();

        if (digit.trim().length()==0) {
            Toast.makeText(this, "Please enter digit!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter digit");
            return;
        }
        // The length bounds are measured on the trimmed text, and they use the same checks and
        // messages as the other two motor methods.
        if (digit.trim().length() < 4) {
            Toast.makeText(this, "Please enter minimum 4 Digits!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter minimum 4 Digits");
            return;
        }
        if (digit.trim().length() > 10) {
            Toast.makeText(this, "Please enter maximum 10 Digits!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter max 10 Digits");
            return;
        }

        if (points.trim().length() == 0) {
            Toast.makeText(this, "Please enter Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Please enter Points");
            return;
        } else {
            int pointsNum = Util.parseIntegerValue(points);
            if (pointsNum < 10) {
                Toast.makeText(this, "Minimum Bid Limit is 10 Points!", Toast.LENGTH_LONG).show();
                etPoints.setError("Minimum Bid Limit is 10 Points");
                return;
            }
        }

        String playType = tvGameType.getText().toString().toLowerCase();
        if (playType.trim().length() == 0) {
            Toast.makeText(this, "Invalid Game Type!", Toast.LENGTH_LONG).show();
            return;
        }

        // The untrimmed entry text is expanded here, with each character treated as one digit.
        List<String> mListdigits = getCPCombinations(digit);
        for(int i=0; i<mListdigits.size(); i++) {
            // The stored type is always sp_motar, and the original entry is passed as the last
            // argument beside each three-digit set.
            mListBids.add(new ItemBid(mListdigits.get(i).toString(), mListdigits.get(i).toString(), points, GameType.sp_motar.toString(), playType, "", "", "", digit));
        }

        etDigit.setText("");
        etPoints.setText("");
        obj_adapter.notifyDataSetChanged();
        setTotalBidAmount();
    }

    /**
     * Runs the same checks as addBidSPMotor, then expands the entry with getDoubleCPCombinations
     * into sorted triples in which exactly two digits are equal. For "1234" this adds 12 bids,
     * from 112 through 344, each with the entered points and the entry passed as the last
     * argument.
     */
    private void addBidDPMotor() {
        String digit = etDigit.getText().toString();
        String points = etPoints.getText().toString();

        if (digit.trim().length()==0) {
            Toast.makeText(this, "Please enter digit!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter digit");
            return;
        }
        if (digit.trim().length() < 4) {
            Toast.makeText(this, "Please enter minimum 4 Digits!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter minimum 4 Digits");
            return;
        }
        if (digit.trim().length() > 10) {
            Toast.makeText(this, "Please enter minimum 10 Digits!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter minimum 10 Digits");
            return;
        }
        long number = Long.parseLong(digit);

        if (points.trim().length() == 0) {
            Toast.makeText(this, "Please enter Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Please enter Points");
            return;
        } else {
            int pointsNum = Util.parseIntegerValue(points);
            if (pointsNum < 10) {
                Toast.makeText(this, "Minimum Bid Limit is 10 Points!", Toast.LENGTH_LONG).show();
                etPoints.setError("Minimum Bid Limit is 10 Points");
                return;
            }
        }

        String playType = tvGameType.getText().toString().toLowerCase();
        if (playType.trim().length() == 0) {
            Toast.makeText(this, "Invalid Game Type!", Toast.LENGTH_LONG).show();
            return;
        }

        // Unlike addBidSPMotor, the stored type comes from gameType.
        List<String> mListdigits = getDoubleCPCombinations(digit);
        for(int i=0; i<mListdigits.size(); i++) {
            mListBids.add(new ItemBid(mListdigits.get(i).toString(), mListdigits.get(i).toString(), points, gameType.toString(), playType, "", "", "", digit));
        }

        etDigit.setText("");
        etPoints.setText("");
        obj_adapter.notifyDataSetChanged();
        setTotalBidAmount();
    }

    /**
     * Runs the same checks as the other motor methods, then adds one bid for each distinct digit
     * of the entry, written three times. It uses the three-argument ItemBid constructor and sets
     * the shown digit to the same text. "1123" gives 111, 222 and 333.
     */
    private void addBidTPMotor() {
        String digit = etDigit.getText().toString();
        String points = etPoints.getText().toString();

        if (digit.trim().length()==0) {
            Toast.makeText(this, "Please enter digit!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter digit");
            return;
        }
        if (digit.trim().length() < 4) {
            Toast.makeText(this, "Please enter minimum 4 Digits!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter minimum 4 Digits");
            return;
        }
        if (digit.trim().length() > 10) {
            Toast.makeText(this, "Please enter minimum 10 Digits!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter minimum 10 Digits");
            return;
        }
        long number = Long.parseLong(digit);

        if (points.trim().length() == 0) {
            Toast.makeText(this, "Please enter Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Please enter Points");
            return;
        } else {
            int pointsNum = Util.parseIntegerValue(points);
            if (pointsNum < 10) {
                Toast.makeText(this, "Minimum Bid Limit is 10 Points!", Toast.LENGTH_LONG).show();
                etPoints.setError("Minimum Bid Limit is 10 Points");
                return;
            }
        }

        String playType = tvGameType.getText().toString().toLowerCase();
        if (playType.trim().length() == 0) {
            Toast.makeText(this, "Invalid Game Type!", Toast.LENGTH_LONG).show();
            return;
        }

        // Passes the parsed number, not the text, so leading zeros are dropped first. For example,
        // "0123" becomes 123 and gives only 111, 222 and 333.
        List<String> mListdigits = getTPCombinations(number);
        // Each triple becomes both the bid digit and the shown digit, with the entered points and
        // gameType's string.
        for(int i=0; i<mListdigits.size(); i++) {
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
     * Builds bids from a resource list chosen by the two check boxes, with no typed digit. Both
     * boxes give list_starline_digit and odd only gives list_odd_numbers. The remaining case, even
     * only, gives list_even_numbers, because the first check returns when neither box is ticked.
     */
    private void addBidJorBejor() {

        String points = etPoints.getText().toString();
        // When neither box is ticked, the method stops here before the points are checked.
        if(!cbOddNumbers.isChecked() && !cbEvenNumbers.isChecked()) {
            showToast("Please select a number type!");
            return;
        }

        if (points.trim().length() == 0) {
            Toast.makeText(this, "Please enter Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Please enter Points");
            return;
        } else {
            int pointsNum = Util.parseIntegerValue(points);
            if (pointsNum < 10) {
                Toast.makeText(this, "Minimum Bid Limit is 10 Points!", Toast.LENGTH_LONG).show();
                etPoints.setError("Minimum Bid Limit is 10 Points");
                return;
            }
        }

        String playType = tvGameType.getText().toString().toLowerCase();
        if (playType.trim().length() == 0) {
            Toast.makeText(this, "Invalid Game Type!", Toast.LENGTH_LONG).show();
            return;
        }

        List<String> mListdigits;
        // The order of these branches matters: the final else is reached only with the even box
        // alone ticked.
        if(cbOddNumbers.isChecked() && cbEvenNumbers.isChecked()) {
            mListdigits = Arrays.asList(getResources().getStringArray(R.array.list_starline_digit));
        } else if(cbOddNumbers.isChecked() && !cbEvenNumbers.isChecked()) {
            mListdigits = Arrays.asList(getResources().getStringArray(R.array.list_odd_numbers));
        } else {
            mListdigits = Arrays.asList(getResources().getStringArray(R.array.list_even_numbers));
        }

        // The list is cleared first, so a jor_bejor add replaces every earlier row instead of
        // appending to them.
        mListBids.clear();
        for(int i=0; i<mListdigits.size(); i++) {
            ItemBid itemBid = new ItemBid(mListdigits.get(i).toString(), points, gameType.toString());
            itemBid.setShow_digit(mListdigits.get(i).toString());
            mListBids.add(itemBid);
        }

        // etDigit is cleared even though this path does not read it, and the check boxes keep
        // their state.
        etDigit.setText("");
        etPoints.setText("");
        obj_adapter.notifyDataSetChanged();
        setTotalBidAmount();
    }


    /**
     * Returns each set of three different digits from input, written smallest first, with 0 moved
     * to the end when it is the smallest. Every ordered triple of positions is tried, and only
     * triples whose characters rise strictly are kept. The contains check drops sets repeated by
     * duplicate input digits. For "1230" the order is 123, 120, 130, 230, following the position
     * loops.
     */
    private List<String> getCPCombinations(String input) {
        List<String> mListdigits = new ArrayList<>();
        List<Character> digits = new ArrayList<>();
        char[] chars = input.toCharArray();
        for (char c: chars) {
            digits.add(c);
        }
        Log.d("myNumbers", "" + new Gson().toJson(digits));
        for(int i=0; i<digits.size(); i++) {
            for(int j=0; j<digits.size(); j++) {
                for(int k=0; k<digits.size(); k++) {
                    int a = Util.parseIntegerValue(digits.get(i).toString());
                    int b = Util.parseIntegerValue(digits.get(j).toString());
                    int c = Util.parseIntegerValue(digits.get(k).toString());
                    // Integer.valueOf on a Character unboxes and widens it to its character code.
                    // For '0' to '9' those codes rise with the digit value, so the strict rise
                    // check orders by digit. Strict rise already implies the three inequality
                    // checks and excludes triples that reuse a position.
                    if(!digits.get(i).equals(digits.get(j)) && !digits.get(j).equals(digits.get(k))
                            && !digits.get(i).equals(digits.get(k))
                            && Integer.valueOf(digits.get(i)) < Integer.valueOf(digits.get(j))
                            && Integer.valueOf(digits.get(j)) < Integer.valueOf(digits.get(k))) {
                        String combinationDigit;
                        // Since the digits rise, a is the smallest, so a zero can only be in first
                        // place. The digits 0, 4, 7 become "470".
                        if(a==0) {
                            combinationDigit = String.valueOf(b) + String.valueOf(c) + String.valueOf(a);
                        } else {
                            combinationDigit = String.valueOf(a) + String.valueOf(b) + String.valueOf(c);
                        }
                        Log.d("combinationDigitCP", "" + combinationDigit);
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
     * Returns each sorted triple of input digits in which exactly two are equal. The position
     * loops may pick the same position more than once, so any single digit can supply the pair:
     * "1234" gives 112, 113, 114, 223, 224, 334 and 122, 133, 144, 233, 244, 344. The a <= b <= c
     * check keeps one order per set, and the contains check drops repeats.
     */
    private List<String> getDoubleCPCombinations(String input) {
        List<String> mListdigits = new ArrayList<>();
        List<Character> digits = new ArrayList<>();
        char[] chars = input.toCharArray();
        for (char c: chars) {
            digits.add(c);
        }
        Log.d("myNumbers", "" + new Gson().toJson(digits));
        for(int i=0; i<digits.size(); i++) {
            for(int j=0; j<digits.size(); j++) {
                for(int k=0; k<digits.size(); k++) {
                    int a = Util.parseIntegerValue(digits.get(i).toString());
                    int b = Util.parseIntegerValue(digits.get(j).toString());
                    int c = Util.parseIntegerValue(digits.get(k).toString());
                    // True when the first two match and the third differs, or when the last two
                    // match and the first differs. Together with the sort check below, this
                    // accepts 1,1,2 or 1,2,2 and never 1,1,1.
                    if((a == b && b!=c) || (b == c && a!=b)) {
                        //valid combination
                        if(a <= b && b <= c) {
                            String combinationDigit;
                            // A leading zero is moved to the end, as in getCPCombinations. For
                            // example, 0,5,5 becomes "550", and 0,0,5 becomes "500".
                            if(a==0 && b==0) {
                                combinationDigit = String.valueOf(c) + String.valueOf(a) + String.valueOf(b);
                            } else if(a==0) {
                                combinationDigit = String.valueOf(b) + String.valueOf(c) + String.valueOf(a);
                            } else {
                                combinationDigit = String.valueOf(a) + String.valueOf(b) + String.valueOf(c);
                            }
                            Log.d("combinationDigitCP", "" + combinationDigit);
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
     * Returns each distinct digit of the number's decimal text written three times, in order of
     * first appearance. Positions may repeat, so every digit matches itself when i, j and k are
     * equal. Repeated digits match at other positions too, but the contains check keeps one copy.
     */
    private List<String> getTPCombinations(Long input) {
        List<String> mListdigits = new ArrayList<>();
        List<Character> digits = new ArrayList<>();
        char[] chars = String.valueOf(input).toCharArray();
        for (char c: chars) {
            digits.add(c);
        }
        Log.d("myNumbers", "" + new Gson().toJson(digits));
        int count=0;
        for(int i=0; i<digits.size(); i++) {
            for(int j=0; j<digits.size(); j++) {
                for(int k=0; k<digits.size(); k++) {
                    // Prints every tried triple with a running counter to standard output, n cubed
                    // lines in all, so a 10-digit entry prints 1000 lines.
                    System.out.println(((++count) + ": " + String.valueOf(digits.get(i)) + String.valueOf(digits.get(j)) + String.valueOf(digits.get(k))) + "   " + i + "," + j+ "," + k);

                    // The third equality follows from the first two.
                    if(digits.get(i).equals(digits.get(j)) && digits.get(j).equals(digits.get(k))
                            && digits.get(i).equals(digits.get(k))) {
                        String combinationDigit = String.valueOf(digits.get(i)) + String.valueOf(digits.get(j)) + String.valueOf(digits.get(k));
                        Log.d("combinationDigit", "" + combinationDigit);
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
     * Shows the input view for gameType. jor_bejor shows the check-box view and hides the normal
     * entry. The two sangam types show the sangam view and its type button and reset to open digit
     * with close panna. Every other type shows the normal entry. Only the default case hides both
     * special views; the other cases leave the views they do not name as the layout has them, and
     * viewJackpot is never changed here.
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
     * Makes the left and right digit fields exclusive, so typing in one clears the other. Clearing
     * fires the other field's watcher, but the empty text fails its length check, so the two
     * watchers do not keep clearing each other.
     */
    private void setDigitListener() {
        etLeftDigit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String digit = s.toString();
                Log.d("afterTextChanged", digit.trim().length() + " - " + getMaxAllowedLength());
                if(digit.trim().length() > 0) {
                    etRightDigit.setText("");
                }
            }
        });
        etRightDigit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String digit = s.toString();
                Log.d("afterTextChanged", digit.trim().length() + " - " + getMaxAllowedLength());
                if(digit.trim().length() > 0) {
                    etLeftDigit.setText("");
                }
            }
        });
    }

    /**
     * Gives the character cap for etDigit, which the digit watcher also uses to decide when to
     * validate. It is 10 for the motor types, 3 for pannas, sangams and panel_group, 2 for the
     * jodi types and 1 for single_digit. jor_bejor and any type with no case, such as red_bracket,
     * keep the starting value of 1.
     */
    private int getMaxAllowedLength() {
        int max = 1;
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
            case jor_bejor:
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
        }
        return max;
    }

    /**
     * Maps the type to the label used in the toolbar title, the dialog title and the bids built by
     * addbidNormal and addBidJackpot. panel_group, red_bracket and any other type with no case
     * give an empty string.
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
        }
        return name;
    }

    /**
     * Returns the list an entry must match, loaded from string-array resources on every call. The
     * motor, jor_bejor and sangam types, and any type with no case, get an empty list. The digit
     * watcher treats an empty list as nothing to check, while isValidDigit rejects every entry.
     * Resource lists come from Arrays.asList and are fixed-size, so callers only read them.
     */
    private List<String> getAllowedDigits() {
        List<String> mListAllowed;
        Log.d("gameType", gameType+",");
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
            case single_digit:
                // single_digit accepts the same list that jor_bejor uses when both check boxes are
                // ticked.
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
                mListAllowed = Arrays.asList(getResources().getStringArray(R.array.list_jodi_all));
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
     * Tests exact, case-sensitive membership in the current type's list, with no trimming or
     * number parsing, so "05" and "5" are different entries.
     */
    private Boolean isValidDigit(String digit) {
        List<String> mListAllowed = getAllowedDigits();
        if(mListAllowed.contains(digit)) {
            return true;
        }
        return false;
    }

    /**
     * Takes the total from the bid adapter and shows it with a " Points" suffix, such as "120
     * Points".
     */
    private void setTotalBidAmount() {
        int totalAmt = obj_adapter.getTotalBidAmount();
        tvTotal.setText(totalAmt + " Points");
    }

    /**
     * Posts the confirmed bids with the user id, the game id, the date label's text and the bids
     * as one JSON string. The loading indicator shown first is hidden in both callbacks. A 2xx
     * reply always toasts the server message, and only a true status clears the list and updates
     * the balances. A reply that is not 2xx shows nothing more.
     */
    private void updateBids(ArrayList<ItemBid> bids) {
        showLoading();
        String bidDate = tvDate.getText().toString();
        // This request uses getClientAdvanced, while checkBalance uses getClient.
        ApiInterface apiService = ApiClient.getClientAdvanced().create(ApiInterface.class);
        Call<Result> call = apiService.addBidsJackpot(Util.getLoginUser(this).getUserId(), game.getId(), bidDate, new Gson().toJson(bids));
        call.enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                hideLoading();
                int statusCode = response.code();
                Log.d("res", statusCode + ", " + new Gson().toJson(response.body()));
                if (response.isSuccessful()) {
                    Toast.makeText(PlaceBidJackpot.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    if(response.body().getStatus()) {
                        Util.dialogSuccess(PlaceBidJackpot.this, "Bids Placed Successfully!");
                        // The rows are cleared only after the server reports success, so a
                        // rejected or failed submit keeps them for another try.
                        mListBids.clear();
                        obj_adapter.notifyDataSetChanged();
                        setTotalBidAmount();

                        String balance = response.body().getBalance();
                        if (balance != null) {
                            if (PlaceBidJackpot.this != null) {
                                // The returned text is stored and written straight to the static
                                // MainActivity.textpoints when that view exists. tvMoney is filled
                                // from the stored user's balance afterwards.
                                Util.updateBalance(PlaceBidJackpot.this, balance);
                                if (MainActivity.textpoints != null)
                                    MainActivity.textpoints.setText(balance);
                                tvMoney.setText(Util.getLoginUser(PlaceBidJackpot.this).getBalance() + " Points");
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                // Log error here since request failed
                Log.e("CallApi", t.toString());
                // Hides the indicator and shows a generic toast, and the rows stay in the list.
                hideLoading();
                Toast.makeText(PlaceBidJackpot.this, "Something went wrong, please try again!", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Sets the labels and length caps of the two sangam fields, clearing both first because a new
     * LengthFilter does not shorten text already in a field. Type 1 gives caps of 3 then 1. Type 0
     * and any other value give 1 then 3.
     */
    private void setSangamBidView(int sangamType) {
        etSangam1.setText("");
        etSangam2.setText("");
        switch (sangamType) {
            case 0:
                tvSangam1.setText("Open Digit");
                tvSangam2.setText("Close Panna");
                etSangam1.setFilters(new InputFilter[] { new InputFilter.LengthFilter(1) });
                etSangam2.setFilters(new InputFilter[] { new InputFilter.LengthFilter(3) });
                break;
            case 1:
                tvSangam1.setText("Open Panna");
                tvSangam2.setText("Close Digit");
                etSangam1.setFilters(new InputFilter[] { new InputFilter.LengthFilter(3) });
                etSangam2.setFilters(new InputFilter[] { new InputFilter.LengthFilter(1) });
                break;
            default:
                tvSangam1.setText("Open Digit");
                tvSangam2.setText("Close Panna");
                etSangam1.setFilters(new InputFilter[] { new InputFilter.LengthFilter(1) });
                etSangam2.setFilters(new InputFilter[] { new InputFilter.LengthFilter(3) });
                break;
        }
    }

    /**
     * Fetches the user's balance. When the reply is 2xx with a true status and a non-blank
     * balance, it saves the balance on the stored user and shows it in MainActivity.textpoints and
     * tvMoney. Failures are only logged, so the stored value set in onCreate stays on screen.
     */
    public void checkBalance(final Context ctx) {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // mUser is final so the callback can update and save the same object that supplied the
        // user id.
        final User mUser = Util.getLoginUser(ctx);
        Call<ResGetBalance> call = apiService.checkBalance(mUser.getUserId());
        call.enqueue(new Callback<ResGetBalance>() {
            @Override
            public void onResponse(Call<ResGetBalance> call, Response<ResGetBalance> response) {
                int statusCode = response.code();
                Log.d("res", "" + statusCode);
                if (response.isSuccessful()) {
                    if(response.body().getStatus()) {
                        String balance = response.body().getBalance();
                        // A blank balance is ignored, leaving the shown and stored values
                        // unchanged.
                        if (balance.trim().length() > 0) {
                            mUser.setBalance(balance);
                            Util.saveUserDetailFull(ctx, mUser);
                            if (MainActivity.textpoints != null) {
                                MainActivity.textpoints.setText(balance);
                            }
                            // Unlike the first value set in onCreate, this text carries the "
                            // Points" suffix.
                            tvMoney.setText(balance + " Points");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResGetBalance> call, Throwable t) {
                // Log error here since request failed
                Log.e("Util", t.toString());
            }
        });
    }

    /**
     * Shows a summary dialog with the given title, the rows, their count, the points total, the
     * stored balance and that balance less the total. The local obj_adapter is an
     * AdapterBidConfirmation that hides the field of the same name, so the delete listener reaches
     * the screen's adapter through PlaceBidJackpot.this. OK dismisses the dialog and submits the
     * dialog adapter's list.
     */
    public void dialogBidConfirmationDetail(final Context context, final String name, final ArrayList<ItemBid> mListBids) {

        LayoutInflater obj_inflater = LayoutInflater.from(context);
        // Inflated with a null parent because the dialog supplies the container through setView.
        View promptView = obj_inflater.inflate(R.layout.dialog_bid_detail, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setView(promptView);

        final View btnClose = promptView.findViewById(R.id.btnClose);
        final View btnOk = promptView.findViewById(R.id.btnOk);
        TextView tvTitle = promptView.findViewById(R.id.tvTitle);
        TextView tvTotalBids = promptView.findViewById(R.id.tvTotalBids);
        TextView tvTotalBidAmount = promptView.findViewById(R.id.tvTotalBidAmount);
        TextView tvWalletBefore = promptView.findViewById(R.id.tvWalletBefore);
        TextView tvWalletAfter = promptView.findViewById(R.id.tvWalletAfter);

        RecyclerView recyclerView = promptView.findViewById(R.id.recycler_view);

        tvTitle.setText(name);
        AdapterBidConfirmation obj_adapter = new AdapterBidConfirmation(mListBids, context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(obj_adapter);

        // The total comes from the confirmation adapter built over the rows passed in, so it
        // matches what the dialog lists.
        int totalAmt = obj_adapter.getTotalBidAmount();
        tvTotalBids.setText("" + mListBids.size());
        tvTotalBidAmount.setText("" + totalAmt);
        tvWalletBefore.setText("" + Util.getBalanceDouble(context));

        // The result can go negative: a stored balance of 50 with a 120-point total shows "-70.0".
        double balance = Util.getBalanceDouble(context) - totalAmt;
        tvWalletAfter.setText("" + balance);
        // A row deleted here leaves the screen's own list, so the screen's rows and total and this
        // summary are refreshed.
        obj_adapter.setClickListener(new AdapterBidConfirmation.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ItemBid itemBid) {
            }

            @Override
            public void onItemDelete(View view, int position) {
                PlaceBidJackpot.this.obj_adapter.notifyDataSetChanged();
                setTotalBidAmount();
                // mListBids here is the parameter, not the field: it is the list the Submit
                // handler took from the screen's adapter.
                tvTotalBids.setText("" + mListBids.size());
                tvTotalBidAmount.setText("" + obj_adapter.getTotalBidAmount());
                tvWalletAfter.setText("" + (Util.getBalanceDouble(context) - obj_adapter.getTotalBidAmount()));
            }
        });


        final AlertDialog alert1 = alert.create();
        // Touching outside does not close the dialog; Close, OK or the back key still do.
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
                // The dialog is dismissed first, and then updateBids shows its own loading
                // indicator and sends the dialog adapter's rows.
                alert1.dismiss();
                updateBids(obj_adapter.getmList());
            }
        });

        // A transparent window background lets the inflated layout's own edges show instead of the
        // default dialog frame.
        alert1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alert1.show();
    }

    @Override
    public void onItemClick(View v, int pos, ItemBid item) {

    }

    /**
     * Refreshes the points total after the bid adapter reports a deleted row.
     */
    @Override
    public void onItemDelete(View v, int pos) {
        setTotalBidAmount();
    }

    /**
     * Every menu item, including the home-as-up arrow enabled in onCreate, goes back, since the
     * item id is not checked.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }

}
