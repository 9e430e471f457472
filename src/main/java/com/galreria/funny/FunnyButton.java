/*
 * Button that sets its text and a top drawable from resource ids. setIconResource passes 0 for the
 * left, right and bottom drawables, so it clears any set there.
 */
package com.galreria.funny;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button with its icon above its text.
 */
public class FunnyButton extends Button {
    public FunnyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setButtonText(int resId) {
        setText(resId);
    }

    public void setIconResource(int resId) {
        setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
    }
}
