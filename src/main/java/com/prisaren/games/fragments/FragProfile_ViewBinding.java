/*
 * Connects FragProfile's eight button fields to views in the inflated layout, and clears all of
 * them on unbind. The constructor fills every field at once; unbind can run only once for each
 * binding.
 */
package com.prisaren.games.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisaren.games.R;

public class FragProfile_ViewBinding implements Unbinder {
  private FragProfile target;

  public FragProfile_ViewBinding(FragProfile target, View source) {
    this.target = target;

    // findRequiredView fails with an error naming the field if the layout lacks that id, so all
    // eight ids must exist in the layout.
    target.btnMyProfile = Utils.findRequiredView(source, R.id.btnMyProfile, "field 'btnMyProfile'");
    target.btnSettings = Utils.findRequiredView(source, R.id.btnSettings, "field 'btnSettings'");
    target.btnNoticeBoard = Utils.findRequiredView(source, R.id.btnNoticeBoard, "field 'btnNoticeBoard'");
    target.btnChangePin = Utils.findRequiredView(source, R.id.btnChangePin, "field 'btnChangePin'");
    target.btnChangePass = Utils.findRequiredView(source, R.id.btnChangePass, "field 'btnChangePass'");
    target.btnHowToPlay = Utils.findRequiredView(source, R.id.btnHowToPlay, "field 'btnHowToPlay'");
    target.btnGameRates = Utils.findRequiredView(source, R.id.btnGameRates, "field 'btnGameRates'");
    target.btnLogOut = Utils.findRequiredView(source, R.id.btnLogOut, "field 'btnLogOut'");
  }

  @Override
  public void unbind() {
    FragProfile target = this.target;
    // target is nulled on the first unbind, so a repeated call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the fragment's references to the views.
    target.btnMyProfile = null;
    target.btnSettings = null;
    target.btnNoticeBoard = null;
    target.btnChangePin = null;
    target.btnChangePass = null;
    target.btnHowToPlay = null;
    target.btnGameRates = null;
    target.btnLogOut = null;
  }
}
