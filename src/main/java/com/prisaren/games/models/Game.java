package com.prisaren.games.models;

import java.io.Serializable;

/**
 * A game as the server lists it. It travels between screens in the "game" extra. dates holds
 * today's date and the next days, comma-separated; status is the open session, close_status the
 * close session.
 */
public class Game implements Serializable {
    private String id;
    private String name;
    private String time;
    private String close_time;
    private String date;
    private String dates = "";
    private String answer = "";
    private boolean status;
    private boolean close_status;
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public String getClose_time() {
        return close_time;
    }

    public String getDate() {
        return date;
    }

    public String getDates() {
        return dates;
    }

    public String getAnswer() {
        return answer;
    }

    public boolean isStatus() {
        return status;
    }

    public boolean isClose_status() {
        return close_status;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
