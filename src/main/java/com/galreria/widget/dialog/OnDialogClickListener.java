package com.galreria.widget.dialog;

public interface OnDialogClickListener {
    /** Returns true to keep the dialog showing; false lets it close. */
    boolean onClick(BaseDialog dialog, int action, Object info);
}
