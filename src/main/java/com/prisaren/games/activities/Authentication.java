/*
 * Runs the PIN unlock screen: it greets the saved user, and when the entered PIN equals the stored
 * security_pin it logs in again with the saved mobile number and password, saves the returned user
 * and opens MainActivity. Links lead to the full login screen and to a forgot-PIN flow that
 * fetches app settings and opens a chat with the number they carry. On start it also asks the
 * server for the latest version code and, when the installed build is older, shows a blocking
 * dialog that downloads the APK into the public Downloads folder and hands it to the package
 * installer.
 */
package com.prisaren.games.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.google.gson.Gson;
import com.prisaren.games.BuildConfig;
import com.prisaren.games.R;
import com.prisaren.games.Utils.Util;
import com.prisaren.games.models.Result;
import com.prisaren.games.models.User;
import com.prisaren.games.models.response.ResGetAppVersion;
import com.prisaren.games.models.response.ResGetSettings;
import com.prisaren.games.rest.ApiClient;
import com.prisaren.games.rest.ApiInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Authentication extends BaseActivity {

    @BindView(R.id.tvHelloMsg)
    TextView tvHelloMsg;
    @BindView(R.id.txtForgot)
    View txtForgot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication);
        // Binding has to follow setContentView, since the generated binder looks the views up in
        // the window's decor view; until then tvHelloMsg and txtForgot are null.
        ButterKnife.bind(this);

        tvHelloMsg.setText("Hello " + Util.getUserName(this) + "!");

        PinEntryEditText pinEntry = findViewById(R.id.txt_pin_entry1);
        // Guarded because findViewById returns null when the layout has no view with this id.
        if (pinEntry != null) {
            pinEntry.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
                @Override
                public void onPinEntered(CharSequence pin) {
                    // A PIN that was never stored reads as "", and the entered PIN has to match it
                    // exactly before any network call is made.
                    String curr_pin = Util.getStringPreferences(Authentication.this, "security_pin", "");
                    if (pin.toString().equals(curr_pin)) {
                        User user = Util.getLoginUser(Authentication.this);
                        if(user != null){
                            String mobile = user.getMobile();
                            String password = user.getPassword();
                            // Only a saved user with both mobile and password non-empty is logged
                            // in silently; otherwise a toast asks for the mobile-and-password
                            // login.
                            if(!mobile.equals("") && !password.equals("")){
                                if(Util.isConnected(Authentication.this)){
                                    loginUser(mobile, password);
                                }else{
                                    Toast.makeText(getApplicationContext(), "No Internet Connection!!", Toast.LENGTH_LONG).show();
                                }
                            }else{
                                Toast.makeText(getApplicationContext(), "There is some problem in fetching details. Please login using Mobile Number and Password!", Toast.LENGTH_LONG).show();
                            }
                        }else{
                            Toast.makeText(getApplicationContext(), "There is some problem in fetching details. Please login using Mobile Number and Password!", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(Authentication.this, "Wrong PIN entered!", Toast.LENGTH_SHORT).show();
                        // Clearing the boxes lets the user type every digit again, and the
                        // listener fires on the next complete entry.
                        pinEntry.setText(null);
                    }
                }
            });
        }

        TextView txt_sign_up = findViewById(R.id.txtsign_up);
        txt_sign_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToLogin();
            }
        });

        txtForgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forgotPin();
            }
        });

        TextView tvCurrentVersion = findViewById(R.id.tvCurrentVersion);
        tvCurrentVersion.setText("Ver " + BuildConfig.VERSION_NAME);
        getAppVersion();
    }

    /**
     * finish comes first so this screen leaves the back stack; FLAG_ACTIVITY_REORDER_TO_FRONT
     * brings forward a FrontLogin already in the task instead of creating another.
     */
    private void goToLogin(){
        Authentication.this.finish();
        Intent intUp = new Intent(this, FrontLogin.class);
        intUp.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intUp);
    }

    /**
     * Sends the saved credentials plus this device's ID; the progress dialog cannot be cancelled
     * and is dismissed in both callbacks, so the screen stays blocked until the call ends.
     */
    private void loginUser(String mobile, String password) {
        final ProgressDialog loading = ProgressDialog.show(this, "", "Please wait...", false, false);
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);
        Call<Result> call = apiService.userLogin(mobile, password, Util.deviceId(Authentication.this));
        call.enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                loading.dismiss();
                int statusCode = response.code();
                String res = response.message();
                Log.d("res", statusCode + " , " + res);
                // A non-2xx HTTP code gets a generic message, while a 2xx body with status false
                // shows the server's own msg.
                if (!response.isSuccessful()) {
                    Toast.makeText(Authentication.this, "Something went wrong, please try again!", Toast.LENGTH_LONG).show();
                } else if (response.body().getStatus()) {
                    Log.d("response.body()", " " + new Gson().toJson(response.body()));
                    User user = response.body().getUser();
                    // The password is put back onto the returned user before saving, because the
                    // next PIN unlock reads it from the saved user to log in again.
                    user.setPassword(password);
                    Util.saveUserDetailFull(Authentication.this, user);
                    // Finishing before starting MainActivity keeps the PIN screen out of the back
                    // stack.
                    Authentication.this.finish();
                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                } else {
                    Toast.makeText(Authentication.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                // Log error here since request failed
                loading.dismiss();
                Log.e("Authentication", t.toString());
                Toast.makeText(Authentication.this, "Something went wrong, please try again!", Toast.LENGTH_LONG).show();
            }
        });
    }



    /**
     * No progress is shown; on success the settings are saved first and a chat is then opened with
     * their whatsapp number, and on failure only a log line is written.
     */
    private void forgotPin(){
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);
        Call<ResGetSettings> call = apiService.getSettings(Util.getUserId(Authentication.this));
        call.enqueue(new Callback<ResGetSettings>() {
            @Override
            public void onResponse(Call<ResGetSettings> call, Response<ResGetSettings> response) {
                if (response.isSuccessful() && response.body().getStatus()) {
                    Util.saveAppSettings(Authentication.this, response.body());
                    Util.chatForgotPin(Authentication.this, response.body().getWhatsapp_number());
                }
            }

            @Override
            public void onFailure(Call<ResGetSettings> call, Throwable t) {
                // Log error here since request failed
                Log.e("CallApi", t.toString());
            }
        });
    }


    /**
     * The loading indicator stays up until either callback hides it.
     */
    private void getAppVersion(){
        showLoading();
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);
        Call<ResGetAppVersion> call = apiService.getAppVersion();
        Log.d("GetSettings"," data : Calling Get App Version");
        call.enqueue(new Callback<ResGetAppVersion>() {
            @Override
            public void onResponse(Call<ResGetAppVersion> call, Response<ResGetAppVersion> response) {
                int statusCode = response.code();
                hideLoading();
                Log.d("resGetSettings", statusCode + " data : " +  new Gson().toJson(response.body()));
                if (response.isSuccessful() && response.body().getStatus()) {
                    int versionNum = BuildConfig.VERSION_CODE;
                    // Compares integer version codes, not names: with VERSION_CODE 1, a server
                    // app_version of 2 opens the update dialog, while 1 or 0 only logs.
                    if(versionNum < response.body().getApp_version()){
                        showUpdateDialog(response.body().getApk_file());
                    }else{
                        Log.d("AppVersion", "Version up to date");
                    }
                }
            }

            @Override
            public void onFailure(Call<ResGetAppVersion> call, Throwable t) {
                Log.e("CallApi", t.toString());
                hideLoading();
            }
        });
    }


    /**
     * Back presses and outside touches cannot dismiss the dialog; only btnClose closes it, and
     * btnOk either installs an APK already in Downloads or downloads it first.
     */
    public void showUpdateDialog(final String filePth) {
        View promptView = LayoutInflater.from(this).inflate(R.layout.dialog_app_version, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setView(promptView);

        final View btnClose = promptView.findViewById(R.id.btnClose);
        final Button btnOk = promptView.findViewById(R.id.btnOk);
        final TextView tvMessage = promptView.findViewById(R.id.tvMessage);
        final TextView tvProgress = promptView.findViewById(R.id.tvProgress);
        final ProgressBar bar = promptView.findViewById(R.id.progressDownload);

        tvMessage.setText("You are using an older version of our App. Kindly update the App to continue.");

        final AlertDialog updateDialog = alert.create();
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.setCancelable(false);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDialog.dismiss();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The server path is appended under uploads/, and its last segment names the local
                // file, e.g. "apk/app-v2.apk" becomes Downloads/app-v2.apk.
                String fileUrl = ApiClient.getBaseUrl() + "uploads/" + filePth;
                Log.d("fileUrl", "" + fileUrl);
                Uri downloadUri = Uri.parse(fileUrl);
                String fileName= downloadUri.getLastPathSegment();

                Log.d("fileName", "" + fileName);
                String destPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/" + fileName;
                String PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/";
                File dir = new File(PATH);
                // mkdir creates only the final folder, so its parent must already exist.
                if (!dir.exists()) {
                    dir.mkdir();
                }

                File file1 = new File(destPath);
                // Any file already saved under this name goes straight to the installer without
                // downloading again.
                if(file1.exists()){
                    installNewVersion(file1);
                    btnOk.setText("Installing..");
                }else{
                    btnOk.setText("Downlaoding..");
                    downloadNewVersion(fileUrl, file1, tvProgress, bar);
                }
            }
        });

        updateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        updateDialog.show();
    }


    /**
     * Downloads fileUrl into file off the main thread, showing the progress, then asks to install
     * it. A failed download leaves no partial file behind.
     */
    void downloadNewVersion(final String fileUrl, final File file, final TextView tvProgress, final ProgressBar bar) {
        tvProgress.setVisibility(View.VISIBLE);
        bar.setVisibility(View.VISIBLE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The call runs synchronously on this worker thread; try-with-resources closes the
                // response on every path, and a non-2xx code becomes an IOException so it takes
                // the same failure path as a network error.
                try (okhttp3.Response response = new OkHttpClient().newCall(new Request.Builder().url(fileUrl).build()).execute()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // contentLength is -1 when the server sends no length, in which case the
                    // progress stays at 0% until the install step.
                    long total = response.body().contentLength();
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        long done = 0;
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            // done is a long, so done * 100 does not overflow on large files; e.g.
                            // 4,194,304 of 8,388,608 bytes gives 50.
                            final int percent = total > 0 ? (int) (done * 100 / total) : 0;
                            // Views may only be changed on the UI thread, so each chunk posts its
                            // own update carrying a final copy of percent.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    bar.setProgress(percent);
                                    tvProgress.setText(percent + "%");
                                }
                            });
                        }
                    }
                    // Posted only after the inner try has closed the FileOutputStream, so the
                    // installer sees the whole file.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            installNewVersion(file);
                        }
                    });
                } catch (IOException e) {
                    Log.e("downloadNewVersion", e.toString());
                    // Needed because btnOk installs any file already at this path; without the
                    // delete, a retry would hand a truncated APK to the installer.
                    file.delete();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvProgress.setText("Download failed. Please try again.");
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Turns the URI's path into a File and then takes the same two branches as
     * installNewVersion(File).
     */
    void installNewVersion(Uri uri){
        File outputFile = new File(uri.getPath());
        Log.d("outputFile", "" + outputFile.getAbsolutePath());
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            outputFile.setReadable(true, false);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(outputFile), "application/vnd.android.package-archive");
            // Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK,
            // which the flags above include.
            getApplicationContext().startActivity(intent);
        }else{
            Intent promptInstall = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(FileProvider.getUriForFile(
                            this, this.getPackageName() + ".provider",
                            outputFile), "application/vnd.android.package-archive")
                    .setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(promptInstall);
        }
    }


    void installNewVersion(File outputFile){
        Log.d("outputFile", "" + outputFile.getAbsolutePath());
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            outputFile.setReadable(true, false);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(outputFile), "application/vnd.android.package-archive");
            getApplicationContext().startActivity(intent);
        }else{
            Intent promptInstall = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(FileProvider.getUriForFile(
                            this, this.getPackageName() + ".provider",
                            outputFile), "application/vnd.android.package-archive")
                    .setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(promptInstall);
        }
    }
}
