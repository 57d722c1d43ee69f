/*
 * Fills BidHistoryActivity's txt_msg from the window's view tree when ButterKnife.bind runs, and
 * clears it again on unbind.
 */
package com.prisaren.games.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisaren.games.R;

public class BidHistoryActivity_ViewBinding implements Unbinder {
  private BidHistoryActivity target;

  public BidHistoryActivity_ViewBinding(BidHistoryActivity target) {
    // Searches from the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public BidHistoryActivity_ViewBinding(BidHistoryActivity target, View source) {
    this.target = target;

    target.txt_msg = Utils.findRequiredViewAsType(source, R.id.txt_msg, "field 'txt_msg'", TextView.class);
  }

  @Override
  public void unbind() {
    BidHistoryActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_msg = null;
  }
}
