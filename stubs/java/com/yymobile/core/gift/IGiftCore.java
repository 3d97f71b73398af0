// Stand-in for the host app's gift core interface (the plug-in implements it).
package com.yymobile.core.gift;

import java.io.Serializable;
import java.util.Map;

public interface IGiftCore {
    GiftContainer getGiftContainer();

    void queryFreeGift();

    void sendGift(int type, long toUid, int num, int sidType);

    void sendFreeGift(int type, long toUid, int num, Map<String, Serializable> extend);

    void setExtendCacheForCombo(Map<String, Serializable> extend);
}
