// Stand-in for the host app's toast wrapper: a plain android.widget.Toast.
package com.yy.mobile.ui.widget.toast;

import android.content.Context;
import android.widget.Toast;

public final class ToastCompat {
    private ToastCompat() {
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }
}
