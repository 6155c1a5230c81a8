/*
 * A loading dialog with no title that shows only the given drawable and cannot be dismissed with
 * Back or a touch outside.
 */
package com.galtaza.teamonetransformers.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ImageView;

public class CustomProgressDialog extends Dialog {

    public CustomProgressDialog(Context context, int loaderId) {
        super(context);
        // This call must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ImageView loader = new ImageView(context);
        loader.setImageResource(loaderId);
        setContentView(loader);
        setCancelable(false);
    }
}
