/*
 * Puts the view with id txt_msg from the given root into BidHistoryStarLine's txt_msg field, and
 * sets the field back to null on unbind. ButterKnife.bind in that activity's onCreate builds this
 * class, and the one-argument constructor uses the window's decor view as the root.
 */
package com.prisaren.games.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisaren.games.R;

public class BidHistoryStarLine_ViewBinding implements Unbinder {
  private BidHistoryStarLine target;

  public BidHistoryStarLine_ViewBinding(BidHistoryStarLine target) {
    this(target, target.getWindow().getDecorView());
  }

  public BidHistoryStarLine_ViewBinding(BidHistoryStarLine target, View source) {
    this.target = target;

    target.txt_msg = Utils.findRequiredViewAsType(source, R.id.txt_msg, "field 'txt_msg'", TextView.class);
  }

  @Override
  public void unbind() {
    BidHistoryStarLine target = this.target;
    // unbind nulls target, so a second call throws here instead of clearing the field twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_msg = null;
  }
}
