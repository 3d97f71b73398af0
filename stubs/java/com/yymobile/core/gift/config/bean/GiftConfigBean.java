// Stand-in for the host app's gift config bean: the business a gift belongs to.
package com.yymobile.core.gift.config.bean;

public class GiftConfigBean {
    public int business;
}
