package com.prisaren.games.models;

/**
 * One date offered for bidding, with whether betting is still open on it.
 */
public class GameDate {
    private String date;
    private Boolean status;

    public GameDate(String date, Boolean status) {
        this.date = date;
        this.status = status;
    }

    public String getDate() {
        return date;
    }

    public Boolean getStatus() {
        return status;
    }
}
