/*
 * Stacks a title text above a RadioGroupView and forwards selection and listener calls to that
 * group. The orientation argument only sets how the radio buttons line up; the row itself is
 * always vertical.
 */
package com.galreria.framework.ui;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A titled settings row of radio choices, laid out in the given orientation.
 */
public class RadioSettingView extends LinearLayout {
    private final TextView titleView;
    private final RadioGroupView group;

    public RadioSettingView(Context context, String[] labels, int[] values, int orientation) {
        super(context);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setTextSize(18);
        addView(titleView);
        group = new RadioGroupView(context, labels, values, orientation);
        addView(group);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Like RadioGroupView.setSelect, this checks the value without calling the listener.
     */
    public void setSelect(int value) {
        group.setSelect(value);
    }

    public void setRadioGroupListener(RadioGroupView.Listener listener) {
        group.setListener(listener);
    }
}
