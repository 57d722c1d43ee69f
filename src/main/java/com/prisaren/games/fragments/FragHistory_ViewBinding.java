/*
 * Connects FragHistory's three button fields to views in the inflated layout, and clears them on
 * unbind.
 */
package com.prisaren.games.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisaren.games.R;

public class FragHistory_ViewBinding implements Unbinder {
  private FragHistory target;

  public FragHistory_ViewBinding(FragHistory target, View source) {
    this.target = target;

    // findRequiredView fails with an error naming the field if the layout lacks that id.
    target.btnBidHistory = Utils.findRequiredView(source, R.id.btnBidHistory, "field 'btnBidHistory'");
    target.btnTransactionHistory = Utils.findRequiredView(source, R.id.btnTransactionHistory, "field 'btnTransactionHistory'");
    target.btnFundHistory = Utils.findRequiredView(source, R.id.btnFundHistory, "field 'btnFundHistory'");
  }

  @Override
  public void unbind() {
    FragHistory target = this.target;
    // target is nulled on the first unbind, so a repeated call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBidHistory = null;
    target.btnTransactionHistory = null;
    target.btnFundHistory = null;
  }
}
