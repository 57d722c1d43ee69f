package com.prisaren.games.models;

/**
 * What one game type pays: for example "Single Digit", "10 : 95".
 */
public class GameRate {
    private String name;
    private String rate;

    public String getName() {
        return name;
    }

    public String getRate() {
        return rate;
    }
}
