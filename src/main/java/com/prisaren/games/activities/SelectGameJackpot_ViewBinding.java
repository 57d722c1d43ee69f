/*
 * Connects the nine button fields of SelectGameJackpot to views in its layout and clears them
 * again when unbinding.
 */
package com.prisaren.games.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisaren.games.R;

public class SelectGameJackpot_ViewBinding implements Unbinder {
  private SelectGameJackpot target;

  public SelectGameJackpot_ViewBinding(SelectGameJackpot target) {
    // The decor view becomes the root for every lookup, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public SelectGameJackpot_ViewBinding(SelectGameJackpot target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name when its id is missing, so a layout without
    // any one of the nine buttons fails at bind time rather than on a later click.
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
    // The target is cleared first, so a repeated unbind throws IllegalStateException. Each of the
    // nine fields is then set to null so that the activity no longer holds its views.
    SelectGameJackpot target = this.target;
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
