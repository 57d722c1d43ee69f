/*
 * Gson answer shared by getGames, getGamesStarline and getGamesJackpot: a status flag, a message
 * and the games, with the list null if absent.
 */
package com.prisaren.games.models.response;

import com.prisaren.games.models.Game;

import java.util.ArrayList;

public class ResGetGames {
    private boolean status;
    private String msg;
    private ArrayList<Game> list;

    public boolean getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<Game> getList() {
        return list;
    }
}
