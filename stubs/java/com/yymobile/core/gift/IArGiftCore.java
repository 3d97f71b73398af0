// Stand-in for the host app's AR gift core.
package com.yymobile.core.gift;

public interface IArGiftCore {
    void queryArGiftLockStatus(long anchorUid, int giftType);
}
