// Stand-in for the refresh library's pulsing-balls footer: a view that holds its colours.
package com.yy.mobile.smartrefresh.layout.footer;

import android.content.Context;
import android.view.View;

public class BallPulseFooter extends View {
    private int[] primaryColors = new int[0];

    public BallPulseFooter(Context context) {
        super(context);
    }

    public void setPrimaryColors(int[] colors) {
        primaryColors = colors.clone();
    }

    public int[] getPrimaryColors() {
        return primaryColors.clone();
    }
}
