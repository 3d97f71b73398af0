// Stand-in for the host app's gift container: the free gifts (packages) the user holds.
package com.yymobile.core.gift;

import java.util.ArrayList;
import java.util.List;

public class GiftContainer {
    private volatile List<GiftConfigParser.FreeGiftConfigItem> freeGift = new ArrayList<>();

    public List<GiftConfigParser.FreeGiftConfigItem> getFreeGift() { return freeGift; }

    public void setFreeGift(List<GiftConfigParser.FreeGiftConfigItem> freeGift) { this.freeGift = freeGift; }
}
