/*
 * Builds a clickable vertical settings row of an 18sp title, an optional description and a light
 * grey divider. Each click of the row goes to the listener with its id, its value and its tag. The
 * value only moves from 0 to 1, through setSwitchOn.
 */
package com.galreria.framework.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A settings row: its title, an optional description and a divider below. A click hands the
 * row's id, its value (1 once the switch is on, else 0) and its tag to the listener.
 */
public class SettingItemView extends LinearLayout implements View.OnClickListener {
    public interface Listener {
        void onSettingItemClick(int id, int value, Object data);
    }

    private final int itemId;
    private final View divider;
    private int value = 0;
    private Listener listener;

    public SettingItemView(Context context, int id, int style, String title, String desc) {
        super(context);
        this.itemId = id;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(18);
        addView(titleView);
        // A null desc leaves the row with just the title and the divider.
        if (desc != null) {
            TextView descView = new TextView(context);
            descView.setText(desc);
            addView(descView);
        }
        divider = new View(context);
        divider.setBackgroundColor(Color.LTGRAY);
        // The height 1 is in raw pixels, so the divider stays one pixel thick at any density.
        addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        setOnClickListener(this);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setSwitchOn() {
        value = 1;
    }

    public void setEnableDivider(boolean enabled) {
        divider.setVisibility(enabled ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // getTag() passes whatever setTag stored, or null. The row listens to its own clicks,
            // so a later setOnClickListener on it stops these reports.
            listener.onSettingItemClick(itemId, value, getTag());
        }
    }
}
