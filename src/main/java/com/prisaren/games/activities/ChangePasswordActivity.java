/*
 * Lets the logged-in user change their password. The submit button checks that all three fields
 * are filled and that the two new entries match. Only then does changePassword send the user id
 * and the old and new passwords to the server. Only a true status overwrites the password in the
 * stored user and closes the screen. Each successful response's message is shown as a toast, and a
 * network failure is only logged.
 */
package com.prisaren.games.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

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
 * Changes the password on the server, which checks the old one. The stored user keeps the new
 * password, since the PIN login sends it.
 */
public class ChangePasswordActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        final EditText etOldPassword = findViewById(R.id.etOldPassword);
        final EditText etNewPassword = findViewById(R.id.etNewPassword);
        final EditText etConfirmPassword = findViewById(R.id.etConfirmPassword);

        findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String oldPassword = etOldPassword.getText().toString();
                String newPassword = etNewPassword.getText().toString();
                String confirmPassword = etConfirmPassword.getText().toString();
                // Lengths are checked without trimming, so spaces count as input; the match check
                // below is exact, with case and spaces included.
                if (oldPassword.length() == 0 || newPassword.length() == 0 || confirmPassword.length() == 0) {
                    showToast("Please fill in all fields!");
                } else if (!newPassword.equals(confirmPassword)) {
                    showToast("New password and confirm password do not match!");
                } else {
                    // The old password is not compared locally; the server decides whether it is
                    // right and says so in its message.
                    changePassword(oldPassword, newPassword);
                }
            }
        });
    }

    private void changePassword(String oldPassword, final String newPassword) {
        showLoading();
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // The user id comes from the stored login; with no stored user, Util.getUserId sends an
        // empty string.
        Call<Result> call = apiService.changePassword(Util.getUserId(this), oldPassword, newPassword);
        call.enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                hideLoading();
                // On an HTTP error, or on a false status, the screen stays open with the fields
                // still filled, so the user can try again.
                if (response.isSuccessful()) {
                    showToast(response.body().getMsg());
                    if (response.body().getStatus()) {
                        // The stored user is reloaded and saved again with only the password
                        // changed, so its other saved fields, such as the balance, are kept.
                        User user = Util.getLoginUser(ChangePasswordActivity.this);
                        user.setPassword(newPassword);
                        Util.saveUserDetailFull(ChangePasswordActivity.this, user);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                hideLoading();
                Log.e("CallApi", t.toString());
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu selection, including the up arrow enabled in onCreate, is treated as back.
        onBackPressed();
        return true;
    }
}
