package com.prisaren.games.models;

/**
 * A notice: title, text, date and the full address of its image (empty when it has none).
 */
public class ItemNoticeBoard {
    private String id;
    private String title;
    private String description;
    private String date;
    private String image = "";

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getDate() {
        return date;
    }

    public String getImage() {
        return image;
    }
}
