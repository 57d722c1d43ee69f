/*
 * Gson answer of getNoticeboard: a status flag, a message and the notice rows. Gson leaves the
 * list null when the answer has no list field.
 */
package com.prisaren.games.models.response;

import com.prisaren.games.models.ItemNoticeBoard;

import java.util.ArrayList;

public class ResGetNoticeboard {
    private boolean status;
    private String msg;
    private ArrayList<ItemNoticeBoard> list;

    public boolean getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<ItemNoticeBoard> getList() {
        return list;
    }
}
