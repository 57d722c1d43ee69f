/*
 * Logs a user in with mobile number and password and sets the PIN. The login button checks the
 * fields in order and shows the first problem as a toast. It calls the server only when the device
 * reports a connection. The server gets the mobile, the password and the device's Android ID. On a
 * true status, the returned user is stored with the typed password, the PIN is saved under
 * security_pin, and the main screen replaces this one.
 */
package com.prisaren.games.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.prisaren.games.R;
import com.prisaren.games.Utils.Util;
import com.prisaren.games.models.Result;
import com.prisaren.games.models.User;
import com.prisaren.games.rest.ApiClient;
import com.prisaren.games.rest.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Login with mobile number and password; the 4-digit PIN chosen here unlocks the app later on the
 * PIN screen.
 */
public class FrontLogin extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_front_login);

        final EditText etMobile = findViewById(R.id.etMobile);
        final EditText etPassword = findViewById(R.id.etPassword);
        final EditText etPin = findViewById(R.id.etPin);

        findViewById(R.id.btnLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String mobile = etMobile.getText().toString().trim();
                String password = etPassword.getText().toString();
                String pin = etPin.getText().toString().trim();
                // The checks stop at the first failure: mobile, then password, then the PIN's
                // length, then connectivity. Only the PIN's length is checked here.
                if (mobile.length() == 0) {
                    Toast.makeText(FrontLogin.this, "Please enter Mobile Number!", Toast.LENGTH_LONG).show();
                } else if (password.length() == 0) {
                    Toast.makeText(FrontLogin.this, "Please enter Password!", Toast.LENGTH_LONG).show();
                } else if (pin.length() != 4) {
                    Toast.makeText(FrontLogin.this, "Please enter a 4-digit PIN!", Toast.LENGTH_LONG).show();
                } else if (!Util.isConnected(FrontLogin.this)) {
                    Toast.makeText(FrontLogin.this, "No Internet Connection!!", Toast.LENGTH_LONG).show();
                } else {
                    loginUser(mobile, password, pin);
                }
            }
        });
    }

    private void loginUser(final String mobile, final String password, final String pin) {
        showLoading();
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<Result> call = apiService.userLogin(mobile, password, Util.deviceId(this));
        call.enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                hideLoading();
                // An HTTP error leaves the form as it was and shows no message.
                if (!response.isSuccessful()) {
                    return;
                }
                if (response.body().getStatus()) {
                    User user = response.body().getUser();
                    // The typed password overwrites whatever the returned user held, because later
                    // PIN logins send it from the stored user.
                    user.setPassword(password);
                    Util.saveUserDetailFull(FrontLogin.this, user);
                    // The PIN is kept in the same preferences file, and Util.logoutPref removes it
                    // together with the user.
                    Util.saveStringPreferences(FrontLogin.this, "security_pin", pin);
                    // Finishing takes the login form off the back stack, so going back from
                    // MainActivity does not return here.
                    finish();
                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                } else {
                    // A false status shows the server's message and keeps the typed values for
                    // another try.
                    Toast.makeText(FrontLogin.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                hideLoading();
                Log.e("FrontLogin", t.toString());
            }
        });
    }
}
