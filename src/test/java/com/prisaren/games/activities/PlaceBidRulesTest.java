/*
 * Opens each bid screen directly, with a Game fetched from the stub server and a GameType, then
 * checks which rows an add produces, which inputs are refused with which toast, and what each row
 * carries. Most checks go through fill, which clears the latest toast, writes text into fields by
 * id, presses add and returns the show digits of every row in the adapter. Each assertion
 * therefore sees the whole list after that add, not only the new rows. bids reads the adapter's
 * own list, so counts and fields come from the data and not from the views.
 */
package com.prisaren.games.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.prisaren.games.AppTestBase;
import com.prisaren.games.R;
import com.prisaren.games.adapters.AdapterBid;
import com.prisaren.games.enums.GameType;
import com.prisaren.games.models.Game;
import com.prisaren.games.models.ItemBid;
import com.prisaren.games.rest.ApiClient;
import com.prisaren.games.rest.ApiInterface;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Bid-building rules of PlaceBidActivity, PlaceBidStarLine and PlaceBidJackpot, and AdapterBid's deletes. */
public class PlaceBidRulesTest extends AppTestBase {
    /**
     * The four three-digit combinations of 0, 1, 2 and 3, in the order that cp and the starline
     * and jackpot sp_motar types produce them.
     */
    static final List<String> CP_0123 = asList("120", "130", "230", "123");
    /**
     * Expected rows, in order, for PlaceBidActivity's double_cp and PlaceBidStarLine's dp_motar on
     * the digits 1234.
     */
    static final List<String> DOUBLE_CP = asList("112", "113", "114", "122", "133", "144", "223", "224", "233", "244", "334", "344");

    @Test
    public void placeBidActivityMotorAndCpCombinations() throws Exception {
        // On an sp_motar screen "12" is refused, and 1234 yields C(4,3) = 4 pannas at 10 each, 40
        // points, each keeping 1234 as its index digit.
        Activity a = open(PlaceBidActivity.class, "1", GameType.sp_motar);
        refused(a, "12", "Invalid Panna!");
        assertEquals(asList("123", "124", "134", "234"), add(a, "1234", "10"));
        for (ItemBid b : bids(a)) assertEquals("1234", b.getIndexDigit());
        assertEquals("40 Points", text(a, R.id.tvTotal));
        // All ten digits add C(10,3) = 120 more, making 124 rows; 3021 then adds four rows at
        // positions 124 to 127, in an order different from the 1234 case.
        assertEquals(4 + 120, add(a, "9876543210", "10").size());
        assertEquals(asList("123", "120", "130", "230"), add(a, "3021", "10").subList(124, 128));

        a = open(PlaceBidActivity.class, "1", GameType.dp_motar);
        refused(a, "123", "Please enter minimum 4 Digits!");
        // For dp_motar, 1234 gives 12 rows, 4310 another 12 that are all in the double patti
        // array, and all ten digits 90 more, 114 rows in all.
        assertEquals(asList("112", "113", "114", "122", "223", "224", "133", "233", "334", "144", "244", "344"), add(a, "1234", "10"));
        List<String> doublePatti = asList(context.getResources().getStringArray(R.array.list_double_patti));
        assertTrue(doublePatti.containsAll(add(a, "4310", "10")));
        assertEquals(12 + 12 + 90, add(a, "9876543210", "10").size());
        gameTypes(a, "dp_motar");

        a = open(PlaceBidActivity.class, "1", GameType.cp);
        refused(a, "123", "Please enter minimum 4 Digits!");
        assertEquals(CP_0123, add(a, "0123", "10"));
        gameTypes(a, "cp");

        a = open(PlaceBidActivity.class, "1", GameType.double_cp);
        refused(a, "123", "Please enter minimum 4 Digits!");
        assertEquals(DOUBLE_CP, add(a, "1234", "10"));
        gameTypes(a, "double_cp");
    }

    @Test
    public void groupJodiAddsItsGroupAndDeletesFollowTheBidType() throws Exception {
        Activity a = open(PlaceBidActivity.class, "1", GameType.group_jodi);
        // group_jodi on "12" adds these eight jodis; "00" then adds four more at positions 8 to
        // 11, so 12 rows at 10 points make 120.
        List<String> group = asList("12", "17", "21", "26", "62", "67", "71", "76");
        assertEquals(group, add(a, "12", "10"));
        assertEquals(asList("00", "05", "50", "55"), add(a, "00", "10").subList(8, 12));
        for (ItemBid b : bids(a)) assertEquals("group_jodi", b.getGametype());
        assertEquals("120 Points", text(a, R.id.tvTotal));
        // Deleting row 9, one of the "00" rows, removes all four rows of that add and leaves the
        // first group: 8 x 10 = 80 points.
        delete(a, 9);
        assertEquals(group, shown(a));
        assertEquals("80 Points", text(a, R.id.tvTotal));

        a = open(PlaceBidActivity.class, "1", GameType.sp_motar);
        add(a, "1234", "10");
        add(a, "5678", "20");
        // sp_motar rows are also deleted by add. Row 1 came from 1234, so its four rows go and
        // 5678's four remain: 4 x 20 = 80.
        delete(a, 1);
        assertEquals(asList("567", "568", "578", "678"), shown(a));
        assertEquals("80 Points", text(a, R.id.tvTotal));

        Activity j = open(PlaceBidJackpot.class, "201", GameType.group_jodi);
        assertEquals(group, add(j, "12", "10"));
        gameTypes(j, "group_jodi");

        Activity s = open(PlaceBidActivity.class, "1", GameType.single_digit);
        add(s, "1", "10");
        add(s, "2", "20");
        // 5000000000 points is refused with the minimum-limit toast, and no row is added.
        assertEquals(asList("1", "2"), add(s, "3", "5000000000"));
        assertEquals("Minimum Bid Limit is 10 Points!", ShadowToast.getTextOfLatestToast());
        // For single_digit a delete removes only that row: digit 2 remains, with 20 points.
        delete(s, 0);
        assertEquals(asList("2"), shown(s));
        assertEquals("20 Points", text(s, R.id.tvTotal));

        // A row deleted in the confirmation leaves the list, and both the dialog and the screen
        // follow; the rest is placed even with no main screen behind (the process was restarted).
        add(s, "3", "30");
        s.findViewById(R.id.btnSubmit).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // Deleting row 0 (digit 2) inside the confirmation dialog leaves one bid of 30, with 970.0
        // shown as the wallet after.
        row(d.findViewById(R.id.recycler_view), 0).findViewById(R.id.btnDelete).performClick();
        assertEquals(asList("3"), shown(s));
        assertEquals(asList("1", "30", "970.0"), asList(text(d, R.id.tvTotalBids), text(d, R.id.tvTotalBidAmount), text(d, R.id.tvWalletAfter)));
        assertEquals("30 Points", text(s, R.id.tvTotal));
        MainActivity.textpoints = null;
        d.findViewById(R.id.btnOk).performClick();
        assertTrue(idleUntil(() -> "970 Points".equals(text(s, R.id.tvMoney))));
        // Once the bid is placed, the list is emptied.
        assertEquals(0, bids(s).size());
    }

    @Test
    public void sangamPannasAreValidatedInBothHalfLayoutsAndFull() throws Exception {
        Activity a = open(PlaceBidActivity.class, "1", GameType.half_sangam);
        // Half sangam starts in the open digit / close panna layout: "121" is refused as the close
        // panna and "128" is accepted.
        sangam(a, "5", "121", "Please enter a Valid Close Panna!");
        sangam(a, "5", "128", null);
        ItemBid b = bids(a).get(0);
        // fields gives show_digit, digit, open_pana, close_pana, extra_type and play_type in that
        // order; digit and panna are joined as 5-128, and the unused panna is empty.
        assertEquals(asList("5-128", "5", "", "128", "open_digit_close_pana", "close"), fields(b));

        // The sangam type button swaps the layout, so the open side now takes the panna and the
        // close side the digit.
        a.findViewById(R.id.btnSangamType).performClick();
        assertEquals("Open Panna / Close Digit", text(a, R.id.tvSangam1) + " / " + text(a, R.id.tvSangam2));
        sangam(a, "121", "5", "Please enter a Valid Open Panna!");
        sangam(a, "128", "5", null);
        assertEquals(asList("128-5", "5", "128", "", "open_pana_close_digit", "close"), fields(bids(a).get(1)));

        a = open(PlaceBidActivity.class, "1", GameType.full_sangam);
        // Full sangam reports the open panna first, then the close one; with both valid, digit is
        // empty and the row shows 123-128.
        sangam(a, "121", "128", "Please enter a Valid Open Panna!");
        sangam(a, "128", "121", "Please enter a Valid Close Panna!");
        sangam(a, "123", "128", null);
        assertEquals(asList("123-128", "", "123", "128", "open_pana_close_pana", "close"), fields(bids(a).get(0)));
    }

    @Test
    public void shutOpenSessionDropsTodayOnlyForJodiTypes() throws Exception {
        // Game 2: open session shut, close session running.
        assertEquals(asList(day(1) + " Open", day(2) + " Open"), dates(open(PlaceBidActivity.class, "2", GameType.jodi_digit)));
        Activity a = open(PlaceBidActivity.class, "2", GameType.single_digit);
        // single_digit keeps today, but on the close session, and lists three days.
        assertEquals("Close", text(a, R.id.tvGameType));
        assertEquals(asList(day(0) + " Open", day(1) + " Open", day(2) + " Open"), dates(a));

        // Both sessions shut and today the only date: the screen still opens on it.
        JsonObject shut = new Gson().toJsonTree(game(PlaceBidActivity.class, "2")).getAsJsonObject();
        shut.addProperty("dates", day(0));
        shut.addProperty("close_status", false);
        a = open(PlaceBidActivity.class, new Gson().fromJson(shut, Game.class), GameType.single_digit);
        // With no other date left, today is still listed, marked Closed.
        assertEquals(asList(day(0) + " Closed"), dates(a));
    }

    @Test
    public void starLineAndJackpotMotors() throws Exception {
        Activity s = open(PlaceBidStarLine.class, "101", GameType.sp_motar);
        // Starline's minimum-digit toast is worded differently from PlaceBidActivity's.
        refused(s, "123", "Please enter Atleast 4 Digits!");
        assertEquals(CP_0123, add(s, "0123", "10"));
        // As on PlaceBidActivity, the ten digits add C(10,3) = 120 rows after the 4 from 0123.
        assertEquals(4 + 120, add(s, "9876543210", "10").size());
        s = open(PlaceBidStarLine.class, "101", GameType.dp_motar);
        assertEquals(DOUBLE_CP, add(s, "1234", "10"));
        List<String> doublePatti = asList(context.getResources().getStringArray(R.array.list_double_patti));
        // The 12 rows that 0123 adds after the 12 from 1234 must all be double pannas, one of them
        // 100, so zero takes part.
        List<String> withZero = add(s, "0123", "10").subList(12, 24);
        assertTrue(withZero.toString(), doublePatti.containsAll(withZero));
        assertTrue(withZero.contains("100"));
        s = open(PlaceBidStarLine.class, "101", GameType.sp_dp_tp);
        // sp_dp_tp yields one triple per digit: 1234 gives four rows, and all ten digits give ten
        // more.
        assertEquals(asList("111", "222", "333", "444"), add(s, "1234", "10"));
        assertEquals(4 + 10, add(s, "9876543210", "10").size());

        Activity j = open(PlaceBidJackpot.class, "201", GameType.sp_motar);
        assertEquals(CP_0123, add(j, "0123", "10"));
        for (ItemBid b : bids(j)) assertEquals("0123", b.getIndexDigit());
        j = open(PlaceBidJackpot.class, "201", GameType.dp_motar);
        // On jackpot, all ten digits give 90 rows for dp_motar and 10 for sp_dp_tp, each on a
        // fresh screen.
        assertEquals(90, add(j, "9876543210", "10").size());
        gameTypes(j, "dp_motar");
        j = open(PlaceBidJackpot.class, "201", GameType.sp_dp_tp);
        assertEquals(10, add(j, "9876543210", "10").size());
    }

    @Test
    public void starLineJorBejorBidsOnOddEvenOrAllDigits() throws Exception {
        Activity s = open(PlaceBidStarLine.class, "101", GameType.jor_bejor);
        CheckBox odd = s.findViewById(R.id.cbOddNumbers), even = s.findViewById(R.id.cbEvenNumbers);
        // With neither box ticked the add is refused; the digit field stays empty throughout this
        // test.
        refused(s, "", "Please select a number type!");
        odd.performClick();
        // Each add replaces the rows: odd gives five, even five, both ten, so the total is 10 x 10
        // = 100 and not the sum of all adds.
        assertEquals(asList("1", "3", "5", "7", "9"), add(s, "", "10"));
        odd.performClick();
        even.performClick();
        assertEquals(asList("0", "2", "4", "6", "8"), add(s, "", "10"));
        odd.performClick();
        assertEquals(asList("0", "1", "2", "3", "4", "5", "6", "7", "8", "9"), add(s, "", "10"));
        assertEquals("100 Points", text(s, R.id.tvTotal));
    }

    private Game game(Class<? extends Activity> type, String gameId) throws Exception {
        // Logs in, fetches the game list for the screen type (main, starline or jackpot) with the
        // argument "1", and returns the game with the given id; get() throws if none matches.
        login();
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        List<Game> games = (type == PlaceBidActivity.class ? api.getGames("1")
                : type == PlaceBidStarLine.class ? api.getGamesStarline("1") : api.getGamesJackpot("1")).execute().body().getList();
        return games.stream().filter(g -> g.getId().equals(gameId)).findFirst().get();
    }

    private <T extends Activity> T open(Class<T> type, String gameId, GameType gameType) throws Exception {
        return open(type, game(type, gameId), gameType);
    }

    private <T extends Activity> T open(Class<T> type, Game game, GameType gameType) {
        // The game and type go in under the same extra names the menus use; the wait on tvGameType
        // lets the screen finish loading its data.
        T a = Robolectric.buildActivity(type, new Intent(context, type).putExtra("game", game).putExtra("GameType", gameType)).setup().get();
        assertTrue(idleUntil(() -> text(a, R.id.tvGameType).length() > 0));
        return a;
    }

    private static List<String> fill(Activity a, Object... idText) {
        // Clearing toasts first lets a check expect null when this add shows none, and keeps an
        // older toast from passing a refusal check.
        ShadowToast.reset();
        // idText alternates a view id and the text for that view.
        for (int i = 0; i < idText.length; i += 2) ((TextView) a.findViewById((Integer) idText[i])).setText((String) idText[i + 1]);
        a.findViewById(R.id.etAddBid).performClick();
        return shown(a);
    }

    private static List<String> add(Activity a, String digit, String points) {
        return fill(a, R.id.etDigit, digit, R.id.etPoints, points);
    }

    private static void refused(Activity a, String digit, String toast) {
        // A refusal must show the given toast and add no row.
        int before = bids(a).size();
        add(a, digit, "10");
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertEquals(before, bids(a).size());
    }

    private static void sangam(Activity a, String first, String second, String toast) {
        int before = bids(a).size();
        fill(a, R.id.etSangam1, first, R.id.etSangam2, second, R.id.etPoints, "10");
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        // A null toast means the pannas are valid, and exactly one row must be added.
        assertEquals(before + (toast == null ? 1 : 0), bids(a).size());
    }

    private static List<String> fields(ItemBid b) {
        JsonObject o = new Gson().toJsonTree(b).getAsJsonObject(); // as the bid is sent
        // The values are read under their JSON names, not through getters; a missing key fails the
        // test.
        return Stream.of("show_digit", "digit", "open_pana", "close_pana", "extra_type", "play_type")
                .map(k -> o.get(k).getAsString()).collect(Collectors.toList());
    }

    private static void gameTypes(Activity a, String gameType) {
        for (ItemBid b : bids(a)) assertEquals(gameType, b.getGametype());
    }

    private static List<ItemBid> bids(Activity a) {
        // Returns the adapter's own list, so adds and deletes are seen without a relayout.
        return ((AdapterBid) ((RecyclerView) a.findViewById(R.id.recycler_view)).getAdapter()).getmList();
    }

    private static List<String> shown(Activity a) {
        return bids(a).stream().map(ItemBid::getShow_digit).collect(Collectors.toList());
    }

    private static View row(RecyclerView rv, int position) {
        // Laying out in a 1000 by 5000 box binds the view holders; without it
        // findViewHolderForAdapterPosition returns null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 5000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void delete(Activity a, int position) {
        row(a.findViewById(R.id.recycler_view), position).findViewById(R.id.btnDelete).performClick();
    }

    /** The rows of the date dialog that btnSelectDate opens, as "date status". */
    private static List<String> dates(Activity a) {
        a.findViewById(R.id.btnSelectDate).performClick();
        RecyclerView rv = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View v = row(rv, i);
            rows.add(text(v, R.id.tvDate) + " " + text(v, R.id.tvStatus));
        }
        return rows;
    }

    private static String day(int plus) {
        // Dates are ISO yyyy-mm-dd strings taken from the test's own clock, so the screen must be
        // using the same local day.
        return LocalDate.now().plusDays(plus).toString();
    }

    private static String text(Object in, int id) {
        // Accepts an activity, a dialog or a plain view; the plain view is used for rows of lists.
        View v = in instanceof Activity ? ((Activity) in).findViewById(id)
                : in instanceof Dialog ? ((Dialog) in).findViewById(id) : ((View) in).findViewById(id);
        return ((TextView) v).getText().toString();
    }
}
