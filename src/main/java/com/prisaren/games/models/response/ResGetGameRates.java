/*
 * Gson answer of getGameRates: a status flag, a message and the rate rows. The list stays null
 * when the answer lacks it.
 */
package com.prisaren.games.models.response;

import com.prisaren.games.models.GameRate;

import java.util.ArrayList;

public class ResGetGameRates {
    private boolean status;
    private String msg;
    private ArrayList<GameRate> list;

    public boolean getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<GameRate> getList() {
        return list;
    }
}
