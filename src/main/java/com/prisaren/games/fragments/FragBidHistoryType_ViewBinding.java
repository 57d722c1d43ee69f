/*
 * Connects FragBidHistoryType's three button fields to views in the inflated layout, and clears
 * them again on unbind.
 */
package com.prisaren.games.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisaren.games.R;

public class FragBidHistoryType_ViewBinding implements Unbinder {
  private FragBidHistoryType target;

  public FragBidHistoryType_ViewBinding(FragBidHistoryType target, View source) {
    this.target = target;

    // findRequiredView fails with an error naming the field if the layout lacks that id.
    target.btnMainGameBids = Utils.findRequiredView(source, R.id.btnMainGameBids, "field 'btnMainGameBids'");
    target.btnStarline = Utils.findRequiredView(source, R.id.btnStarline, "field 'btnStarline'");
    target.btnJackpotBids = Utils.findRequiredView(source, R.id.btnJackpotBids, "field 'btnJackpotBids'");
  }

  @Override
  public void unbind() {
    FragBidHistoryType target = this.target;
    // target is nulled on the first unbind, so a repeated call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnMainGameBids = null;
    target.btnStarline = null;
    target.btnJackpotBids = null;
  }
}
