/*
 * Profile menu of eight bound buttons. Six of them open screens through explicit intents: profile,
 * settings, notice board, change PIN, change password and game rates. Log-out clears the stored
 * login through Util.logoutPref, finishes the host activity and opens FrontLogin. onCreateView
 * binds the views and then sets every listener.
 */
package com.prisaren.games.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prisaren.games.R;
import com.prisaren.games.Utils.Util;
import com.prisaren.games.activities.ChangePasswordActivity;
import com.prisaren.games.activities.ChangePinActivity;
import com.prisaren.games.activities.FrontLogin;
import com.prisaren.games.activities.GameRatesActivity;
import com.prisaren.games.activities.MyProfile;
import com.prisaren.games.activities.NoticeBoardActivity;
import com.prisaren.games.activities.SettingsActivity;

public class FragProfile extends BaseFragment {

    @BindView(R.id.btnMyProfile)
    View btnMyProfile;

    @BindView(R.id.btnSettings)
    View btnSettings;

    @BindView(R.id.btnNoticeBoard)
    View btnNoticeBoard;

    @BindView(R.id.btnChangePin)
    View btnChangePin;

    @BindView(R.id.btnChangePass)
    View btnChangePass;

    @BindView(R.id.btnHowToPlay)
    View btnHowToPlay;

    @BindView(R.id.btnGameRates)
    View btnGameRates;

    @BindView(R.id.btnLogOut)
    View btnLogOut;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.frag_profile, container, false);

        // Binding must come before the listeners below, because each one uses a bound field.
        ButterKnife.bind(this , fragmentView);

        btnMyProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each of these intents targets a fixed activity and carries no extras.
                Intent intent = new Intent(getActivity(), MyProfile.class);
                startActivity(intent);
            }
        });

        btnSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SettingsActivity.class);
                startActivity(intent);
            }
        });

        btnNoticeBoard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), NoticeBoardActivity.class);
                startActivity(intent);
            }
        });


        btnChangePin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ChangePinActivity.class);
                startActivity(intent);
            }
        });

        btnChangePass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ChangePasswordActivity.class);
                startActivity(intent);
            }
        });

        btnHowToPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(""));
            }
        });

        btnGameRates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the game rates screen with no extras.
                Intent intent = new Intent(getActivity(), GameRatesActivity.class);
                startActivity(intent);
            }
        });
        btnLogOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login data is cleared before leaving, so FrontLogin starts without the previous
                // session's preferences.
                Util.logoutPref(getActivity());
                // finish only asks the activity to close, so the fragment is still attached and
                // the startActivity call on the next line still has an activity.
                getActivity().finish();
                startActivity(new Intent(getActivity(), FrontLogin.class));
            }
        });
        return fragmentView;

    }
}
