package com.galreria.widget.dialog;

public interface DialogListener {
    /** Returns true to keep the dialog showing; false lets it close. */
    boolean onDialogEvent(BaseDialog dialog, int cmd, Object data);
}
