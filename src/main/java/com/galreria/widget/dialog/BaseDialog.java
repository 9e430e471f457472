/*
 * Builds its whole layout in code as a padded vertical stack of title row, content panel and
 * right-aligned button bar. Callers set the title, swap in content, then add buttons. Every button
 * sends its click to onClick. A button's id comes from addButton's argument or, in setButtons,
 * from the bar's child count. setButtonIdBase renumbers the buttons already in the bar.
 */
package com.galreria.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog of a title row, a content panel and a row of buttons. A button's click hands its id to
 * the listener, and the dialog closes unless the listener returns true.
 */
public class BaseDialog extends Dialog implements View.OnClickListener {
    private final ImageView titleIcon;
    private final TextView titleText;
    private final LinearLayout contentPanel;
    private final LinearLayout buttonBar;
    private DialogListener listener;

    public BaseDialog(Context context) {
        super(context);
        // Must run before setContentView below, because Android rejects a window feature that is
        // requested after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // Padding is given in raw pixels, not dp.
        root.setPadding(24, 24, 24, 24);
        LinearLayout titleRow = new LinearLayout(context);
        titleRow.setGravity(Gravity.CENTER_VERTICAL);
        titleIcon = new ImageView(context);
        // Hidden until setTitleIcon is called, so a title without an icon has no empty space in
        // front of it.
        titleIcon.setVisibility(View.GONE);
        titleRow.addView(titleIcon);
        titleText = new TextView(context);
        titleText.setTextSize(20);
        titleRow.addView(titleText);
        root.addView(titleRow);
        contentPanel = new LinearLayout(context);
        contentPanel.setOrientation(LinearLayout.VERTICAL);
        root.addView(contentPanel);
        buttonBar = new LinearLayout(context);
        buttonBar.setGravity(Gravity.END);
        root.addView(buttonBar);
        setContentView(root);
    }

    public void setTitleText(int resId) {
        titleText.setText(resId);
    }

    public void setTitleIcon(int resId) {
        titleIcon.setImageResource(resId);
        titleIcon.setVisibility(View.VISIBLE);
    }

    public LinearLayout.LayoutParams createContentLayoutParams() {
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    public void setContentPanel(View content, LinearLayout.LayoutParams lp) {
        // Clearing first keeps the panel to one content view; a second call replaces the first
        // view.
        contentPanel.removeAllViews();
        contentPanel.addView(content, lp);
    }

    public void addButton(int id, int textId) {
        Button button = new Button(getContext());
        button.setId(id);
        button.setText(textId);
        button.setOnClickListener(this);
        buttonBar.addView(button);
    }

    /** Buttons in this order, ids counted up from the button id base. */
    public void setButtons(int... textIds) {
        for (int textId : textIds) {
            // Each id is the bar's child count before the add, so on an empty bar setButtons(a, b)
            // gives ids 0 and 1.
            addButton(buttonBar.getChildCount(), textId);
        }
    }

    /**
     * Renumbers only the buttons already in the bar; after setButtons(a, b), a base of 100 gives
     * ids 100 and 101. Buttons added later still get their child-count id, so call this last.
     */
    public void setButtonIdBase(int base) {
        for (int i = 0; i < buttonBar.getChildCount(); i++) {
            buttonBar.getChildAt(i).setId(base + i);
        }
    }

    public void setDialogListener(DialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // With no listener every button click dismisses the dialog; the data argument is always
        // null here.
        if (listener == null || !listener.onDialogEvent(this, v.getId(), null)) {
            dismiss();
        }
    }
}
