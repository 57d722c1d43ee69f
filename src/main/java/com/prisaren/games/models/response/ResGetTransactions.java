/*
 * Gson answer of getTransactions: a status flag, a message and the user's wallet movements as
 * Transaction rows, with the list null if absent.
 */
package com.prisaren.games.models.response;

import com.prisaren.games.models.Transaction;

import java.util.ArrayList;

public class ResGetTransactions {
    private boolean status;
    private String msg;
    private ArrayList<Transaction> list;

    public boolean getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<Transaction> getList() {
        return list;
    }
}
