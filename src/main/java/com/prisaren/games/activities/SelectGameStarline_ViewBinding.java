/*
 * Connects the nine button fields of SelectGameStarline to views in its layout and releases them
 * when unbinding.
 */
package com.prisaren.games.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisaren.games.R;

public class SelectGameStarline_ViewBinding implements Unbinder {
  private SelectGameStarline target;

  public SelectGameStarline_ViewBinding(SelectGameStarline target) {
    // Looks the views up from the window's decor view, so the content view must already be in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  public SelectGameStarline_ViewBinding(SelectGameStarline target, View source) {
    this.target = target;

    // A missing id makes findRequiredView throw with the quoted field name, so the starline layout
    // has to contain every one of these nine buttons.
    target.btnSingleDigit = Utils.findRequiredView(source, R.id.btnSingleDigit, "field 'btnSingleDigit'");
    target.btnSinglePana = Utils.findRequiredView(source, R.id.btnSinglePana, "field 'btnSinglePana'");
    target.btnDoublePana = Utils.findRequiredView(source, R.id.btnDoublePana, "field 'btnDoublePana'");
    target.btnTriplePana = Utils.findRequiredView(source, R.id.btnTriplePana, "field 'btnTriplePana'");
    target.btnCP = Utils.findRequiredView(source, R.id.btnCP, "field 'btnCP'");
    target.btnDoubleCP = Utils.findRequiredView(source, R.id.btnDoubleCP, "field 'btnDoubleCP'");
    target.btnJorBejor = Utils.findRequiredView(source, R.id.btnJorBejor, "field 'btnJorBejor'");
    target.btnSpDpTp = Utils.findRequiredView(source, R.id.btnSpDpTp, "field 'btnSpDpTp'");
    target.btnPanelGroup = Utils.findRequiredView(source, R.id.btnPanelGroup, "field 'btnPanelGroup'");
  }

  @Override
  public void unbind() {
    // Clearing the target first makes a second unbind throw IllegalStateException. Setting the
    // nine fields to null afterwards stops the activity from holding its views.
    SelectGameStarline target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSingleDigit = null;
    target.btnSinglePana = null;
    target.btnDoublePana = null;
    target.btnTriplePana = null;
    target.btnCP = null;
    target.btnDoubleCP = null;
    target.btnJorBejor = null;
    target.btnSpDpTp = null;
    target.btnPanelGroup = null;
  }
}
