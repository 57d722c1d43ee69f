/*
 * Binds PlaceBidJackpot's view fields to views found by ID under a root view and releases them on
 * unbind. Compared with the other place-bid bindings, it adds the jackpot and jor-bejor
 * containers, the left and right digit inputs and the odd and even number checkboxes. The
 * one-argument constructor searches the window's decor view. The two-argument constructor assigns
 * every field at once. unbind is single-use and throws if called again.
 */
package com.prisaren.games.activities;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisaren.games.R;

public class PlaceBidJackpot_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it to detect a repeated call.
   */
  private PlaceBidJackpot target;

  public PlaceBidJackpot_ViewBinding(PlaceBidJackpot target) {
    // The decor view is the root, so any view in the window content can be found.
    this(target, target.getWindow().getDecorView());
  }

  public PlaceBidJackpot_ViewBinding(PlaceBidJackpot target, View source) {
    this.target = target;

    // Plain findRequiredView leaves these fields typed as View; a missing ID stops construction
    // with a message naming the field.
    target.viewSangam = Utils.findRequiredView(source, R.id.viewSangam, "field 'viewSangam'");
    target.viewJackpot = Utils.findRequiredView(source, R.id.viewJackpot, "field 'viewJackpot'");
    target.viewNormal = Utils.findRequiredView(source, R.id.viewNormal, "field 'viewNormal'");
    target.viewJorBejor = Utils.findRequiredView(source, R.id.viewJorBejor, "field 'viewJorBejor'");
    // These lookups cast to AutoCompleteTextView, so the layout must declare these IDs with that
    // widget type or binding fails.
    target.etLeftDigit = Utils.findRequiredViewAsType(source, R.id.etLeftDigit, "field 'etLeftDigit'", AutoCompleteTextView.class);
    target.etRightDigit = Utils.findRequiredViewAsType(source, R.id.etRightDigit, "field 'etRightDigit'", AutoCompleteTextView.class);
    target.btnSangamType = Utils.findRequiredView(source, R.id.btnSangamType, "field 'btnSangamType'");
    target.tvSangamType = Utils.findRequiredViewAsType(source, R.id.tvSangamType, "field 'tvSangamType'", TextView.class);
    target.tvSangam1 = Utils.findRequiredViewAsType(source, R.id.tvSangam1, "field 'tvSangam1'", TextView.class);
    target.tvSangam2 = Utils.findRequiredViewAsType(source, R.id.tvSangam2, "field 'tvSangam2'", TextView.class);
    target.etSangam1 = Utils.findRequiredViewAsType(source, R.id.etSangam1, "field 'etSangam1'", AutoCompleteTextView.class);
    target.etSangam2 = Utils.findRequiredViewAsType(source, R.id.etSangam2, "field 'etSangam2'", AutoCompleteTextView.class);
    target.etDigit = Utils.findRequiredViewAsType(source, R.id.etDigit, "field 'etDigit'", AutoCompleteTextView.class);
    target.etPoints = Utils.findRequiredViewAsType(source, R.id.etPoints, "field 'etPoints'", EditText.class);
    target.btnSelectDate = Utils.findRequiredView(source, R.id.btnSelectDate, "field 'btnSelectDate'");
    target.btnGameType = Utils.findRequiredView(source, R.id.btnGameType, "field 'btnGameType'");
    target.tvGameType = Utils.findRequiredViewAsType(source, R.id.tvGameType, "field 'tvGameType'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    // The two checkboxes are bound with the CheckBox type, so the activity can read their checked
    // state directly.
    target.cbOddNumbers = Utils.findRequiredViewAsType(source, R.id.cbOddNumbers, "field 'cbOddNumbers'", CheckBox.class);
    target.cbEvenNumbers = Utils.findRequiredViewAsType(source, R.id.cbEvenNumbers, "field 'cbEvenNumbers'", CheckBox.class);
  }

  @Override
  public void unbind() {
    PlaceBidJackpot target = this.target;
    // A second unbind throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the guard above catches any later call even if clearing the fields is
    // interrupted.
    this.target = null;

    // Every field assigned in the constructor is nulled here, including the checkboxes, so the
    // activity keeps no view references after unbinding.
    target.viewSangam = null;
    target.viewJackpot = null;
    target.viewNormal = null;
    target.viewJorBejor = null;
    target.etLeftDigit = null;
    target.etRightDigit = null;
    target.btnSangamType = null;
    target.tvSangamType = null;
    target.tvSangam1 = null;
    target.tvSangam2 = null;
    target.etSangam1 = null;
    target.etSangam2 = null;
    target.etDigit = null;
    target.etPoints = null;
    target.btnSelectDate = null;
    target.btnGameType = null;
    target.tvGameType = null;
    target.tvDate = null;
    target.tvTotal = null;
    target.cbOddNumbers = null;
    target.cbEvenNumbers = null;
  }
}
