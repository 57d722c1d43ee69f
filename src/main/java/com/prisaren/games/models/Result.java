package com.prisaren.games.models;

/**
 * Answer of login and of the calls that change something: status, message, and the user or the
 * new balance where the call gives one.
 */
public class Result {
    private boolean status;
    private String msg;
    private User user;
    private String balance;

    public boolean getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public User getUser() {
        return user;
    }

    public String getBalance() {
        return balance;
    }
}
