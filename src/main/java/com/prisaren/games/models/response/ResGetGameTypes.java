package com.prisaren.games.models.response;

import java.util.ArrayList;

/**
 * The play types ("Open", "Close") open for a game on a date.
 */
public class ResGetGameTypes {
    private boolean status;
    private ArrayList<String> list;

    public ArrayList<String> getList() {
        return list;
    }
}
