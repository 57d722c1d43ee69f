/*
 * Stand-in for the zoomable image view library com.github.chrisbanes.photoview (no registry here
 * serves it). The app only loads an image into it with Glide, so a plain ImageView does.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
