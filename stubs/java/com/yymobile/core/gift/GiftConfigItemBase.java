// Stand-in for the host app's gift config entry: type id, name and icon of one gift.
package com.yymobile.core.gift;

public class GiftConfigItemBase {
    public int type;
    public String name;
    public String iconPath;

    @Override
    public String toString() { return getClass().getSimpleName() + "{type=" + type + ", name=" + name + '}'; }
}
