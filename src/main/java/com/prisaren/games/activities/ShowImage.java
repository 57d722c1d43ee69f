/*
 * Shows one picture full screen in a zoomable PhotoView, taking its location from the "image_url"
 * intent extra and loading it with Glide; the back arrow and every options item close the screen.
 */
package com.prisaren.games.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.prisaren.games.R;

import java.util.ArrayList;

public class ShowImage extends BaseActivity {

    ViewPager mViewPager;


    public static int selectedPos = 0;
    public static ArrayList<String> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_image);
        // The extra is read as a Serializable and cast, so a non-String value throws
        // ClassCastException here, while a missing extra gives null.
        String picture_url = (String) getIntent().getSerializableExtra("image_url");
        Log.d("picture_url", "" + picture_url);
        PhotoView imageView = findViewById(R.id.imageView);
        // Nothing is loaded for a null, empty or whitespace-only value, so not even the
        // placeholder appears.
        if (picture_url != null && picture_url.trim().length() > 0) {
            // One dummy drawable is both the placeholder while loading and the image shown when
            // loading fails.
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.profile_image_dummy_nw);
            options.error(R.drawable.profile_image_dummy_nw);
            // Full addresses load as given; any other value is treated as a file name under a
            // fixed uploads base address.
            if (isURL(picture_url))
                Glide.with(this).setDefaultRequestOptions(options).load(picture_url).into(imageView);
            else
                Glide.with(this).setDefaultRequestOptions(options).load("https://images-host.example/uploads/"+picture_url).into(imageView);
        }
        ImageView imgBack=findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Any text beginning with "http" counts as an address: "photo.jpg" gives false and null gives
     * false.
     */
    public static boolean isURL(String url) {

        if (url == null) {
            return false;
        }
        return url.startsWith("http") || url.startsWith("https");
    }

    /**
     * Every menu item, the Up arrow included, closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem menu) {
        onBackPressed();
        return true;
    }
}
