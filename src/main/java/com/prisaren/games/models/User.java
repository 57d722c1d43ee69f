package com.prisaren.games.models;

/**
 * The logged-in user as the server sends it. The password is set by the app after login, so the
 * PIN screen can log in again with it.
 */
public class User {
    private String userId;
    private String name;
    private String mobile;
    private String password;
    private String balance;

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
