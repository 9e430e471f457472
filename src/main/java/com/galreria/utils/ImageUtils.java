package com.galreria.utils;

import android.widget.ImageView;

public class ImageUtils {
    /** Shows the whole image at its own proportions. */
    public static void setupImageView(ImageView iv) {
        iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        iv.setAdjustViewBounds(true);
    }
}
