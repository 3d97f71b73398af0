/*
 * Keeps two sets of page index, position and pager count: the current selection and the last sent
 * one. recordSelectPosition writes the selection, recordSendPosition copies it to the sent set,
 * and cancelSelectPositionRecord rolls the selection back to the sent set. The order of select,
 * send and cancel calls therefore decides what each getter returns.
 */
package com.teldafen.mobile.oppo.gift

/**
 * <p> 礼物选择记录 </p>
 */
class OPGiftSelectRecorder {
    /**
     * 最后一次赠送下标
     */
    private var mLastSendIndex = 0
    /**
     * 最后一次赠送礼物位置
     */
    private var mLastSendPosition = 0
    /**
     * 最后一次赠送页数
     */
    private var mLastSendPagerCount = 0
    /**
     * 最后一次选择下标
     */
    private var mLastSelectIndex = 0
    /***
     * 最后一次选择礼物位置
     */
    private var mLastSelectPosition = 0
    /**
     * 最后一次选择页数
     */
    private var mLastSelectPagerCount = 0
    /**
     * 记录最后选择礼物
     *
     * @param pageIndex 当前列表的下标
     * @param position 被选择元素下标位置
     */
    fun recordSelectPosition(pageIndex: Int, position: Int, pagerCount: Int) {
        mLastSelectIndex = pageIndex
        mLastSelectPosition = position
        mLastSelectPagerCount = pagerCount
    }
    /**
     * 记录赠送记录
     */
    fun recordSendPosition() {
        // Copies whatever selection is current, so calling it before any recordSelectPosition
        // stores the zeros from construction or from resetAll.
        mLastSendIndex = mLastSelectIndex
        mLastSendPosition = mLastSelectPosition
        mLastSendPagerCount = mLastSelectPagerCount
    }
    /**
     * 取消在选择
     */
    fun cancelSelectPositionRecord() {
        // Rolls the selection back to the last send. For example, send at page 1 position 3, then
        // select page 2 position 0, then cancel: lastSelectIndex becomes 1 again and
        // lastSelectPosition becomes 3.
        recordSelectPosition(mLastSendIndex, mLastSendPosition, mLastSendPagerCount)
    }
    fun resetAll() {
        mLastSendIndex = 0
        mLastSendPosition = 0
        mLastSelectIndex = 0
        mLastSelectPosition = 0
        mLastSendPagerCount = 0
        mLastSelectPagerCount = 0
    }
    val lastSendPosition: Int get() {
        return mLastSendPosition
    }
    val lastSendPageIndex: Int get() {
        return mLastSendIndex
    }
    val lastSendPagerCount: Int get() {
        return mLastSendPagerCount
    }
    val lastSelectIndex: Int get() {
        return mLastSelectIndex
    }
    val lastSelectPosition: Int get() {
        return mLastSelectPosition
    }
    val lastSelectPagerCount: Int get() {
        return mLastSelectPagerCount
    }
    override fun toString(): String {
        return "GiftSelectRecorder{" +
                "mLastSendIndex=" + mLastSendIndex +
                ", mLastSendPosition=" + mLastSendPosition +
                ", mLastSendPagerCount=" + mLastSendPagerCount +
                ", mLastSelectIndex=" + mLastSelectIndex +
                ", mLastSelectPosition=" + mLastSelectPosition +
                ", mLastSelectPagerCount=" + mLastSelectPagerCount +
                '}'
    }
}
