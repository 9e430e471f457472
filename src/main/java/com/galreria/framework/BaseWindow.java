/*
 * Builds each window's view tree, a white frame over a vertical LinearLayout holding the optional
 * title row and the base layer, and wires both the back button and a right fling to onTitleBack.
 * Subclasses fill getBaseLayer and override onTitleBack and onWindowStateChange. WindowStack calls
 * onWindowStateChange when it pops the window.
 */
package com.galreria.framework;

import android.content.Context;
import android.graphics.Color;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galreria.funny.scorpion.R;

/**
 * A full-screen window: a base layer for content, below a title layer (back button and title)
 * unless only the base layer is used. While the swipe gesture is on, a fling to the right acts as
 * the title bar's back.
 */
public class BaseWindow extends FrameLayout {
    public enum LayerMode {
        ONLY_USE_BASE_LAYER, USE_TITLE_LAYER
    }

    protected final WindowCallback callback;
    private final FrameLayout baseLayer;
    /**
     * Stays null when the mode is ONLY_USE_BASE_LAYER, which is why setTitle checks it.
     */
    private TextView titleView;
    private boolean swipeGestureEnabled = true;
    private final GestureDetector swipeDetector;

    public BaseWindow(Context context, WindowCallback callback, LayerMode mode, boolean opaque) {
        super(context);
        this.callback = callback;
        // Without the white background, views behind this frame would show through its empty
        // areas.
        if (opaque) {
            setBackgroundColor(Color.WHITE);
        }
        LinearLayout layers = new LinearLayout(context);
        layers.setOrientation(LinearLayout.VERTICAL);
        // Only USE_TITLE_LAYER gets the back button and title row.
        if (mode != LayerMode.ONLY_USE_BASE_LAYER) {
            LinearLayout titleLayer = new LinearLayout(context);
            Button back = new Button(context);
            back.setText(R.string.back);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTitleBack();
                }
            });
            titleLayer.addView(back);
            titleView = new TextView(context);
            titleView.setTextSize(20);
            titleLayer.addView(titleView);
            layers.addView(titleLayer);
        }
        baseLayer = new FrameLayout(context);
        // Height 0 with weight 1 gives the base layer all height left below the title row, or the
        // whole window when there is no title row.
        layers.addView(baseLayer, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(layers, getBaseLayerLP());
        swipeDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // e1 can be null when the down event was not seen. The fling must be rightward and
                // mostly horizontal: velocityX 1500 with velocityY -800 goes back, while velocityX
                // -1500 or 900 does not.
                if (e1 != null && velocityX > 1000 && Math.abs(velocityX) > Math.abs(velocityY)) {
                    onTitleBack();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (swipeGestureEnabled) {
            // The detector's result is ignored, so children still receive every event, including
            // the fling that triggered back.
            swipeDetector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * No-op here; AbstractWindow overrides it to report an exit to its callback.
     */
    protected void onTitleBack() {
    }

    /**
     * WindowStack passes STATE_LEFT (4) after removing the window.
     */
    protected void onWindowStateChange(int how) {
    }

    public FrameLayout getBaseLayer() {
        return baseLayer;
    }

    public FrameLayout.LayoutParams getBaseLayerLP() {
        // Returns new params on each call, matching the parent both ways.
        return new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public FrameLayout.LayoutParams getContentLPForBaseLayer() {
        return getBaseLayerLP();
    }

    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * Off only stops fling-to-back; the title button still works.
     */
    public void setEnableSwipeGesture(boolean enabled) {
        this.swipeGestureEnabled = enabled;
    }
}
