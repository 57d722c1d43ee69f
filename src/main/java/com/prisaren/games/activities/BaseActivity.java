/*
 * Shared base for the app's screens. The loading and toast helpers forward to the BaseApplication
 * singleton, and every resume checks connectivity. Two more helpers swap a fragment into
 * frame_container and show a one-message confirmation dialog.
 */
package com.prisaren.games.activities;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.prisaren.games.R;
import com.prisaren.games.Utils.Util;
import com.prisaren.games.application.BaseApplication;

public class BaseActivity extends AppCompatActivity {

    public int REQ_CODE_FINISH = 18;


    /**
     * Hands this activity to the application singleton as the context for the indicator;
     * hideLoading below closes it without passing any context.
     */
    public void showLoading(){
        BaseApplication.getInstance().showLoading(this);
    }

    public void hideLoading(){
        BaseApplication.getInstance().hideLoading();
    }

    public void showToast(String message){
        BaseApplication.getInstance().showToast(this,message);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first start, so coming back to the screen without a
        // network shows the no-internet dialog again.
        if(!Util.isConnected(this)){
            Util.dialogNoInternet(this);
        }
    }

    /**
     * Replaces whatever fragment is in frame_container. With isBackStack true, the back button
     * restores the previous fragment, and every entry uses the same name, "tag". isBackStack is a
     * boxed Boolean, so passing null throws when it is unboxed.
     */
    public void loadFragment(Fragment fragment, Boolean isBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_container, fragment);
        if(isBackStack){
            transaction.addToBackStack("tag");
        }
        transaction.commit();
    }

    public void showSuccessDialog(String message) {
        LayoutInflater li = LayoutInflater.from(this);
        View promptView = li.inflate(R.layout.dialog_confirmation, null);
        final AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setView(promptView);

        View btnClose = promptView.findViewById(R.id.btnClose);
        View btnOk = promptView.findViewById(R.id.btnOk);
        TextView tvMessage = promptView.findViewById(R.id.tvMessage);
        tvMessage.setText(message);
        final AlertDialog alert1 = alert.create();
        // Only touches outside the dialog are ignored; the Close and OK buttons below both just
        // dismiss it.
        alert1.setCanceledOnTouchOutside(false);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert1.dismiss();

            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert1.dismiss();

            }
        });
        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        alert1.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alert1.show();
    }
}
