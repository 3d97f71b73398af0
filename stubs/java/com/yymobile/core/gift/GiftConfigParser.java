// Stand-in for the host app's gift config: holds the gift lists and configs that the run puts in.
package com.yymobile.core.gift;

import com.yymobile.core.gift.config.bean.GiftConfigBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class GiftConfigParser {
    private static final GiftConfigParser INSTANCE = new GiftConfigParser();
    private final Map<String, List<PaidGiftConfigItem>> paidProps = new ConcurrentHashMap<>();
    private final Map<Integer, FreeGiftConfigItem> freeGifts = new ConcurrentHashMap<>();
    private final Map<Integer, GiftConfigBean> beans = new ConcurrentHashMap<>();
    private final Set<Integer> arGifts = ConcurrentHashMap.newKeySet();

    public static GiftConfigParser getInstance() { return INSTANCE; }

    public List<PaidGiftConfigItem> getPaidPropsList(String channel) {
        List<PaidGiftConfigItem> list = paidProps.get(channel);
        return list == null ? new ArrayList<>() : list;
    }

    public void setPaidPropsList(String channel, List<PaidGiftConfigItem> list) { paidProps.put(channel, list); }

    public FreeGiftConfigItem getFreeGiftConfigByType(int type) { return freeGifts.get(type); }

    public void putFreeGiftConfig(FreeGiftConfigItem item) { freeGifts.put(item.type, item); }

    public GiftConfigBean getGiftConfigBeanById(int type) { return beans.get(type); }

    public void putGiftConfigBean(int type, GiftConfigBean bean) { beans.put(type, bean); }

    public boolean isArGift(Integer type) { return type != null && arGifts.contains(type); }

    public void addArGift(int type) { arGifts.add(type); }

    public static class PaidGiftConfigItem extends GiftConfigItemBase {
        public int price;
        public int grade;
        public boolean isBig;
    }

    public static class FreeGiftConfigItem extends GiftConfigItemBase {
        public int num;
        public int grade;
        public int business;
    }

    public static class PrePaidGiftConfigItem extends FreeGiftConfigItem {
    }

    public static class FolwerFreeGiftConfigItem extends FreeGiftConfigItem {
    }
}
