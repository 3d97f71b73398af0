// Stand-in for the host app's report dialog item: its text, report type and row layout.
package com.yy.mobile.ui.widget.dialog;

public class ButtonItem {
    public final String mText;
    public final int type;
    public int resourceID = android.R.layout.simple_list_item_1;

    public ButtonItem(String text, int type) {
        this.mText = text;
        this.type = type;
    }
}
