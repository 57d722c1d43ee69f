package com.prisaren.games.models.response;

/**
 * The newest version code of the app and the name of its APK file under uploads/.
 */
public class ResGetAppVersion {
    private boolean status;
    private int app_version;
    private String apk_file;

    public boolean getStatus() {
        return status;
    }

    public int getApp_version() {
        return app_version;
    }

    public String getApk_file() {
        return apk_file;
    }
}
