/*
 * Status flag and balance text of a balance reply; balance starts as an empty string.
 */
package com.prisaren.games.models;

public class ResGetBalance {
    private boolean status;
    private String balance = "";

    public boolean getStatus() {
        return status;
    }

    public String getBalance() {
        return balance;
    }
}
