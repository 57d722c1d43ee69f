/*
 * Connects the twelve bet-type button fields of SelectGameActivity to views in its layout, and
 * later clears them. There are two constructors: one searches the activity's whole window, the
 * other searches a given root view.
 */
package com.prisaren.games.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisaren.games.R;

public class SelectGameActivity_ViewBinding implements Unbinder {
  private SelectGameActivity target;

  public SelectGameActivity_ViewBinding(SelectGameActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public SelectGameActivity_ViewBinding(SelectGameActivity target, View source) {
    this.target = target;

    // findRequiredView throws an error that names the quoted field when the id is absent from the
    // layout, so a missing button fails here instead of leaving a null field.
    target.btnSingleDigit = Utils.findRequiredView(source, R.id.btnSingleDigit, "field 'btnSingleDigit'");
    target.btnJodiDigit = Utils.findRequiredView(source, R.id.btnJodiDigit, "field 'btnJodiDigit'");
    target.btnSinglePana = Utils.findRequiredView(source, R.id.btnSinglePana, "field 'btnSinglePana'");
    target.btnDoublePana = Utils.findRequiredView(source, R.id.btnDoublePana, "field 'btnDoublePana'");
    target.btnGroupJodi = Utils.findRequiredView(source, R.id.btnGroupJodi, "field 'btnGroupJodi'");
    target.btnTriplePana = Utils.findRequiredView(source, R.id.btnTriplePana, "field 'btnTriplePana'");
    target.btnHalfSangam = Utils.findRequiredView(source, R.id.btnHalfSangam, "field 'btnHalfSangam'");
    target.btnFullSangam = Utils.findRequiredView(source, R.id.btnFullSangam, "field 'btnFullSangam'");
    target.btnSP = Utils.findRequiredView(source, R.id.btnSP, "field 'btnSP'");
    target.btnDp = Utils.findRequiredView(source, R.id.btnDp, "field 'btnDp'");
    target.btnCP = Utils.findRequiredView(source, R.id.btnCP, "field 'btnCP'");
    target.btnDoubleCP = Utils.findRequiredView(source, R.id.btnDoubleCP, "field 'btnDoubleCP'");
  }

  @Override
  public void unbind() {
    // The stored target is cleared before the fields, so a second call to unbind throws
    // IllegalStateException. Setting each of the twelve fields to null lets the activity drop its
    // references to the views.
    SelectGameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSingleDigit = null;
    target.btnJodiDigit = null;
    target.btnSinglePana = null;
    target.btnDoublePana = null;
    target.btnGroupJodi = null;
    target.btnTriplePana = null;
    target.btnHalfSangam = null;
    target.btnFullSangam = null;
    target.btnSP = null;
    target.btnDp = null;
    target.btnCP = null;
    target.btnDoubleCP = null;
  }
}
