// Stand-in for the host app's menu button bead: inflates getRootLayoutResId() and hands a tap to its menu context.
package com.yy.mobile.ui.profile.bead;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.mobile.liveapi.necklace.Bead;
import com.yy.mobile.liveapi.necklace.NecklaceContext;
import com.yy.mobile.ui.profile.ui.MenuContext;

public abstract class MenuBead implements Bead {
    private final MenuContext menuContext;

    public MenuBead(MenuContext menuContext, NecklaceContext necklace) {
        this.menuContext = menuContext;
    }

    protected abstract int getRootLayoutResId();

    @Override
    public View createView(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getRootLayoutResId(), parent, false);
        view.setOnClickListener(v -> menuContext.onMenuClick());
        return view;
    }
}
