// Stand-in for the host app's gift button context: where the gift bead shows its panel.
package com.yy.mobile.ui.profile.ui;

import android.support.v4.app.FragmentManager;

public interface GiftContext {
    FragmentManager getChildFragmentManager();
}
