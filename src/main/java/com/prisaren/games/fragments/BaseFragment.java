package com.prisaren.games.fragments;

import androidx.fragment.app.Fragment;

import com.prisaren.games.application.BaseApplication;

/**
 * Base for fragments sharing the app-wide loading indicator and toast, as BaseActivity does.
 */
public class BaseFragment extends Fragment {

    public void showLoading() {
        BaseApplication.getInstance().showLoading(getActivity());
    }

    public void hideLoading() {
        BaseApplication.getInstance().hideLoading();
    }

    public void showToast(String message) {
        BaseApplication.getInstance().showToast(getActivity(), message);
    }
}
