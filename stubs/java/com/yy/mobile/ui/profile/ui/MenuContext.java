// Stand-in for the host app's menu button context: what a tap on the menu bead asks for.
package com.yy.mobile.ui.profile.ui;

public interface MenuContext {
    void onMenuClick();
}
