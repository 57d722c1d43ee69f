/*
 * Connects Authentication's two bound fields to views looked up by id in a given root, the
 * window's decor view by default, and throws if either view is missing. unbind clears both fields
 * and drops the target, so a second call throws IllegalStateException.
 */
package com.prisaren.games.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisaren.games.R;

public class Authentication_ViewBinding implements Unbinder {
  private Authentication target;

  public Authentication_ViewBinding(Authentication target) {
    this(target, target.getWindow().getDecorView());
  }

  public Authentication_ViewBinding(Authentication target, View source) {
    this.target = target;

    target.tvHelloMsg = Utils.findRequiredViewAsType(source, R.id.tvHelloMsg, "field 'tvHelloMsg'", TextView.class);
    target.txtForgot = Utils.findRequiredView(source, R.id.txtForgot, "field 'txtForgot'");
  }

  @Override
  public void unbind() {
    Authentication target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHelloMsg = null;
    target.txtForgot = null;
  }
}
