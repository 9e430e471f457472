/*
 * Adds a text message as content, a way to make one button bold, and an adapter that accepts an
 * OnDialogClickListener.
 */
package com.galreria.widget.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * A dialog with a title, a message and the buttons added to it; the default button is bold.
 */
public class MessageDialog extends BaseDialog {

    public MessageDialog(Context context) {
        super(context);
    }

    public void setMessageText(int resId) {
        TextView message = new TextView(getContext());
        message.setText(resId);
        setContentPanel(message, createContentLayoutParams());
    }

    /**
     * Finds the button by id, so it must already be added; for an id with no view, findViewById
     * returns null and this call throws.
     */
    public void setDefaultButton(int id) {
        ((TextView) findViewById(id)).setTypeface(Typeface.DEFAULT_BOLD);
    }

    /**
     * Passes command and data through unchanged; the wrapped listener's return value decides
     * whether the dialog stays open.
     */
    public void setDialogListener(final OnDialogClickListener listener) {
        setDialogListener(new DialogListener() {
            @Override
            public boolean onDialogEvent(BaseDialog dialog, int cmd, Object data) {
                return listener.onClick(dialog, cmd, data);
            }
        });
    }
}
