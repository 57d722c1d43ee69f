package com.prisaren.games.models.response;

import com.prisaren.games.models.Game;

import java.util.ArrayList;

/**
 * The games with their answers on one date.
 */
public class ResGetResults {
    private boolean status;
    private ArrayList<Game> list;

    public boolean getStatus() {
        return status;
    }

    public ArrayList<Game> getList() {
        return list;
    }
}
