/*
 * The Application keeps a static reference to itself, set in onCreate, so getInstance returns null
 * before that runs. It holds at most one ProgressDialog. showLoading closes any current dialog
 * first, so repeated calls never stack dialogs, and one hideLoading closes whatever is showing.
 */
package com.prisaren.games.application;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

/**
 * The app's Application: one modal loading dialog at a time, and toasts, for every screen.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;
    private ProgressDialog loading;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public void showLoading(Activity activity) {
        hideLoading();
        // Indeterminate and not cancelable, so the back key cannot close it; only hideLoading can.
        loading = ProgressDialog.show(activity, "", "Please wait...", true, false);
    }

    public void hideLoading() {
        if (loading != null && loading.isShowing()) {
            try {
                loading.dismiss();
            } catch (IllegalArgumentException ignored) {
                // its activity is already gone
            }
        }
        // Cleared even when no dialog was showing, so the next call starts from null.
        loading = null;
    }

    public void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
