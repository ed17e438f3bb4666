/*
 * Supplies the drawable resource ids of twenty background images as a list of Integer.
 */
package com.drasazo.vivuvideo.list;

import com.pelvitec.videorecorder.R;

import java.util.Arrays;
import java.util.List;

public final class ListBackground {
    /**
     * Builds a new array on every call, so callers never share a list. Arrays.asList wraps it at a
     * fixed size, so set works on the result, but add and remove throw
     * UnsupportedOperationException. Positions run from 0 for retro city to 19 for cute girl sky.
     */
    public final List<Integer> get() {

        // The twenty ids are passed as one array, so their order here is the order of the list.
        return Arrays.asList(new Integer[]{
                R.drawable.bg_img_retro_city,
                R.drawable.bg_img_future_city_sunset,
                R.drawable.bg_img_futuristic_city_sunset,
                R.drawable.bg_img_neon_city,
                R.drawable.bg_img_neon_scape,
                R.drawable.bg_img_anime_girls_vertical,
                R.drawable.bg_img_girl_with_swing,
                R.drawable.bg_img_sad_girl,
                R.drawable.bg_img_girl_window,
                R.drawable.bg_img_girl_window_2,
                R.drawable.bg_img_dark_city,
                R.drawable.bg_img_boy_bike,
                R.drawable.bg_img_on_car,
                R.drawable.bg_img_boy_girl,
                R.drawable.bg_img_balance_people,
                R.drawable.bg_img_juvenile_simulating,
                R.drawable.bg_img_girl_with_sky,
                R.drawable.bg_img_girl_kfashion,
                R.drawable.bg_img_flowers_sky,
                R.drawable.bg_img_cute_girl_sky
        });

    }
}
