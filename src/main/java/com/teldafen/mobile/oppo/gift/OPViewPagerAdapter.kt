/*
 * Supplies one OppoGiftPageViewFragment per page of gifts to a ViewPager. refreshPage computes the
 * page count from the paid-gift list or from the free-gift container, depending on mType. Each
 * created page is wired to forward selections to the callback set through onGiftSelectCallBack.
 * Each page also gets the gift or package recorder from Middleware2OPGiftMgr.
 */
package com.teldafen.mobile.oppo.gift

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.util.SparseArray
import android.view.ViewGroup
import com.yy.mobile.util.log.MLog
import com.yymobile.core.CoreFactory
import com.yymobile.core.gift.GiftConfigItemBase
import com.yymobile.core.gift.GiftConfigParser
import com.yymobile.core.gift.IGiftCore

/**
 * 礼物面板页面适配器
 */
class OPViewPagerAdapter
/**
 * 构造ViewPagerAdapter
 *
 * @param fm
 * *            Fragment管理器
 */
(fm: FragmentManager, private var mType: Int, private var mAdapterId: Int) : FragmentPagerAdapter(fm) {
    private val ADAPTER_ID_OFFSET = 10000
    private var pageCounts: Int = 0
    var fragments = SparseArray<OppoGiftPageViewFragment>()

    init {
        // Runs from the initializer, so getCount is correct before the pager first asks for it.
        refreshPage(true)
    }

    // lateinit: if a page reports a selection before onGiftSelectCallBack has been called,
    // invoking mCallBack throws UninitializedPropertyAccessException.
    private lateinit var mCallBack: (GiftConfigItemBase, Int) -> Unit
    fun onGiftSelectCallBack(callBack: (GiftConfigItemBase, Int) -> Unit) {
        mCallBack = callBack
    }

    /**
     * 刷新显示页别
     *
     * @param isInit true 初始化时通知数据刷新
     */
    fun refreshPage(isInit: Boolean): Int {
        var listSize = 0
        if (mType == OppoGiftComponent.GIFT_TYPE) {
            listSize = paidPropsList.size
        } else {
            listSize = CoreFactory.getCore(IGiftCore::class.java)!!.giftContainer!!.freeGift.size
        }
        // Ceiling division: for example, 17 gifts with a page size of 8 give 2 + 1 = 3 pages, and
        // an empty list gives 0 pages.
        pageCounts = listSize / OppoGiftPageViewFragment.PAGE_MAX_GIFT_COUNT + if (listSize % OppoGiftPageViewFragment.PAGE_MAX_GIFT_COUNT > 0) 1 else 0
        if (isInit) {
            notifyDataSetChanged()
        }
        return pageCounts
    }

    override fun getItemPosition(obj: Any): Int {
        // POSITION_NONE makes the pager drop and recreate its pages on notifyDataSetChanged, so
        // pages are rebuilt against the current data.
        return POSITION_NONE
    }

    override fun getItemId(position: Int): Long {
        // On the package tab, ids are mAdapterId times 10000 plus the position; for example,
        // adapter 2 page 3 gets 20003, so adapters with different ids give their pages distinct
        // ids.
        return if (mType == OppoGiftComponent.PACKAGE_TYPE) {
            (mAdapterId * ADAPTER_ID_OFFSET + position).toLong()
        } else super.getItemId(position)
    }

    override fun getItem(position: Int): Fragment {
        MLog.info(TAG, "position = " + position)
        val giftPage = OppoGiftPageViewFragment.newInstance(mType, position)
        giftPage.onGiftSelectCallBack { itemBase, pageIndex -> mCallBack.invoke(itemBase, pageIndex) }

        if (mType == OppoGiftComponent.GIFT_TYPE) {
            giftPage.mGiftSelectRecorder = Middleware2OPGiftMgr.instances.mGiftSelectRecorder
        } else {
            giftPage.mGiftSelectRecorder = Middleware2OPGiftMgr.instances.mPackageRecorder
        }
        // Keeps the most recent fragment for each position; a recreated page replaces the older
        // entry.
        fragments.put(position, giftPage)
        return giftPage
    }

    override fun getCount(): Int {
        return pageCounts
    }

    override fun finishUpdate(container: ViewGroup) {
        try {
            super.finishUpdate(container)
        } catch (e: Exception) {
            // exceptions from the pager update are ignored
        }

    }

    /**
     * 获取商店支付礼物列表
     *
     * @return 商店支付礼物列表
     */
    private val paidPropsList: List<GiftConfigParser.PaidGiftConfigItem>
        get() = GiftConfigParser.getInstance().getPaidPropsList("1")

    companion object {
        const val TAG = "OPViewPagerAdapter"
    }
}
