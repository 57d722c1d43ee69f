/*
 * Builds a list of bids for one game and sends them to the server in one request. onCreate reads
 * the game and GameType from the intent, shows the inputs that type needs and picks a default play
 * type and date; the add button passes to the add method for the type, which checks the inputs and
 * appends one or more ItemBid rows to mListBids, shown by AdapterBid. The texts of tvGameType and
 * tvDate act as shared state, read back by the add methods, getAvailableDates and updateBids.
 * Submitting opens a confirmation dialog whose OK button calls updateBids, which clears the list
 * on success.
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
import com.prisaren.games.Utils.RecyclerTouchListener;
import com.prisaren.games.Utils.Util;
import com.prisaren.games.adapters.AdapterBid;
import com.prisaren.games.adapters.AdapterBidConfirmation;
import com.prisaren.games.adapters.AdapterSelectDate;
import com.prisaren.games.adapters.AdapterSelectGameType;
import com.prisaren.games.enums.GameType;
import com.prisaren.games.models.Game;
import com.prisaren.games.models.GameDate;
import com.prisaren.games.models.ItemBid;
import com.prisaren.games.models.ResGetBalance;
import com.prisaren.games.models.Result;
import com.prisaren.games.models.User;
import com.prisaren.games.models.response.ResGetGameTypes;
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
 * Hosts the bid form and registers itself with AdapterBid in onCreate, so that a row removed from
 * the main list updates the total label.
 */
public class PlaceBidActivity extends BaseActivity implements AdapterBid.ItemClickListener {

    /**
     * These views are injected by ButterKnife.bind in onCreate, so they are null until that call,
     * which must come after setContentView.
     */
    @BindView(R.id.btnGameType)
    View btnGameType;
    @BindView(R.id.btnSangamType)
    View btnSangamType;
    @BindView(R.id.btnSelectDate)
    View btnSelectDate;

    @BindView(R.id.etSangam1)
    AutoCompleteTextView etSangam1;
    @BindView(R.id.etSangam2)
    AutoCompleteTextView etSangam2;
    @BindView(R.id.etDigit)
    AutoCompleteTextView etDigit;
    @BindView(R.id.etDigit2)
    AutoCompleteTextView etDigit2;
    @BindView(R.id.etPoints)
    EditText etPoints;

    @BindView(R.id.tvSangam1)
    TextView tvSangam1;
    @BindView(R.id.tvSangam2)
    TextView tvSangam2;
    @BindView(R.id.tvSangamType)
    TextView tvSangamType;
    @BindView(R.id.tvGameType)
    TextView tvGameType;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    /**
     * Not bound by ButterKnife; it is looked up by id in onCreate and shows the balance, first the
     * stored value and later the values from checkBalance and updateBids.
     */
    TextView tvMoney;

    /**
     * setSangamViewType shows viewSangam and hides viewNormal for the two sangam types, and does
     * the reverse for the other types.
     */
    @BindView(R.id.viewNormal)
    View viewNormal;
    @BindView(R.id.viewSangam)
    View viewSangam;

    /**
     * Read from the intent extra "GameType", it chooses the input layout, the length limit, the
     * allowed list, the add method and the title; it must be present, since a switch on a null
     * enum throws NullPointerException.
     */
    GameType gameType;

    /**
     * The add methods change mListBids directly and then call notifyDataSetChanged on this
     * adapter; the submit button reads the rows back through getmList.
     */
    private AdapterBid obj_adapter;
    private RecyclerView recyclerView;

    Game game;
    /**
     * The bids added so far: created empty in onCreate, appended to by the add methods and cleared
     * after the server accepts a submission.
     */
    ArrayList<ItemBid> mListBids;
    String play_type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_bid);
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // Up navigation is turned on here and handled by onOptionsItemSelected;
        // getSupportActionBar returns the toolbar set on the line above.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The game supplies the dates, name, id and the open and close flags used across the
        // screen; it must be present, since game.getDate() is called a few lines down.
        game = (Game) getIntent().getSerializableExtra("game");
        gameType = (GameType) getIntent().getSerializableExtra("GameType");
        play_type = getIntent().getStringExtra("play_type");

        mListBids = new ArrayList<>();
        recyclerView = findViewById(R.id.recycler_view);
        // mListBids is handed to AdapterBid here; the add methods append to mListBids and notify
        // the adapter so the new rows are shown.
        obj_adapter = new AdapterBid(mListBids, this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        obj_adapter.setClickListener(this);
        recyclerView.setAdapter(obj_adapter);

        tvMoney = findViewById(R.id.tvMoney);
        // Shows the stored balance at once; checkBalance replaces it when the server answers.
        tvMoney.setText("" + Util.getBalanceDouble(this));
        checkBalance(this);

        tvDate.setText(game.getDate());
        ArrayList<String> mListDatesRaw = new ArrayList<>(Arrays.asList(game.getDates().split(",")));

        btnSelectDate.setOnClickListener(new View.OnClickListener() {
            // The date list is rebuilt on each tap from the current tvGameType text, so choosing
            // open or close first changes which first date is offered and whether it counts as
            // open. With no dates nothing happens, and the switch has only a default branch, so
            // every type gets the same dialog.
            @Override
            public void onClick(View v) {
                ArrayList<GameDate> mListDates =  getAvailableDates();
                if (mListDates.size() > 0) {
                    switch (gameType){

                        default:
                            dialogSelectDate(PlaceBidActivity.this, mListDates);
                    }
                }
            }
        });

        btnGameType.setOnClickListener(new View.OnClickListener() {
            // Each tap fetches the play types again for the date now shown and opens a picker with
            // them.
            @Override
            public void onClick(View v) {
                getGameTypes(true);
            }
        });

        btnSangamType.setOnClickListener(new View.OnClickListener() {
            // Switches half sangam between open digit with close panna (0) and open panna with
            // close digit (1); setSangamBidView clears both sangam fields, so anything typed is
            // lost. setSangamViewType shows this button only for half_sangam.
            @Override
            public void onClick(View v) {
                if(sangamViewType==0){
                    sangamViewType = 1;
                }else{
                    sangamViewType = 0;
                }
                setSangamBidView(sangamViewType);
            }
        });

        // For jodi_digit, for example, the title is the game's name followed by " - Jodi Digit".
        getSupportActionBar().setTitle(game.getName() + " - " + getGameName());
        // The same list feeds the suggestion dropdown and isValidDigit; for the motor and CP types
        // it is empty, so no suggestions appear.
        List<String> mList = getAllowedDigits();

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, mList);
        // Suggestions appear after one typed character.
        etDigit.setThreshold(1);
        etDigit.setAdapter(adapter);
        // Caps the typed length by type, for example 2 for jodi_digit, 3 for the panna types and
        // 10 for the motor and CP types, which matches the add methods' upper limit of 10.
        etDigit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(getMaxAllowedLength()) });
        etDigit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void afterTextChanged(Editable s) {
                String digit = s.toString();
                Log.d("afterTextChanged", digit.trim().length() + " - " + getMaxAllowedLength());
                // Validation waits until the input reaches full length, so partly typed digits are
                // never flagged, and runs only for types that have an allowed list. The error only
                // marks the field and does not block adding.
                if(digit.trim().length() == getMaxAllowedLength() && !getAllowedDigits().isEmpty()) {
                    if (!isValidDigit(digit)) {
                        etDigit.setError("Please enter a valid Digit");
                    }
                }
            }
        });

        final Button etAddBid = findViewById(R.id.etAddBid);
        // The keyboard is hidden first, then the input goes to the add method for the current
        // type; types without their own case, such as single_digit, jodi_digit and the panna
        // types, fall to addbidNormal, which adds one bid.
        etAddBid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(v);
                switch (gameType) {
                    case group_jodi:
                        addbidGroupJodi();
                        break;
                    case half_sangam:
                        addBidSangam();
                        break;
                    case full_sangam:
                        addBidFullSangam();
                        break;
                    case sp_motar:
                        addBidSPMotor();
                        break;
                    case dp_motar:
                        addBidDPMotor();
                        break;
                    case cp:
                        addBidCP();
                        break;
                    case double_cp:
                        addBidsDoubleCP();
                        break;
                    default:
                        addbidNormal();
                }
            }
        });

        final Button btnSubmit = findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            // Refuses to open the confirmation when there are no rows; otherwise logs the rows as
            // JSON and shows the confirmation dialog, whose OK button calls updateBids.
            @Override
            public void onClick(View v) {
                hideKeyboard(v);
                if(obj_adapter.getmList().size()==0){
                    Toast.makeText(PlaceBidActivity.this, "Please add some bids!", Toast.LENGTH_LONG).show();
                    return;
                }

                Log.d("PlaceBidActivity", "" + new Gson().toJson(obj_adapter.getmList()));
                dialogBidConfirmationDetail(PlaceBidActivity.this, game.getName() + " - " + getGameName(), obj_adapter.getmList());
            }
        });

        // Shows the two sangam inputs for the sangam types and the single input for the others,
        // and sets the starting sangam mode.
        setSangamViewType();

        // Shows the first available date when it is open, otherwise the next one if there is one.
        // getGameTypes(false) may repeat this step once the server's play types arrive.
        ArrayList<GameDate> mListDates = getAvailableDates();
        if(mListDates.size()>0){
            GameDate gameDate = mListDates.get(0);
            if(gameDate.getStatus()) {
                tvDate.setText(gameDate.getDate());
            }else if(mListDates.size()>1){
                GameDate gameDateNext = mListDates.get(1);
                tvDate.setText(gameDateNext.getDate());
            }
        }

        // The jodi types are fixed to "close" with the picker hidden; the other types ask the
        // server for play types without a dialog, which sets a default in tvGameType and may
        // choose the date again.
        switch (gameType) {
            case jodi_digit:
                tvGameType.setText("close");
                btnGameType.setVisibility(View.INVISIBLE);
                break;
            case group_jodi:
                tvGameType.setText("close");
                btnGameType.setVisibility(View.INVISIBLE);
                break;
            default:
                btnGameType.setVisibility(View.VISIBLE);
                getGameTypes(false);
        }
    }

    private void hideKeyboard(View view) {
        // Hides the soft keyboard attached to the tapped view's window.
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Picks every three distinct digits from the number, in the game's order (1 lowest, 0
     * highest), as pannas are written. Each index triple is taken once, since i < j < k. For 1234,
     * and for 4321, the result is "123", "124", "134", "234". The digits come from
     * String.valueOf(input), so they are those of the number, not of the typed text.
     */
    private List<String> getSPCombinations(Long input) {

        List<String> mListdigits = new ArrayList<>();
        List<Character> digits = new ArrayList<Character>();
        for (char c : String.valueOf(input).toCharArray()){
            digits.add(c);
        }
        Collections.sort(digits, (x, y) -> (x - '0' + 9) % 10 - (y - '0' + 9) % 10);

        Log.d("myNumbers", "" + new Gson().toJson(digits));

        // Repeated input digits are not merged: 1123 gives "123" twice, once through each 1, and
        // no triple with a doubled digit appears because equal digits are skipped.
        for(int i=0;i<digits.size();i++){
            for(int j=0;j<digits.size();j++){
                for(int k=0;k<digits.size();k++){
                    if(!digits.get(i).equals(digits.get(j)) && !digits.get(j).equals(digits.get(k)) &&
                            !digits.get(i).equals(digits.get(k)) && i<j && j<k && i<k){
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
     * Collects each set of three distinct digits from the typed text, written in ascending order
     * with a 0 moved from the front to the end. Unlike getSPCombinations the text is used as
     * typed, so leading zeros count, and results are de-duplicated. For "1230" it returns "123",
     * "120", "130", "230", in the order in which the outer loop meets each smallest digit.
     */
    private List<String> getCPCombinations(String input) {

        List<String> mListdigits = new ArrayList<>();
        List<Character> digits = new ArrayList<Character>();
        for (char c : input.toCharArray()){
            digits.add(c);
        }

        Log.d("myNumbers", "" + new Gson().toJson(digits));

        for(int i=0;i<digits.size();i++){
            for(int j=0;j<digits.size();j++){
                for(int k=0;k<digits.size();k++){
                    // The parsed values are only used to build the output string; the ordering
                    // test below compares the characters themselves, which rise from '0' to '9'.
                    int a = Util.parseIntegerValue(digits.get(i).toString());
                    int b = Util.parseIntegerValue(digits.get(j).toString());
                    int c = Util.parseIntegerValue(digits.get(k).toString());
                    if(!digits.get(i).equals(digits.get(j)) && !digits.get(j).equals(digits.get(k)) &&
                            !digits.get(i).equals(digits.get(k)) &&
                             (digits.get(i)) < (digits.get(j)) &&
                             (digits.get(j)) < (digits.get(k))){
                        String combinationDigit;
                        // A 0 can only be the smallest of the three, so it moves from first to
                        // last: 0, 4, 7 becomes "470".
                        if(a == 0)
                            combinationDigit = String.valueOf(b) + String.valueOf(c) + String.valueOf(a);
                        else
                            combinationDigit = String.valueOf(a) + String.valueOf(b) + String.valueOf(c);

                        Log.d("combinationDigitCP", "" + combinationDigit);
                        // Needed when a digit repeats in the input: "1123" reaches "123" through
                        // each 1, but keeps one copy.
                        if (!mListdigits.contains(combinationDigit))
                            mListdigits.add(combinationDigit);
                    }
                }
            }
        }
        return mListdigits;
    }

    /**
     * Collects each set of three digits from the typed text that has exactly one doubled value; a
     * single typed digit may fill both places of the pair because the indices may repeat. Values
     * are compared as parsed integers and written in ascending order, so 1234 gives "112", "113",
     * "114", "122", "133", "144", "223", "224", "233", "244", "334", "344", each once.
     */
    private List<String> getDoubleCPCombinations(String input) {
        List<String> mListdigits = new ArrayList<>();
        List<Character> digits = new ArrayList<Character>();
        for (char c : input.toCharArray()){
            digits.add(c);
        }

        Log.d("myNumbers", "" + new Gson().toJson(digits));

        for(int i=0;i<digits.size();i++){
            for(int j=0;j<digits.size();j++){
                for(int k=0;k<digits.size();k++){
                    int a = Util.parseIntegerValue(digits.get(i).toString());
                    int b = Util.parseIntegerValue(digits.get(j).toString());
                    int c = Util.parseIntegerValue(digits.get(k).toString());
                    // Since a <= b <= c, the pair can only be a == b or b == c, and the inequality
                    // in each case rules out three equal digits such as 1, 1, 1.
                    if(((a == b && b != c) || (b == c && a != b)) &&
                            (a <= b) && (b <= c)){
                        String combinationDigit;
                        // As in CP, a leading 0 goes to the end, so 0,1,1 becomes "110", and a pair
                        // of zeros follows the other digit, so 0,0,1 becomes "100".
                        if(a == 0 && b == 0)
                            combinationDigit = String.valueOf(c) + String.valueOf(a) + String.valueOf(b);
                        else if(a == 0)
                            combinationDigit = String.valueOf(b) + String.valueOf(c) + String.valueOf(a);
                        else
                            combinationDigit = String.valueOf(a) + String.valueOf(b) + String.valueOf(c);

                        Log.d("combinationDigitCP", "" + combinationDigit);
                        // Removes repeats that arise when the input repeats a digit; for example,
                        // "1123" reaches "112" through either 1.
                        if (!mListdigits.contains(combinationDigit))
                            mListdigits.add(combinationDigit);
                    }
                }
            }
        }

        return mListdigits;
    }

    /**
     * Returns true when the digits of num strictly rise from left to right. It walks from the last
     * digit leftward and stops at the first digit that is not smaller than the one to its right:
     * 123 gives true, while 122 and 132 give false. A single digit, 0 or a negative number skips
     * the loop and gives true. The result is also printed to standard output.
     */
    public static Boolean checkOrder(int num) {

        int temp = num;
        int dig = temp % 10;

        temp = temp / 10;
        boolean flag = true;

        while (temp > 0) {
            if (dig <= temp % 10) {
                flag = false;
                break;
            } else
                dig = temp % 10;
            temp = temp / 10;
        }
        if (flag)
            System.out.println(num + " digits are in ascending order.");
        else
            System.out.println(num + " digits are not in ascending order");

        return flag;
    }

    /**
     * Produces a doubled digit and a different digit, for every such pair in the number, written in
     * the game's order (1 lowest, 0 highest) as pannas are. i may equal j, so each digit can pair
     * with itself. For 1234 this gives 12 entries: "112", "113", "114", "122", "223", "224",
     * "133", "233", "334", "144", "244", "344". Nothing is de-duplicated here.
     */
    private List<String> getDPCombinations(Long input) {
        List<String> mListdigits = new ArrayList<>();
        List<Character> digits = new ArrayList<Character>();
        for (char c : String.valueOf(input).toCharArray()){
            digits.add(c);
        }

        Log.d("myNumbers", "" + new Gson().toJson(digits));

        for(int i=0;i<digits.size();i++){
            for(int j=0;j<digits.size();j++){
                for(int k=0;k<digits.size();k++){
                    if(digits.get(i).equals(digits.get(j)) &&
                            !digits.get(j).equals(digits.get(k))){
                        // The odd digit goes in front only when it ranks below the doubled one in
                        // the game's order, so with 1 and 0 the pair of 1s gives "110" and the
                        // pair of 0s gives "100".
                        String combinationDigit = (digits.get(k) - '0' + 9) % 10 < (digits.get(i) - '0' + 9) % 10
                                ? String.valueOf(digits.get(k)) + String.valueOf(digits.get(i)) + String.valueOf(digits.get(j))
                                : String.valueOf(digits.get(i)) + String.valueOf(digits.get(j)) + String.valueOf(digits.get(k));
                        Log.d("combinationDigit", "" + combinationDigit);
                        mListdigits.add(combinationDigit);
                    }
                }
            }
        }
        return mListdigits;
    }

    public void getCombs(){

    }
    
    /**
     * Builds the cartesian product of the lists from index i onward; each result holds one element
     * from each list, with the element from the last list first. The base case returns one empty
     * list, so the product of no lists has one member, and any empty inner list makes the whole
     * result empty. For [[1,2],[3]] from 0 the result is [[3,1],[3,2]]; the count is the product
     * of the list sizes.
     */
    private List< List<Integer> > getCombinations(List< List<Integer> > input, int i){
        if( i == input.size() ){
            List< List<Integer> > result = new ArrayList< List<Integer> >();
            result.add( new ArrayList<Integer>() );
            return result;
        }

        List< List<Integer> > result = new ArrayList< List<Integer> >();
        List< List<Integer> > recursive = getCombinations(input, i+1);
        for( int j=0; j < input.get(i).size(); j++ ){
            for( int k=0; k < recursive.size(); k++ ){
                List<Integer> newList = new ArrayList<Integer>();
                for(Integer integer : recursive.get(k)){
                    newList.add(integer);
                }
                newList.add(input.get(i).get(j));
                result.add(newList);
            }
        }
        return result;
    }

    /**
     * Shows the adapter's total with a " Points" suffix; it is called after each add, each delete
     * and each successful submit.
     */
    private void setTotalBidAmount(){
        int totalAmt = obj_adapter.getTotalBidAmount();
        tvTotal.setText( totalAmt + " Points" );
    }

    /**
     * Chooses which status flag governs the first date: the open flag when tvGameType reads "open"
     * in any case or is blank, and the close flag for any other text, such as "close".
     */
    private ArrayList<GameDate> getAvailableDates(){
        String playType = tvGameType.getText().toString();
        ArrayList<GameDate> mListDates = null;
        if(playType.trim().length()>0){
            if(playType.equalsIgnoreCase("open")){
                mListDates = parseDates(game.isStatus());
            }else{
                mListDates = parseDates(game.isClose_status());
            }
        }else{
            mListDates = parseDates(game.isStatus());
        }
        return mListDates;
    }

    /**
     * Turns the comma-separated game dates into GameDate entries without trimming them; an empty
     * dates string still yields one entry with an empty date. Later dates are always marked open.
     * For example, with dates "d1,d2" and the open flag false, jodi_digit gets [d2 open], while
     * single_digit in close play with the close flag true gets [d1 open, d2 open].
     */
    private ArrayList<GameDate> parseDates(Boolean status){
        ArrayList<String> mListDatesRaw = new ArrayList<>(Arrays.asList(game.getDates().split(",")));
        ArrayList<GameDate> mListDates = new ArrayList<>();

        for(int i=0;i<mListDatesRaw.size();i++){
            if(i==0){
                // This tests the game's open flag, not the status passed in, so for these four
                // types the close-play list also loses its first date when open play is shut.
                if (!game.isStatus()) {
                    if (gameType == GameType.jodi_digit || gameType == GameType.group_jodi ||
                            gameType == GameType.full_sangam || gameType == GameType.half_sangam){

                    }else {
                        // The first date takes the status passed in: for close play with the close
                        // flag false it is marked closed, so the date dialog refuses it.
                        mListDates.add(new GameDate(mListDatesRaw.get(i).toString(), status));
                    }
                }else {
                    mListDates.add(new GameDate(mListDatesRaw.get(i).toString(), status));
                }
            }else {
                mListDates.add(new GameDate(mListDatesRaw.get(i).toString(), true));
            }
        }
        return mListDates;
    }

    // single panna Logic
    private void addBidSPMotor(){
        // The checks run in order, and the first failure shows a toast and marks a field: digit
        // present, 3 to 10 characters after trimming, points present and at least 10. If all pass,
        // a play type must be in tvGameType, and one bid is then added for each triple from
        // getSPCombinations.
        String digit = etDigit.getText().toString();
        String points = etPoints.getText().toString();
        if(digit.trim().length() == 0){
            Toast.makeText(PlaceBidActivity.this, "Please enter digit!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter digit");
        }else if(digit.trim().length() < 3) {
            Toast.makeText(PlaceBidActivity.this, "Invalid Panna!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please add min 3 digits.");
        }else if(digit.trim().length() > 10) {
            Toast.makeText(PlaceBidActivity.this, "Please enter maximum 10 Digits!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please add max 10 digits.");
        } else if(points.trim().length() == 0){
            Toast.makeText(PlaceBidActivity.this, "Please enter Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Please enter Points");
        } else if(Util.parseIntegerValue(points) < 10){
            Toast.makeText(PlaceBidActivity.this, "Minimum Bid Limit is 10 Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Minimum Bid Limit is 10 Points");
        } else{
            // The play type is whatever getGameTypes or the type picker put in tvGameType,
            // lowercased; a blank value stops the add with a toast.
            String playType = tvGameType.getText().toString().toLowerCase();

            if(playType.trim().length()==0){
                Toast.makeText(PlaceBidActivity.this, "Invalid Game Type!", Toast.LENGTH_LONG).show();
            }else{
                List<String> mListdigits = getSPCombinations(Long.parseLong(digit));
                for(int i=0;i<mListdigits.size();i++){
                    // Each triple becomes its own bid with the full points, so "1234" at 10 points
                    // adds 4 bids of 10 points each. Every bid is recorded as sp_motar and carries
                    // the typed number as its last argument.
                    mListBids.add(new ItemBid(mListdigits.get(i).toString(), mListdigits.get(i).toString(), points, GameType.sp_motar.toString(), playType, "", "", "", digit));
                }
                // The inputs are cleared only after a successful add, so a refused entry stays in
                // place for editing.
                etDigit.setText("");
                etPoints.setText("");
                obj_adapter.notifyDataSetChanged();
                setTotalBidAmount();
            }
        }
    }

    // DP motor Logic
    private void addBidDPMotor(){
        // Uses the same checks as addBidSPMotor, except that at least 4 characters are needed.
        // Each doubled-digit triple from getDPCombinations becomes a bid, so "1234" at 10 points
        // adds the 12 bids listed there.
        String digit = etDigit.getText().toString();
        String points = etPoints.getText().toString();
        if(digit.trim().length() == 0){
            Toast.makeText(PlaceBidActivity.this, "Please enter digit!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter digit");
        }else if(digit.trim().length() < 4) {
            Toast.makeText(PlaceBidActivity.this, "Please enter minimum 4 Digits!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter minimum 4 Digits");
        }else if(digit.trim().length() > 10) {
            Toast.makeText(PlaceBidActivity.this, "Please enter minimum 10 Digits!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter minimum 10 Digits");
        } else if(points.trim().length() == 0){
            Toast.makeText(PlaceBidActivity.this, "Please enter Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Please enter Points");
        } else if(Util.parseIntegerValue(points) < 10){
            Toast.makeText(PlaceBidActivity.this, "Minimum Bid Limit is 10 Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Minimum Bid Limit is 10 Points");
        } else{
            String playType = tvGameType.getText().toString().toLowerCase();

            if(playType.trim().length()==0){
                Toast.makeText(PlaceBidActivity.this, "Invalid Game Type!", Toast.LENGTH_LONG).show();
            }else{
                long number = Long.parseLong(digit);
                List<String> mListdigits = getDPCombinations(number);
                for(int i=0;i<mListdigits.size();i++){
                    // The type name recorded here is dp_motar, because only the dp_motar case of
                    // the add button calls this method.
                    mListBids.add(new ItemBid(mListdigits.get(i).toString(), mListdigits.get(i).toString(), points, gameType.toString(), playType, "", "", "", digit));
                }
                etDigit.setText("");
                etPoints.setText("");
                obj_adapter.notifyDataSetChanged();
                setTotalBidAmount();
            }
        }
    }

    // single panna Logic
    private void addBidCP(){
        // Uses the same checks as the DP add, but getCPCombinations receives the text as typed, so
        // a leading 0 counts: "0123" yields "120", "130", "230" and "123", one bid each.
        String digit = etDigit.getText().toString();
        String points = etPoints.getText().toString();

        if(digit.trim().length() == 0){
            Toast.makeText(PlaceBidActivity.this, "Please enter digit!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter digit");
        } else if(digit.trim().length() < 4) {
            Toast.makeText(PlaceBidActivity.this, "Please enter minimum 4 Digits!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter minimum 4 Digits");
        }else if(digit.trim().length() > 10) {
            Toast.makeText(PlaceBidActivity.this, "Please enter maximum 10 Digits!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter max 10 Digits");
        } else if(points.trim().length() == 0){
            Toast.makeText(PlaceBidActivity.this, "Please enter Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Please enter Points");
        } else if(Util.parseIntegerValue(points) < 10){
            Toast.makeText(PlaceBidActivity.this, "Minimum Bid Limit is 10 Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Minimum Bid Limit is 10 Points");
        } else{
            String playType = tvGameType.getText().toString().toLowerCase();

            if(playType.trim().length()==0){
                Toast.makeText(PlaceBidActivity.this, "Invalid Game Type!", Toast.LENGTH_LONG).show();
            }else{
                List<String> mListdigits = getCPCombinations(digit);
                for(int i=0;i<mListdigits.size();i++){
                    mListBids.add(new ItemBid(mListdigits.get(i).toString(), mListdigits.get(i).toString(), points, gameType.toString(), playType, "", "", "", digit));
                }
                etDigit.setText("");
                etPoints.setText("");
                obj_adapter.notifyDataSetChanged();
                setTotalBidAmount();
            }
        }
    }

    // double panna double cp Logic
    private void addBidsDoubleCP(){
        // As in addBidCP, the typed text goes straight to the combination method. Four distinct
        // digits give 12 bids, and repeated digits in the input produce no duplicate rows because
        // the list is de-duplicated.
        String digit = etDigit.getText().toString();
        String points = etPoints.getText().toString();

        if(digit.trim().length() == 0){
            Toast.makeText(PlaceBidActivity.this, "Please enter digit!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter digit");
        } else if(digit.trim().length() < 4) {
            Toast.makeText(PlaceBidActivity.this, "Please enter minimum 4 Digits!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter minimum 4 Digits");
        }else if(digit.trim().length() > 10) {
            Toast.makeText(PlaceBidActivity.this, "Please enter minimum 10 Digits!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter minimum 10 Digits");
        } else if(points.trim().length() == 0){
            Toast.makeText(PlaceBidActivity.this, "Please enter Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Please enter Points");
        } else if(Util.parseIntegerValue(points) < 10){
            Toast.makeText(PlaceBidActivity.this, "Minimum Bid Limit is 10 Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Minimum Bid Limit is 10 Points");
        } else{
            String playType = tvGameType.getText().toString().toLowerCase();

            if(playType.trim().length()==0){
                Toast.makeText(PlaceBidActivity.this, "Invalid Game Type!", Toast.LENGTH_LONG).show();
            }else{
                List<String> mListdigits = getDoubleCPCombinations(digit);
                for(int i=0;i<mListdigits.size();i++){
                    mListBids.add(new ItemBid(mListdigits.get(i).toString(), mListdigits.get(i).toString(), points, gameType.toString(), playType, "", "", "", digit));
                }
                etDigit.setText("");
                etPoints.setText("");
                obj_adapter.notifyDataSetChanged();
                setTotalBidAmount();
            }
        }
    }

    // Group Jodi Logic
    private void addbidGroupJodi(){
        // Validates the jodi against the list of all jodis from getAllowedDigits, then checks the
        // points; unlike the motor and CP bids, these bids carry no typed number.
        String digit = etDigit.getText().toString();
        String points = etPoints.getText().toString();
        if(digit.trim().length() == 0){
            Toast.makeText(PlaceBidActivity.this, "Please enter digit!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter digit");
        }else if(!isValidDigit(digit)){
            Toast.makeText(PlaceBidActivity.this, "Please enter a Valid Digit!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter a Valid Digit");
        }else if(points.trim().length() == 0){
            Toast.makeText(PlaceBidActivity.this, "Please enter Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Please enter Points");
        }else if(Util.parseIntegerValue(points) < 10){
            Toast.makeText(PlaceBidActivity.this, "Minimum Bid Limit is 10 Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Minimum Bid Limit is 10 Points");
        }else{
            String playType = tvGameType.getText().toString().toLowerCase();

            if(playType.trim().length()==0){
                Toast.makeText(PlaceBidActivity.this, "Invalid Game Type!", Toast.LENGTH_LONG).show();
            }else{
                // All fifteen group arrays are loaded from resources on each add, before any
                // lookup.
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
                // The fifteen groups are checked in order, and the first group containing the
                // typed jodi adds all its members as group_jodi bids with the same points, so that
                // AdapterBid deletes them together. If no group contains it, no bid is added but
                // the inputs are still cleared.
                if(mListJodi1.contains(digit)){
                    for(int i=0;i<mListJodi1.size();i++){
                        mListBids.add(new ItemBid(mListJodi1.get(i).toString(), mListJodi1.get(i).toString(), points, gameType.toString(), playType,"","",""));
                    }
                } else if(mListJodi2.contains(digit)){
                    for(int i=0;i<mListJodi2.size();i++){
                        mListBids.add(new ItemBid(mListJodi2.get(i).toString(), mListJodi2.get(i).toString(), points, gameType.toString(), playType,"","",""));
                    }
                }else if(mListJodi3.contains(digit)){
                    for(int i=0;i<mListJodi3.size();i++){
                        mListBids.add(new ItemBid(mListJodi3.get(i).toString(), mListJodi3.get(i).toString(), points, gameType.toString(), playType,"","",""));
                    }
                }else if(mListJodi4.contains(digit)){
                    for(int i=0;i<mListJodi4.size();i++){
                        mListBids.add(new ItemBid(mListJodi4.get(i).toString(), mListJodi4.get(i).toString(), points, gameType.toString(), playType,"","",""));
                    }
                }else if(mListJodi5.contains(digit)){
                    for(int i=0;i<mListJodi5.size();i++){
                        mListBids.add(new ItemBid(mListJodi5.get(i).toString(), mListJodi5.get(i).toString(), points, gameType.toString(), playType,"","",""));
                    }
                }else if(mListJodi6.contains(digit)){
                    for(int i=0;i<mListJodi6.size();i++){
                        mListBids.add(new ItemBid(mListJodi6.get(i).toString(), mListJodi6.get(i).toString(), points, gameType.toString(), playType,"","",""));
                    }
                }else if(mListJodi7.contains(digit)){
                    for(int i=0;i<mListJodi7.size();i++){
                        mListBids.add(new ItemBid(mListJodi7.get(i).toString(), mListJodi7.get(i).toString(), points, gameType.toString(), playType,"","",""));
                    }
                }else if(mListJodi8.contains(digit)){
                    for(int i=0;i<mListJodi8.size();i++){
                        mListBids.add(new ItemBid(mListJodi8.get(i).toString(), mListJodi8.get(i).toString(), points, gameType.toString(), playType,"","",""));
                    }
                }else if(mListJodi9.contains(digit)){
                    for(int i=0;i<mListJodi9.size();i++){
                        mListBids.add(new ItemBid(mListJodi9.get(i).toString(), mListJodi9.get(i).toString(), points, gameType.toString(), playType,"","",""));
                    }
                }else if(mListJodi10.contains(digit)){
                    for(int i=0;i<mListJodi10.size();i++){
                        mListBids.add(new ItemBid(mListJodi10.get(i).toString(), mListJodi10.get(i).toString(), points, gameType.toString(), playType,"","",""));
                    }
                }else if(mListJodi11.contains(digit)){
                    for(int i=0;i<mListJodi11.size();i++){
                        mListBids.add(new ItemBid(mListJodi11.get(i).toString(), mListJodi11.get(i).toString(), points, gameType.toString(), playType,"","",""));
                    }
                }else if(mListJodi12.contains(digit)){
                    for(int i=0;i<mListJodi12.size();i++){
                        mListBids.add(new ItemBid(mListJodi12.get(i).toString(), mListJodi12.get(i).toString(), points, gameType.toString(), playType,"","",""));
                    }
                }else if(mListJodi13.contains(digit)){
                    for(int i=0;i<mListJodi13.size();i++){
                        mListBids.add(new ItemBid(mListJodi13.get(i).toString(), mListJodi13.get(i).toString(), points, gameType.toString(), playType,"","",""));
                    }
                }else if(mListJodi14.contains(digit)){
                    for(int i=0;i<mListJodi14.size();i++){
                        mListBids.add(new ItemBid(mListJodi14.get(i).toString(), mListJodi14.get(i).toString(), points, gameType.toString(), playType,"","",""));
                    }
                }else if(mListJodi15.contains(digit)){
                    for(int i=0;i<mListJodi15.size();i++){
                        mListBids.add(new ItemBid(mListJodi15.get(i).toString(), mListJodi15.get(i).toString(), points, gameType.toString(), playType,"","",""));
                    }
                }

                etDigit.setText("");
                etPoints.setText("");
                obj_adapter.notifyDataSetChanged();
                setTotalBidAmount();
            }
        }
    }

    // Single and Jodi Digit Logic
    private void addbidNormal(){
        // Adds one bid whose shown and stored digit are both the typed text, after an exact match
        // against the type's allowed list and the 10-point minimum. Duplicates are not checked, so
        // the same digit can be added twice as separate rows.
        String digit = etDigit.getText().toString();
        String points = etPoints.getText().toString();
        if(digit.trim().length() == 0){
            Toast.makeText(PlaceBidActivity.this, "Please enter digit!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter digit");
        }else if(!isValidDigit(digit)){
            Toast.makeText(PlaceBidActivity.this, "Please enter a Valid Digit!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter a Valid Digit");
        }else if(points.trim().length() == 0){
            Toast.makeText(PlaceBidActivity.this, "Please enter Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Please enter Points");
        }else if(Util.parseIntegerValue(points) < 10){
            Toast.makeText(PlaceBidActivity.this, "Minimum Bid Limit is 10 Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Minimum Bid Limit is 10 Points");
        }else{
            String playType = tvGameType.getText().toString().toLowerCase();

            if(playType.trim().length()==0){
                Toast.makeText(PlaceBidActivity.this, "Invalid Game Type!", Toast.LENGTH_LONG).show();
            }else{
                mListBids.add(new ItemBid(digit, digit, points, gameType.toString(), playType,"","",""));
                etDigit.setText("");
                etPoints.setText("");
                obj_adapter.notifyDataSetChanged();
                setTotalBidAmount();
            }
        }
    }

    // Sangam Logic
    private void addBidSangam(){
        // The two sangam fields mean different things by mode: in mode 0, etSangam1 is the open
        // digit and etSangam2 the close panna; in mode 1, etSangam1 is the open panna and
        // etSangam2 the close digit. The unused panna stays "", and any other mode value is read
        // as mode 0.
        String openPanna = "";
        String closePanna = "";
        String digit = "";
        String show_digit = "";
        String extra_type = "";
        String points = etPoints.getText().toString();

        switch (sangamViewType){
            case 0:
                 digit = etSangam1.getText().toString();
                 closePanna = etSangam2.getText().toString();
                 extra_type = "open_digit_close_pana";
                 // show_digit puts the open value first: digit 5 with close panna 140 shows
                 // "5-140", and in mode 1, open panna 140 with digit 5 shows "140-5".
                 show_digit = digit + "-" + closePanna;
                break;
            case 1:
                 digit = etSangam2.getText().toString();
                 openPanna = etSangam1.getText().toString();
                 extra_type = "open_pana_close_digit";
                 show_digit = openPanna + "-" + digit;
                break;
            default:
                 digit = etSangam1.getText().toString();
                 closePanna = etSangam2.getText().toString();
                 extra_type = "open_digit_close_pana";
                 show_digit = digit + "-" + closePanna;
        }

        // The panna is checked first, for presence and then for membership in list_panna_complete,
        // and each failure returns at once. After that the digit is only checked for presence,
        // since the list check in its text watcher just marks the field.
        if(sangamViewType==0) {
            if (closePanna.trim().length() == 0) {
                Toast.makeText(PlaceBidActivity.this, "Please enter Close Panna!", Toast.LENGTH_LONG).show();
                etSangam2.setError("Please enter Close Panna");
                return;
            }

            if (!isValidPanna(closePanna)) {
                Toast.makeText(PlaceBidActivity.this, "Please enter a Valid Close Panna!", Toast.LENGTH_LONG).show();
                etSangam2.setError("Please enter a Valid Close Panna");
                return;
            }
        }

        if(sangamViewType==1) {
            if (openPanna.trim().length() == 0) {
                Toast.makeText(PlaceBidActivity.this, "Please enter Open Panna!", Toast.LENGTH_LONG).show();
                etSangam1.setError("Please enter Open Panna");
                return;
            }

            if (!isValidPanna(openPanna)) {
                Toast.makeText(PlaceBidActivity.this, "Please enter a Valid Open Panna!", Toast.LENGTH_LONG).show();
                etSangam1.setError("Please enter a Valid Open Panna");
                return;
            }
        }

        if(digit.trim().length() == 0){
            Toast.makeText(PlaceBidActivity.this, "Please enter digit!", Toast.LENGTH_LONG).show();
            (sangamViewType == 1 ? etSangam2 : etSangam1).setError("Please enter digit");
        }else if(points.trim().length() == 0){
            Toast.makeText(PlaceBidActivity.this, "Please enter Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Please enter Points");
        }else if(Util.parseIntegerValue(points) < 10){
            Toast.makeText(PlaceBidActivity.this, "Minimum Bid Limit is 10 Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Minimum Bid Limit is 10 Points");
        }else{
            // Sangam bids are stored with play type "close", whatever tvGameType shows, and carry
            // the open panna, the close panna and the mode name as their extra type.
            mListBids.add(new ItemBid(show_digit, digit, points, gameType.toString(), "close",openPanna, closePanna, extra_type));
            etDigit.setText("");
            etPoints.setText("");
            etSangam1.setText("");
            etSangam2.setText("");
            obj_adapter.notifyDataSetChanged();
            setTotalBidAmount();
        }
    }

    // Sangam Logic
    private void addBidFullSangam(){

        // Needs both pannas present, then both in list_panna_complete, with an early return on
        // each failure, and then valid points. The bid's digit is "" and its shown value is the
        // two pannas joined by a dash, for example "123-456".
        String points = etPoints.getText().toString();
        String openPanna = etSangam1.getText().toString();
        String closePanna = etSangam2.getText().toString();
        String extra_type = "open_pana_close_pana";
        String show_digit = openPanna + "-" + closePanna;

        if(openPanna.trim().length() == 0) {
            Toast.makeText(PlaceBidActivity.this, "Please enter Open Panna!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter Open Panna");
            return;
        }

        if(closePanna.trim().length() == 0) {
            Toast.makeText(PlaceBidActivity.this, "Please enter Close Panna!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter Close Panna");
            return;
        }

        if(!isValidPanna(openPanna)){
            Toast.makeText(PlaceBidActivity.this, "Please enter a Valid Open Panna!", Toast.LENGTH_LONG).show();
            etSangam1.setError("Please enter a Valid Open Panna");
            return;
        }

        if(!isValidPanna(closePanna)){
            Toast.makeText(PlaceBidActivity.this, "Please enter a Valid Close Panna!", Toast.LENGTH_LONG).show();
            etSangam2.setError("Please enter a Valid Close Panna");
            return;
        }

        if(points.trim().length() == 0){
            Toast.makeText(PlaceBidActivity.this, "Please enter Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Please enter Points");
        }else if(Util.parseIntegerValue(points) < 10){
            Toast.makeText(PlaceBidActivity.this, "Minimum Bid Limit is 10 Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Minimum Bid Limit is 10 Points");
        }else {
            mListBids.add(new ItemBid(show_digit, "", points, gameType.toString(), "close", openPanna, closePanna, extra_type));

            etDigit.setText("");
            etPoints.setText("");
            etSangam1.setText("");
            etSangam2.setText("");
            obj_adapter.notifyDataSetChanged();
            setTotalBidAmount();
        }
    }

    /**
     * Selects the active pair of sangam inputs: 0 is open digit with close panna, 1 is open panna
     * with close digit, 2 is both pannas. setSangamViewType sets it from the game type,
     * btnSangamType switches between 0 and 1, and addBidSangam reads it.
     */
    int sangamViewType = 0;
    /**
     * For half_sangam the screen starts in mode 0 with the mode button shown; for full_sangam it
     * is fixed in mode 2 and the mode button is hidden but keeps its space. Other types leave
     * sangamViewType unchanged and show the single-input view.
     */
    private void setSangamViewType(){
        switch (gameType) {
            case half_sangam:
                viewSangam.setVisibility(View.VISIBLE);
                viewNormal.setVisibility(View.GONE);
                btnSangamType.setVisibility(View.VISIBLE);
                btnGameType.setVisibility(View.GONE);
                sangamViewType = 0;
                setSangamBidView(0);
                break;
            case full_sangam:
                viewSangam.setVisibility(View.VISIBLE);
                viewNormal.setVisibility(View.GONE);
                btnSangamType.setVisibility(View.INVISIBLE);
                btnGameType.setVisibility(View.GONE);
                sangamViewType = 2;
                setSangamBidView(2);
                break;
            default:
                viewSangam.setVisibility(View.GONE);
                viewNormal.setVisibility(View.VISIBLE);
                btnSangamType.setVisibility(View.GONE);
                btnGameType.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Drives both the etDigit length filter and the full-length test in its text watcher; types
     * not listed get 1.
     */
    private int getMaxAllowedLength(){
        int max = 0;
        switch (gameType){
            case jodi_digit:
                max = 2;
                break;
            case group_jodi:
                max = 2;
                break;
            case half_sangam:
                max = 3;
                break;
            case full_sangam:
                max = 3;
                break;
            case sp_motar:
                max = 10;
                break;
            case dp_motar:
                max = 10;
                break;
            case cp:
                max = 10;
                break;
            case double_cp:
                max = 10;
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
            default:
                max = 1;
                break;
        }
        return max;
    }

    /**
     * Used for the toolbar title and the confirmation heading; types not listed give "", so the
     * title ends in " - ".
     */
    private String getGameName(){
        String name = "";
        switch (gameType){
            case jodi_digit:
                name = "Jodi Digit";
                break;
            case group_jodi:
                name = "Group Jodi";
                break;
            case half_sangam:
                name = "Half Sangam";
                break;
            case full_sangam:
                name = "Full Sangam";
                break;
            case sp_motar:
                name = "SP Motor";
                break;
            case dp_motar:
                name = "DP Motor";
                break;
            case cp:
                name = "CP";
                break;
            case double_cp:
                name = "Double CP";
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
            default:
                name = "";
                break;
        }
        return name;
    }

    /**
     * Loads the type's list of accepted entries from resources on each call, which includes each
     * keystroke through the etDigit watcher. The motor and CP types get an empty list, which turns
     * off the watcher check. Lists from Arrays.asList are fixed-size, so callers must not add to
     * them.
     */
    private List<String> getAllowedDigits() {
        List<String> mListAllowed;
        Log.d("gameType", gameType + ",");
        switch (gameType){
            case jodi_digit:
                mListAllowed = Arrays.asList(getResources().getStringArray(R.array.list_jodi));
                break;
            case group_jodi:
                mListAllowed = Arrays.asList(getResources().getStringArray(R.array.list_jodi_all));
                Log.d("getAllowedDigits", "group_jodi : " + mListAllowed.size());
                break;
            case half_sangam:
                mListAllowed = Arrays.asList(getResources().getStringArray(R.array.list_panna_complete));
                break;
            case full_sangam:
                mListAllowed = Arrays.asList(getResources().getStringArray(R.array.list_panna_complete));
                break;
            case single_digit:
                mListAllowed = Arrays.asList(getResources().getStringArray(R.array.list_single_ank));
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
            default:
                mListAllowed = new ArrayList<>();
        }
        return mListAllowed;
    }

    /**
     * Uses an exact string match against getAllowedDigits, so surrounding spaces make an entry
     * invalid.
     */
    private Boolean isValidDigit(String digit){
        List<String> mListAllowed = getAllowedDigits();
        if(mListAllowed.contains(digit)){
            return true;
        }
        return false;
    }

    /**
     * Checks a single sangam digit against list_sangam_digits; the text watchers of the digit
     * fields use it.
     */
    private Boolean isValidDigitSangam(String digit){
        List<String> mListAllowed = Arrays.asList(getResources().getStringArray(R.array.list_sangam_digits));
        if(mListAllowed.contains(digit)){
            return true;
        }
        return false;
    }
    /**
     * Checks a panna against list_panna_complete, which is also the list getAllowedDigits gives
     * for the sangam types.
     */
    private Boolean isValidPanna(String panna){
        List<String> mListAllowed = Arrays.asList(getResources().getStringArray(R.array.list_panna_complete));
        if(mListAllowed.contains(panna)){
            return true;
        }
        return false;
    }

    /**
     * Sends the given bids as one JSON string, together with the user id, the game id, the
     * lowercased play type and the date shown in tvDate. The on-screen list is cleared only when
     * the server replies with status true. A false status shows the server's message and keeps the
     * rows, and a failed call shows a generic toast, so the user can retry either way.
     */
    private void updateBids(ArrayList<ItemBid> bids){

        // The loading indicator is hidden again in both callbacks.
        showLoading();

        String bidDate = tvDate.getText().toString();

        ApiInterface apiService = ApiClient.getClientAdvanced().create(ApiInterface.class);

        Log.d("updateBids", "user_id: " + Util.getLoginUser(this).getUserId() + ", game_id : " + game.getId() + ", bid_date :" + bidDate +
        ", digit_points : " + new Gson().toJson(bids));

        Call<Result> call = apiService.addBids(Util.getLoginUser(this).getUserId(), game.getId(),
                tvGameType.getText().toString().toLowerCase(), bidDate, new Gson().toJson(bids));

        call.enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result>call, Response<Result> response) {
                hideLoading();
                int statusCode = response.code();
                Log.d("res", statusCode + ", " + new Gson().toJson(response.body()));

                if(response.isSuccessful()){
                    // The server's message is shown for any successful HTTP reply, before its
                    // status is checked.
                    Toast.makeText(PlaceBidActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    if(response.body().getStatus()){
                        Util.dialogSuccess(PlaceBidActivity.this, "Bids Placed Successfully!");
                        mListBids.clear();
                        obj_adapter.notifyDataSetChanged();
                        setTotalBidAmount();

                        // The returned balance is stored through Util.updateBalance, then pushed
                        // to the main screen's static points view if it exists, and to tvMoney
                        // from the stored user. With no balance in the reply, the labels keep
                        // their old values.
                        String balance = response.body().getBalance();
                        if(balance!=null){
                            if(PlaceBidActivity.this!=null){
                                Util.updateBalance(PlaceBidActivity.this, balance);
                                if(MainActivity.textpoints!=null)
                                    MainActivity.textpoints.setText(balance);
                                tvMoney.setText(Util.getLoginUser(PlaceBidActivity.this).getBalance() + " Points");
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<Result>call, Throwable t) {
                // Log error here since request failed
                Log.e("CallApi", t.toString());
                hideLoading();
                Toast.makeText(PlaceBidActivity.this, "Something went wrong, please try again!", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Fetches the play types for the current user, the game and the tvDate text. With
     * shouldShowDialog set it opens the picker; otherwise it chooses a default play type and then
     * chooses the date again for it. A failed call, an error reply or an empty list changes
     * nothing.
     */
    private void getGameTypes(Boolean shouldShowDialog){

        showLoading();

        String date = tvDate.getText().toString();

        ApiInterface apiService = ApiClient.getClientAdvanced().create(ApiInterface.class);

        Log.d("getGameTypes", "user_id:" + Util.getLoginUser(this).getUserId() + ", game_id:" + game.getId() + ", date:" + date);

        Call<ResGetGameTypes> call = apiService.getGameType(Util.getLoginUser(this).getUserId(), game.getId(), date);

        call.enqueue(new Callback<ResGetGameTypes>() {
            @Override
            public void onResponse(Call<ResGetGameTypes>call, Response<ResGetGameTypes> response) {
                hideLoading();
                int statusCode = response.code();
                Log.d("res", statusCode + ", " + new Gson().toJson(response.body()));

                if(response.isSuccessful()){
                    ArrayList<String> mListRaw = response.body().getList();
                    // A null or empty list leaves tvGameType unchanged; if it is blank, the add
                    // methods refuse with "Invalid Game Type!".
                    if(mListRaw!=null && mListRaw.size()>0){
                        if(shouldShowDialog){
                            // For jodi_digit and group_jodi the picker offers "Open" alone,
                            // whatever the server listed, as long as it listed something.
                            switch (gameType){
                                case jodi_digit:
                                    ArrayList<String> mListOpenOnly = new ArrayList<>();
                                    mListOpenOnly.add("Open");
                                    dialogSelectGameType(PlaceBidActivity.this, mListOpenOnly);
                                    break;
                                case group_jodi:
                                    ArrayList<String> mListGrp = new ArrayList<>();
                                    mListGrp.add("Open");
                                    dialogSelectGameType(PlaceBidActivity.this, mListGrp);
                                    break;
                                default:
                                    dialogSelectGameType(PlaceBidActivity.this, mListRaw);
                                    break;
                            }
                        }else{
                            // When the game is shut for open play but open for close play, the
                            // second type is chosen if there is one, otherwise the first; in every
                            // other case the first type is chosen.
                            if(!game.isStatus() && game.isClose_status()){
                                if(mListRaw.size()>1) {
                                    tvGameType.setText(mListRaw.get(1).toString());
                                }else{
                                    tvGameType.setText(mListRaw.get(0).toString());
                                }
                            }else{
                                tvGameType.setText(mListRaw.get(0).toString());
                            }
                            // This runs after tvGameType is set because getAvailableDates reads
                            // that text. The date shown is the first entry if it is open,
                            // otherwise the second if there is one.
                            ArrayList<GameDate> mListDates =  getAvailableDates();
                            if(mListDates.size()>0){
                                GameDate gameDate = mListDates.get(0);
                                if(gameDate.getStatus()) {
                                    tvDate.setText(gameDate.getDate());
                                }else if(mListDates.size()>1){
                                    GameDate gameDateNext = mListDates.get(1);
                                    tvDate.setText(gameDateNext.getDate());
                                }
                            }
                         }
                     }
                }
            }
            @Override
            public void onFailure(Call<ResGetGameTypes>call, Throwable t) {
                Log.e("CallApi", t.toString());
                hideLoading();
            }
        });
    }

    /**
     * Clears both sangam fields, sets their labels and length limits for the mode, then calls a
     * helper that attaches suggestion lists and text watchers; unknown modes are set up like mode
     * 0. In each mode, field 1 is the open side and field 2 the close side.
     */
    private void setSangamBidView(int sangamType){
        etSangam1.setText("");
        etSangam2.setText("");
        switch (sangamType){
            case 0:
                tvSangam1.setText("Open Digit");
                tvSangam2.setText("Close Panna");
                etSangam1.setFilters(new InputFilter[] { new InputFilter.LengthFilter(1) });
                etSangam2.setFilters(new InputFilter[] { new InputFilter.LengthFilter(3) });

                setSangamOpenDigitClosePanna();
                break;
            case 1:
                tvSangam1.setText("Open Panna");
                tvSangam2.setText("Close Digit");
                etSangam1.setFilters(new InputFilter[] { new InputFilter.LengthFilter(3) });
                etSangam2.setFilters(new InputFilter[] { new InputFilter.LengthFilter(1) });
                setSangamOpenPannaCloseDigit();
                break;
            case 2:
                tvSangam1.setText("Open Panna");
                tvSangam2.setText("Close Panna");
                etSangam1.setFilters(new InputFilter[] { new InputFilter.LengthFilter(3) });
                etSangam2.setFilters(new InputFilter[] { new InputFilter.LengthFilter(3) });

                setSangamOpenPannaClosePanna();
                break;
            default:
                tvSangam1.setText("Open Digit");
                tvSangam2.setText("Close Panna");
                etSangam1.setFilters(new InputFilter[] { new InputFilter.LengthFilter(1) });
                etSangam2.setFilters(new InputFilter[] { new InputFilter.LengthFilter(3) });

                setSangamOpenDigitClosePanna();
                break;
        }
    }

    /**
     * Sets up mode 0: etSangam1 takes one digit with list_sangam_digits suggestions, and etSangam2
     * takes three characters with list_panna_complete suggestions. Each watcher marks its field
     * only when the field is full, and it does not stop an add.
     */
    public void setSangamOpenDigitClosePanna(){
        List<String> mList1 = Arrays.asList(getResources().getStringArray(R.array.list_sangam_digits));
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, mList1);
        etSangam1.setThreshold(1);
        etSangam1.setAdapter(adapter);
        etSangam1.setFilters(new InputFilter[] { new InputFilter.LengthFilter(1) });
        etSangam1.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void afterTextChanged(Editable s) {
                String digit = s.toString();
                if(digit.trim().length() == 1) {
                    if (!isValidDigitSangam(digit)) {
                        etSangam1.setError("Please enter a valid Digit");
                    }
                }
            }
        });

        List<String> mList2 = Arrays.asList(getResources().getStringArray(R.array.list_panna_complete));

        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, mList2);
        etSangam2.setThreshold(1);
        etSangam2.setAdapter(adapter2);
        etSangam2.setFilters(new InputFilter[] { new InputFilter.LengthFilter(3) });
        etSangam2.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void afterTextChanged(Editable s) {
                String digit = s.toString();
                // This check goes through isValidDigit, which for half_sangam uses
                // list_panna_complete, the same list as isValidPanna.
                if(digit.trim().length() == 3) {
                    if (!isValidDigit(digit)) {
                        etSangam2.setError("Please enter a valid Digit");
                    }
                }
            }
        });
    }

    /**
     * Sets up mode 1, the mirror of mode 0: the digit moves to etSangam2 and the panna to
     * etSangam1, each with its matching suggestions and a check once the field is full.
     */
    public void setSangamOpenPannaCloseDigit(){
        List<String> mList1 = Arrays.asList(getResources().getStringArray(R.array.list_sangam_digits));
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, mList1);
        etSangam2.setThreshold(1);
        etSangam2.setAdapter(adapter);
        etSangam2.setFilters(new InputFilter[] { new InputFilter.LengthFilter(1) });
        etSangam2.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void afterTextChanged(Editable s) {
                String digit = s.toString();
                if(digit.trim().length() == 1) {
                    if (!isValidDigitSangam(digit)) {
                        etSangam2.setError("Please enter a valid Digit");
                    }
                }
            }
        });

        List<String> mList2 = Arrays.asList(getResources().getStringArray(R.array.list_panna_complete));

        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, mList2);
        etSangam1.setThreshold(1);
        etSangam1.setAdapter(adapter2);
        etSangam1.setFilters(new InputFilter[] { new InputFilter.LengthFilter(3) });
        etSangam1.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void afterTextChanged(Editable s) {
                String digit = s.toString();
                if(digit.trim().length() == 3) {
                    if (!isValidPanna(digit)) {
                        etSangam1.setError("Please enter a valid Digit");
                    }
                }
            }
        });
    }

    /**
     * Sets up mode 2 for full sangam: both fields take three-character pannas with
     * list_panna_complete suggestions, and isValidPanna checks each one once it is full.
     */
    public void setSangamOpenPannaClosePanna(){
        List<String> mList1 = Arrays.asList(getResources().getStringArray(R.array.list_panna_complete));
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, mList1);
        etSangam1.setThreshold(1);
        etSangam1.setAdapter(adapter);
        etSangam1.setFilters(new InputFilter[] { new InputFilter.LengthFilter(3) });
        etSangam1.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void afterTextChanged(Editable s) {
                String digit = s.toString();
                if(digit.trim().length() == 3) {
                    if (!isValidPanna(digit)) {
                        etSangam1.setError("Please enter a valid Digit");
                    }
                }
            }
        });

        List<String> mList2 = Arrays.asList(getResources().getStringArray(R.array.list_panna_complete));

        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, mList2);
        etSangam2.setThreshold(1);
        etSangam2.setAdapter(adapter2);
        etSangam2.setFilters(new InputFilter[] { new InputFilter.LengthFilter(3) });
        etSangam2.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void afterTextChanged(Editable s) {
                String digit = s.toString();
                if(digit.trim().length() == 3) {
                    if (!isValidPanna(digit)) {
                        etSangam2.setError("Please enter a valid Digit");
                    }
                }
            }
        });
    }

    /**
     * Asks the server for the user's balance through ApiClient.getClient, not the
     * getClientAdvanced used by the other two calls. On a successful reply with status true and a
     * non-blank balance, it saves the balance into the stored user and updates the main screen's
     * points view, if present, and tvMoney. Other replies leave the shown balance as it was, and
     * failures are only logged.
     */
    public void checkBalance(final Context ctx){
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);

        final User mUser = Util.getLoginUser(ctx);

        Call<ResGetBalance> call = apiService.checkBalance(mUser.getUserId());
        call.enqueue(new Callback<ResGetBalance>() {
            @Override
            public void onResponse(Call<ResGetBalance>call, Response<ResGetBalance> response) {
                int statusCode = response.code();
                Log.d("res", statusCode + "");

                if(response.isSuccessful() && response.body().getStatus()){
                    String balance = response.body().getBalance();
                    if(balance.trim().length() > 0){
                        mUser.setBalance(balance);
                        Util.saveUserDetailFull(ctx, mUser);
                        if(MainActivity.textpoints!=null){
                            MainActivity.textpoints.setText(balance);
                        }
                        tvMoney.setText(balance + " Points");
                    }
                }
            }

            @Override
            public void onFailure(Call<ResGetBalance>call, Throwable t) {
                // Log error here since request failed
                Log.e("Util", t.toString());
            }
        });
    }

    /**
     * Lists the dates: tapping an open date writes it to tvDate and closes the dialog, while
     * tapping a closed one shows a toast and keeps the dialog open. Tapping outside does not
     * dismiss it, and the window background is set to transparent.
     */
    private void dialogSelectDate(final Context context, final ArrayList<GameDate> mListDates){

        View promptView = LayoutInflater.from(context).inflate(R.layout.dialog_bid_dates, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setView(promptView);

        TextView tvTitle = promptView.findViewById(R.id.tvTitle);
        tvTitle.setText("Select Date");
        RecyclerView recyclerView = promptView.findViewById(R.id.recycler_view);

        final AlertDialog alert1 = alert.create();
        alert1.setCanceledOnTouchOutside(false);

        AdapterSelectDate obj_adapter = new AdapterSelectDate(mListDates, PlaceBidActivity.this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(PlaceBidActivity.this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(obj_adapter);
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(context, recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                GameDate gameDate = mListDates.get(position);

                if(gameDate.getStatus()) {
                    tvDate.setText(mListDates.get(position).getDate());
                    alert1.dismiss();
                }else {
                    showToast("Betting closed for this date. Please select some other date.");
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        alert1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alert1.show();
    }

    /**
     * Writes the tapped type into tvGameType and closes the dialog. The shown date is left as it
     * was; getAvailableDates reads the new type the next time the date button is tapped, and the
     * add methods and updateBids use it from then on.
     */
    private void dialogSelectGameType(final Context context, final ArrayList<String> mListGameTypes) {

        View promptView = LayoutInflater.from(context).inflate(R.layout.dialog_bid_dates, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setView(promptView);

        TextView tvTitle = promptView.findViewById(R.id.tvTitle);
        tvTitle.setText("Select Game Type");
        RecyclerView recyclerView = promptView.findViewById(R.id.recycler_view);

        final AlertDialog alert1 = alert.create();
        alert1.setCanceledOnTouchOutside(false);

        AdapterSelectGameType obj_adapter = new AdapterSelectGameType(mListGameTypes, game, PlaceBidActivity.this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(PlaceBidActivity.this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(obj_adapter);
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(context, recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {

            tvGameType.setText( mListGameTypes.get(position).toString());
            alert1.dismiss();
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        alert1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alert1.show();
    }

    /**
     * Shows the rows, their count and total, the stored balance, and that balance minus the total,
     * all computed on the device. Close only dismisses the dialog; OK dismisses it and submits the
     * rows held by the dialog's adapter through updateBids. Inside this method, the parameter
     * mListBids hides the field of the same name.
     */
    public void dialogBidConfirmationDetail(final Context context, String name, ArrayList<ItemBid> mListBids){

        View promptView = LayoutInflater.from(context).inflate(R.layout.dialog_bid_detail, null);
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
        final AlertDialog alert1 = alert.create();
        alert1.setCanceledOnTouchOutside(false);

        final AdapterBidConfirmation obj_adapter = new AdapterBidConfirmation(mListBids, context);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(obj_adapter);

        // The dialog's own adapter computes this total from the list passed in.
        int totalAmt = obj_adapter.getTotalBidAmount();
        tvTotalBids.setText("" + mListBids.size());
        tvTotalBidAmount.setText("" + totalAmt);
        tvWalletBefore.setText("" + Util.getBalanceDouble(context));

        // For example, a stored balance of 500 with bids totalling 120 shows 380.0, because the
        // difference is a double.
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
                PlaceBidActivity.this.obj_adapter.notifyDataSetChanged();
                setTotalBidAmount();
                tvTotalBids.setText("" + mListBids.size());
                tvTotalBidAmount.setText("" + obj_adapter.getTotalBidAmount());
                tvWalletAfter.setText("" + (Util.getBalanceDouble(context) - obj_adapter.getTotalBidAmount()));
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert1.dismiss();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert1.dismiss();
                // The rows are read from the dialog's adapter, so any deletions made in the dialog
                // are already reflected.
                updateBids(obj_adapter.getmList());
            }
        });

        alert1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alert1.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }

    @Override
    public void onItemClick(View view, int position, ItemBid item) {

    }

    @Override
    public void onItemDelete(View view, int position) {
        setTotalBidAmount();
    }

}
