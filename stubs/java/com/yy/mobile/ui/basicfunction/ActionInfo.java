// Stand-in for the host app's bottom-function entry: tag, icon, name and click action.
package com.yy.mobile.ui.basicfunction;

public class ActionInfo {
    public String actionTag;
    public int actionIconResId;
    public String actionName;
    public ActionClickListener actionClickListener;

    public interface ActionClickListener {
        void onClick();
    }
}
