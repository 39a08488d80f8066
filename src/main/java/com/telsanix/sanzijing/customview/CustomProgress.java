/*
 * Dialog created and displayed by the static show factory. That factory sets the layout, fills the
 * message text, applies cancelability and the cancel listener, shows the dialog and returns it so
 * the caller can dismiss it later.
 */
package com.telsanix.sanzijing.customview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.telsanix.sanzijing.R;

/**
 * 加载进度框
 */
public class CustomProgress extends Dialog {

    public CustomProgress(Context context) {
        super(context);
    }

    public static CustomProgress show(Context context, String message, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        CustomProgress dialog = new CustomProgress(context);
        // The content must be set before findViewById, which otherwise cannot find the message
        // view.
        dialog.setContentView(R.layout.custom_progress);
        ((TextView) dialog.findViewById(R.id.custom_progress_message)).setText(message);
        dialog.setCancelable(cancelable);
        // Runs only when the dialog is cancelled, such as by the back key while cancelable, not
        // when it is dismissed in code.
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
        return dialog;
    }
}
