/*
 * Wraps one non-cancelable Dialog around a centred spinner, built once in the constructor.
 * showDialog and hideDiaolg show and dismiss that same instance, so each screen creates one and
 * reuses it for all its requests.
 */
package com.pritalor.Classes;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

/**
 * A modal "please wait" dialog shown while a request runs.
 */
public class ProgressBar {

    private Dialog dialog;

    public ProgressBar(Context context) {
        dialog = new Dialog(context);
        // Back presses and outside touches cannot close it, so only hideDiaolg does.
        dialog.setCancelable(false);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(40, 40, 40, 40);
        layout.addView(new android.widget.ProgressBar(context));
        dialog.setContentView(layout);
    }

    public void showDialog() {
        dialog.show();
    }

    public void hideDiaolg() {
        dialog.dismiss();
    }
}
