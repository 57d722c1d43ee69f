/*
 * Lists every three-digit string of three different digits whose digit sum ends in the same digit
 * as the digit sum of the given number, which must lie between 0 and 999.
 */
package com.prisaren.games.Utils;

import java.util.ArrayList;
import java.util.List;

public class SPUtils {

    public static List<String> generateSpMotorPannas(int panna){
        if (panna < 0 || panna > 999) {
            throw new IllegalArgumentException("Input must be a 3-digit number between 000 and 999.");
        }

        String pannaStr = String.format("%03d", panna);
        int sum = 0;

        for (char c : pannaStr.toCharArray()) {
            sum += Character.getNumericValue(c);
        }

        int lastDigit = sum % 10;

        // Every single panna (three different digits, 0 ranking above 9) whose digits add up to
        // the same last digit
        List<String> result = new ArrayList<>();
        // Picks a<b<c from 1 to 10 and prints 10 as 0; 10 adds 0 modulo 10, so the test still
        // matches real digit sums, e.g. 123 sums to 6 and 1, 5, 10 gives "150".
        for (int a = 1; a <= 10; a++)
            for (int b = a + 1; b <= 10; b++)
                for (int c = b + 1; c <= 10; c++)
                    if ((a + b + c) % 10 == lastDigit)
                        result.add("" + a % 10 + b % 10 + c % 10);
        return result;
    }
}
