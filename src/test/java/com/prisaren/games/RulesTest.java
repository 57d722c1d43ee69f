/*
 * Each test calls the helpers or reads the resources directly, without opening any screen. The
 * list helper resolves an array resource by its name at run time, so a renamed array fails while
 * the test runs rather than at compile time. Sets are compared rather than lists wherever only
 * membership matters, and lists are compared where order matters too.
 */
package com.prisaren.games;

import android.view.View;
import android.widget.TextView;

import com.prisaren.games.Utils.DatabaseHandler;
import com.prisaren.games.Utils.SPUtils;
import com.prisaren.games.Utils.Util;
import com.prisaren.games.activities.ShowImage;
import com.prisaren.games.models.VendorBean;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/** Rules of the digit lists, NumberBadge, SPUtils, ShowImage.isURL and DatabaseHandler. */
public class RulesTest extends AppTestBase {

    @Test
    public void digitListsHaveTheirSizesAndMembers() {
        List<String> single = list("list_single_patti"), dbl = list("list_double_patti"), triple = list("list_triple_patti");
        // Sets, so a duplicate within an array would lower the count: 120 distinct single pannas,
        // 90 double and 10 triple.
        assertEquals(120, new HashSet<>(single).size());
        assertEquals(90, new HashSet<>(dbl).size());
        // A 0 is written after the other digits, so "100" and "110" are members and "001" is not.
        assertTrue(dbl.containsAll(asList("100", "110", "122")));
        assertFalse(dbl.contains("001"));
        assertEquals(10, new HashSet<>(triple).size());
        Set<String> all = new HashSet<>(single);
        all.addAll(dbl);
        all.addAll(triple);
        List<String> complete = list("list_panna_complete");
        // 220 = 120 + 90 + 10, and the equal sets show the complete list has no duplicates and
        // nothing beyond the three groups.
        assertEquals(220, complete.size());
        assertEquals(all, new HashSet<>(complete));

        List<String> jodi = list("list_jodi"), grouped = new ArrayList<>();
        for (int i = 1; i <= 15; i++) grouped.addAll(list("list_jodi_" + i));
        assertEquals(100, new HashSet<>(jodi).size());
        assertEquals(100, grouped.size());
        // The fifteen grouped arrays hold exactly 100 entries, and their set equals list_jodi's
        // 100, so no pair repeats across groups and none is left out.
        assertEquals(new HashSet<>(jodi), new HashSet<>(grouped));
    }

    @Test
    public void badgeHidesZeroAndCapsAt99() {
        TextView badge = new TextView(context);
        Util.setupBadge(badge, 0);
        assertEquals(View.GONE, badge.getVisibility());
        float sp = context.getResources().getDisplayMetrics().scaledDensity;
        // Each case is {count, text size in sp}: 5 gives 12 sp, 42 gives 10 sp, and 150 is shown
        // as "+99" at 8 sp.
        int[][] cases = {{5, 12}, {42, 10}, {150, 8}};
        for (int[] c : cases) {
            Util.setupBadge(badge, c[0]);
            assertEquals(View.VISIBLE, badge.getVisibility());
            assertEquals(c[0] > 99 ? "+99" : "" + c[0], badge.getText().toString());
            // getTextSize is in pixels, so the sp value is scaled by scaledDensity, with a
            // tolerance of 0.01.
            assertEquals(c[1] * sp, badge.getTextSize(), 0.01);
        }
    }

    @Test
    public void spMotorPannaAndItsRange() {
        List<String> ankSix = new ArrayList<>();
        for (String panna : list("list_single_patti")) {
            // The ank is the digit sum mod 10. For "123", 1+2+3 = 6, so it is one of the twelve
            // single pannas with ank 6.
            if (panna.chars().map(c -> c - '0').sum() % 10 == 6) ankSix.add(panna);
        }
        assertEquals(12, ankSix.size());
        // generateSpMotorPannas(123) must return exactly those pannas, in the resource's order.
        assertEquals(ankSix, SPUtils.generateSpMotorPannas(123));
        // The values just outside three digits, -1 and 1000, must throw IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> SPUtils.generateSpMotorPannas(-1));
        assertThrows(IllegalArgumentException.class, () -> SPUtils.generateSpMotorPannas(1000));
    }

    @Test
    public void isUrlOnlyForHttpAddresses() {
        assertTrue(ShowImage.isURL("http://x"));
        assertTrue(ShowImage.isURL("https://x"));
        assertFalse(ShowImage.isURL("a.jpg"));
        assertFalse(ShowImage.isURL(null));
    }

    @Test
    public void databaseCountsUnseenNotificationsUntilMarkedSeen() {
        DatabaseHandler db = new DatabaseHandler(context);
        // A fresh database gives empty strings, not null, for the last ids.
        assertEquals("", db.getLastFreqId());
        assertEquals("", db.getLastNotifyId());
        // Each code is a rank followed by a seen flag, so "7N" stores an unseen row with rank 7.
        // The four rows give three unseen rows, two of them with rank 7.
        for (String rankStatus : asList("7N", "7N", "8N", "9Y")) {
            VendorBean node = new VendorBean();
            node.setRank(rankStatus.substring(0, 1));
            node.setLikstatus(rankStatus.substring(1));
            db.addNode(node);
        }
        assertEquals(3, db.getUnseenCount());
        assertEquals(2, db.getAllMessages("7").size());
        // Marking rank 7 seen clears both of its rows and leaves only the rank 8 row unseen, and
        // updateSeenStatus then clears the rest.
        db.updateSeenSingle("7");
        assertEquals(1, db.getUnseenCount());
        db.updateSeenStatus();
        assertEquals(0, db.getUnseenCount());
        assertFalse(db.ifExists("42"));
    }

    /**
     * getIdentifier gives 0 for an unknown name, and getStringArray(0) then throws
     * Resources.NotFoundException.
     */
    private List<String> list(String name) {
        return asList(context.getResources().getStringArray(
                context.getResources().getIdentifier(name, "array", context.getPackageName())));
    }
}
