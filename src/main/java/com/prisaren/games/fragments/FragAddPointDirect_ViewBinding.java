/*
 * Binds eight views from the deposit layout into FragAddPointDirect's fields and clears them again
 * on unbind. The constructor must get the fragment's inflated view, and unbind may run only once
 * per binding.
 */
package com.prisaren.games.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisaren.games.R;

/**
 * Binds the deposit form's eight fields. findRequiredView throws if fragment_add_point_direct lacks
 * any of these ids.
 */
public class FragAddPointDirect_ViewBinding implements Unbinder {
  private FragAddPointDirect target;

  /**
   * Each lookup passes the field's name, so a missing or wrongly typed view reports which field
   * failed.
   */
  public FragAddPointDirect_ViewBinding(FragAddPointDirect target, View source) {
    this.target = target;

    target.etAmount = Utils.findRequiredViewAsType(source, R.id.etAmount, "field 'etAmount'", EditText.class);
    target.etTxnId = Utils.findRequiredViewAsType(source, R.id.etTxnId, "field 'etTxnId'", EditText.class);
    target.radioGroupUpiType = Utils.findRequiredViewAsType(source, R.id.radioGroupUpiType, "field 'radioGroupUpiType'", RadioGroup.class);
    // btnUpdate is bound to the btn_submit id and kept as a plain View, so only View methods apply
    // to it.
    target.btnUpdate = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnUpdate'");
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    // btnUploadScreenShot is also a plain View, not a Button.
    target.btnUploadScreenShot = Utils.findRequiredView(source, R.id.btnUploadScreenShot, "field 'btnUploadScreenShot'");
    target.imgScreenShot = Utils.findRequiredViewAsType(source, R.id.imgScreenShot, "field 'imgScreenShot'", ImageView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    FragAddPointDirect target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so the binding keeps no reference to the fragment
    // afterwards.
    this.target = null;

    target.etAmount = null;
    target.etTxnId = null;
    target.radioGroupUpiType = null;
    target.btnUpdate = null;
    target.tvMoney = null;
    target.btnUploadScreenShot = null;
    target.imgScreenShot = null;
    target.tvMessage = null;
  }
}
