/*
 * The constructors chain down to the three-argument one. That constructor sets show_digit, digit
 * and indexDigit all to the same digit, and the longer ones then overwrite show_digit or
 * indexDigit and add more fields. show_digit is what a row displays, while digit and points are
 * what the bid carries. Only show_digit has a setter, so every other field is fixed once built.
 */
package com.prisaren.games.models;

/**
 * One bid. The PlaceBid screens build them and send the list as "digit_points"; the bid history
 * reads them back from the server with their id, status, name, dates and times.
 */
public class ItemBid {
    private String id;
    /**
     * Starts as "" so that getters return an empty string, not null, when no constructor sets it.
     */
    private String show_digit = "";
    private String digit = "";
    private String points = "";
    private String gametype = "";
    /**
     * No default, so play_type stays null unless the eight- or nine-argument constructor sets it.
     */
    private String play_type;
    private String open_pana = "";
    private String close_pana = "";
    private String extra_type = "";
    /**
     * Defaults to digit, so a bid without its own group key forms a group of one.
     */
    private String indexDigit;
    private String name;
    private String time;
    private String status;
    private String bid_date;
    private String inserted_at;

    /**
     * Without a typed number to group by, a bid is its own group for AdapterBid's motor delete.
     */
    public ItemBid(String digit, String points, String gametype) {
        // All three start equal; for example, ("5", "10", "single_digit") gives show_digit, digit
        // and indexDigit all "5".
        this.show_digit = digit;
        this.digit = digit;
        this.indexDigit = digit;
        this.points = points;
        this.gametype = gametype;
    }

    public ItemBid(String digit, String points, String gametype, String name) {
        this(digit, points, gametype);
        this.name = name;
    }

    /**
     * For example, show_digit "A" with digit "B" gives show_digit "A", digit "B" and indexDigit
     * "B", because the chained call copies digit into indexDigit.
     */
    public ItemBid(String show_digit, String digit, String points, String gametype, String name) {
        this(digit, points, gametype, name);
        this.show_digit = show_digit;
    }

    /**
     * name stays null here, because this chain skips the constructor that takes a name.
     */
    public ItemBid(String show_digit, String digit, String points, String gametype, String play_type,
                   String open_pana, String close_pana, String extra_type) {
        this(digit, points, gametype);
        this.show_digit = show_digit;
        this.play_type = play_type;
        this.open_pana = open_pana;
        this.close_pana = close_pana;
        this.extra_type = extra_type;
    }

    /**
     * The explicit indexDigit replaces the digit copy set by the three-argument constructor.
     */
    public ItemBid(String show_digit, String digit, String points, String gametype, String play_type,
                   String open_pana, String close_pana, String extra_type, String indexDigit) {
        this(show_digit, digit, points, gametype, play_type, open_pana, close_pana, extra_type);
        this.indexDigit = indexDigit;
    }

    /**
     * No constructor or setter assigns id, time, status, bid_date or inserted_at, so they are null
     * on bids built in the app.
     */
    public String getId() {
        return id;
    }

    public String getShow_digit() {
        return show_digit;
    }

    /**
     * The only setter, so display text can change after construction while digit and points stay
     * fixed.
     */
    public void setShow_digit(String show_digit) {
        this.show_digit = show_digit;
    }

    public String getDigit() {
        return digit;
    }

    public String getPoints() {
        return points;
    }

    public String getGametype() {
        return gametype;
    }

    public String getPlay_type() {
        return play_type;
    }

    public String getOpen_pana() {
        return open_pana;
    }

    public String getClose_pana() {
        return close_pana;
    }

    public String getIndexDigit() {
        return indexDigit;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public String getStatus() {
        return status;
    }

    public String getBid_date() {
        return bid_date;
    }

    public String getInserted_at() {
        return inserted_at;
    }
}
