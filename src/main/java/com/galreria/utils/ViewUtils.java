package com.galreria.utils;

import android.view.View;
import android.widget.ScrollView;

public class ViewUtils {
    /** Content at least as tall as the view, no over-scroll glow. */
    public static void setupScrollView(ScrollView sv) {
        sv.setFillViewport(true);
        sv.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }
}
