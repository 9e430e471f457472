/*
 * Builds a radio group from parallel label and value arrays and reports user changes of choice to
 * a listener. It tracks the checked value itself in checkedValue.
 */
package com.galreria.framework.ui;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * Radio choices whose labels and values pair by index; a choice's view id is its value. Only a
 * user's check reaches the listener, setSelect does not.
 */
public class RadioGroupView extends RadioGroup implements View.OnClickListener {
    public interface Listener {
        void onItemChecked(int checkedId);

        void onItemUnchecked(int checkedId);
    }

    private Listener listener;
    /**
     * -1 means none chosen, so the first click reports only onItemChecked.
     */
    private int checkedValue = -1;

    public RadioGroupView(Context context, String[] labels, int[] values, int orientation) {
        super(context);
        setOrientation(orientation);
        for (int i = 0; i < labels.length; i++) {
            RadioButton button = new RadioButton(context);
            // The value becomes the view id that check() and onClick use; values must be at least
            // as long as labels or the loop throws.
            button.setId(values[i]);
            button.setText(labels[i]);
            button.setOnClickListener(this);
            addView(button);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setSelect(int value) {
        check(value);
        checkedValue = value;
    }

    @Override
    public void onClick(View v) {
        int previous = checkedValue;
        checkedValue = v.getId();
        // A click on the current choice, including one chosen by setSelect, reports nothing.
        if (listener != null && previous != checkedValue) {
            if (previous != -1) {
                listener.onItemUnchecked(previous);
            }
            listener.onItemChecked(checkedValue);
        }
    }
}
