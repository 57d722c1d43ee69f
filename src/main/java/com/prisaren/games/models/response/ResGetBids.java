/*
 * Gson answer of getBids and its filter, starline and jackpot variants: a status flag, a message
 * and the bid rows, with the list null if absent.
 */
package com.prisaren.games.models.response;

import com.prisaren.games.models.ItemBid;

import java.util.ArrayList;

public class ResGetBids {
    private boolean status;
    private String msg;
    private ArrayList<ItemBid> list;

    public boolean getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<ItemBid> getList() {
        return list;
    }
}
