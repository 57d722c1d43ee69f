/*
 * Holds the uploads folder URL, formed by appending uploads/ to BuildConfig.Base_URL.
 */
package com.prisaren.games.Utils;

import com.prisaren.games.BuildConfig;

public class EndPoints {

    public EndPoints() {
    }

    public static final String SLIDER_URL = BuildConfig.Base_URL + "uploads/";


}
