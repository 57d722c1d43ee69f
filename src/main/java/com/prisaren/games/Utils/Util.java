package com.prisaren.games.Utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dorvevel.model.NumberBadge;
import com.google.gson.Gson;
import com.prisaren.games.activities.BaseActivity;
import com.prisaren.games.models.User;
import com.prisaren.games.models.response.ResGetSettings;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * App-wide helpers: the stored user, preferences and settings, date formats, connectivity and the
 * small dialogs the screens share. Everything is kept in one SharedPreferences file.
 */
public class Util {

    private static final String PREFS = "mypref";
    private static final String KEY_USER = "user";
    private static final String KEY_SETTINGS = "app_settings";
    private static final String SERVER_DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void saveUserDetailFull(Context context, User user) {
        prefs(context).edit().putString(KEY_USER, new Gson().toJson(user)).apply();
    }

    /**
     * The stored user, or null when nobody is logged in.
     */
    public static User getLoginUser(Context context) {
        String json = prefs(context).getString(KEY_USER, null);
        return json == null ? null : new Gson().fromJson(json, User.class);
    }

    public static String getUserId(Context context) {
        User user = getLoginUser(context);
        return user == null ? "" : user.getUserId();
    }

    public static String getUserName(Context context) {
        User user = getLoginUser(context);
        return user == null ? "" : user.getName();
    }

    public static String getBalance(Context context) {
        User user = getLoginUser(context);
        return user == null || user.getBalance() == null ? "0" : user.getBalance();
    }

    public static double getBalanceDouble(Context context) {
        try {
            return Double.parseDouble(getBalance(context));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static void updateBalance(Context context, String balance) {
        User user = getLoginUser(context);
        if (user != null) {
            user.setBalance(balance);
            saveUserDetailFull(context, user);
        }
    }

    /**
     * Forgets the user and the PIN.
     */
    public static void logoutPref(Context context) {
        prefs(context).edit().remove(KEY_USER).remove("security_pin").apply();
    }

    public static String getStringPreferences(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static void saveStringPreferences(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void saveAppSettings(Context context, ResGetSettings settings) {
        prefs(context).edit().putString(KEY_SETTINGS, new Gson().toJson(settings)).apply();
    }

    /**
     * The saved settings; before the first fetch, settings with empty values.
     */
    public static ResGetSettings getAppSettings(Context context) {
        return new Gson().fromJson(prefs(context).getString(KEY_SETTINGS, "{}"), ResGetSettings.class);
    }

    public static String getDepositMessage(Context context) {
        return getAppSettings(context).getDeposit_message();
    }

    public static boolean isBetActive(Context context) {
        return getAppSettings(context).isBetting_open();
    }

    /**
     * The number in value, or 0 when it is not a whole number.
     */
    public static int parseIntegerValue(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * Hex MD5 digest of value, 32 characters.
     */
    public static String md5(String value) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(value).getBytes());
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            return value;
        }
    }

    /**
     * The date part of a server time "yyyy-MM-dd HH:mm:ss", e.g. "05 Mar 2024".
     */
    public static String getFormattedDate(String dateTime) {
        return reformat(dateTime, SERVER_DATE_TIME, "dd MMM yyyy");
    }

    /**
     * The time part of a server time "yyyy-MM-dd HH:mm:ss", e.g. "02:30 PM".
     */
    public static String getBidTime(String dateTime) {
        return reformat(dateTime, SERVER_DATE_TIME, "hh:mm a");
    }

    /**
     * A date given in pattern, shown as e.g. "05 Mar 2024".
     */
    public static String convertDateFormat(String date, String pattern) {
        return reformat(date, pattern, "dd MMM yyyy");
    }

    private static String reformat(String value, String from, String to) {
        if (value == null) {
            return "";
        }
        try {
            Date date = new SimpleDateFormat(from, Locale.ENGLISH).parse(value);
            return new SimpleDateFormat(to, Locale.ENGLISH).format(date);
        } catch (ParseException e) {
            return value;
        }
    }

    public static String deviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void dialogNoInternet(Context context) {
        new AlertDialog.Builder(context)
                .setTitle("No Internet Connection")
                .setMessage("Please check your internet connection and try again.")
                .setPositiveButton("OK", null)
                .show();
    }

    /**
     * The success dialog of BaseActivity.showSuccessDialog; context is the screen showing it.
     */
    public static void dialogSuccess(Context context, String message) {
        ((BaseActivity) context).showSuccessDialog(message);
    }

    /**
     * Opens a WhatsApp chat with number, asking for a PIN reset.
     */
    public static void chatForgotPin(Context context, String number) {
        Uri uri = Uri.parse("https://wa.me/" + number + "?text=" + Uri.encode("Hello, I forgot my PIN. Please help me reset it."));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Shows count on the badge view by NumberBadge's rules: hidden at 0, "+99" above 99, smaller
     * text for more digits.
     */
    public static void setupBadge(TextView badgeView, int count) {
        if (badgeView == null) {
            return;
        }
        NumberBadge badge = new NumberBadge(count, badgeView.getTextColors(), 0);
        badgeView.setVisibility(badge.getVisibility());
        badgeView.setText(badge.getCount());
        badgeView.setTextSize(badge.getTextSize());
    }
}
