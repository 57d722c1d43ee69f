package com.prisaren.games.models.response;

/**
 * Answer to an upload: the stored file name, sent later with the request, and its full address.
 */
public class ResUploadImage {
    private boolean status;
    private String image;
    private String full_url;

    public boolean getStatus() {
        return status;
    }

    public String getImage() {
        return image;
    }

    public String getFull_url() {
        return full_url;
    }
}
