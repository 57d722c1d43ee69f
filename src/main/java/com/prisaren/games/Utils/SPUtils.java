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
        String motorPanna = "" + lastDigit + lastDigit + lastDigit;

        List<String> result = new ArrayList<>();
        result.add(motorPanna);
        return result;
    }
}
