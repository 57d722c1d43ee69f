/*
 * Stand-in for the loading indicator library com.wang.avi (no registry here serves it). The app
 * only places it in layouts and shows or hides it, so a plain indeterminate ProgressBar does.
 */
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class AVLoadingIndicatorView extends ProgressBar {

    public AVLoadingIndicatorView(Context context) {
        super(context);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
