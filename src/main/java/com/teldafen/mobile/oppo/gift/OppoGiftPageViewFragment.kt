/*
 * Shows one page of gifts of one type as a four-column grid, and keeps track of which gift on that
 * page is selected. newInstance stores the page index and type in the arguments, and onCreate
 * reads them back to build the adapter. The recorder and the callback have to be set before the
 * view is created, because onViewCreated may select a gift at once. Each selection goes through
 * setSelect, which redraws the old and new grid slots and then calls the callback with this page's
 * index.
 */
package com.teldafen.mobile.oppo.gift

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.teldafen.mobile.oppo.R
import com.yy.mobile.config.BasicConfig
import com.yymobile.core.gift.GiftConfigItemBase

import kotlin.jvm.JvmStatic

/**
 * 礼物pager单页
 */
class OppoGiftPageViewFragment : Fragment() {
    companion object {

        const val TAG = "OppoGiftPageViewFragment"
        /**
         * With PAGE_MAX_GIFT_COUNT of 8, these four columns give two full rows per page.
         */
        const val COLUMNS = 4 // 列数
        const val GRID_ITEM_RATIO = 0.7627119f  // grid_item长宽比
        const val PAGE_MAX_GIFT_COUNT = 8 // 单页面支持的最大礼物数量
        const val mPageMaxCount = 8
        const val PAGE_INDEX = "page_index"
        const val KEY_TYPE = "key_type"
        const val KEY_PACKAGE = "key_package"

        @JvmStatic
        fun newInstance(type: Int, pageIndex: Int): OppoGiftPageViewFragment {
            val fragment =
                OppoGiftPageViewFragment()
            val b = Bundle()
            b.putInt(PAGE_INDEX, pageIndex)
            b.putSerializable(KEY_TYPE, type)
            fragment.arguments = b
            return fragment
        }
    }

    private var mGridView: RecyclerView? = null
    private var mGridAdapter: OPGridAdapter? = null
    private var pageIndex = 0
    var selectItem: GiftConfigItemBase? = null
    private var isActionFirstEnterSelect = false
    private var mType: Int = 0

    var mGiftSelectRecorder: OPGiftSelectRecorder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The fragment is retained, so the adapter and the first-enter flag created here survive
        // when the view is rebuilt.
        retainInstance = true
        super.onCreate(savedInstanceState)
        arguments?.let {
            pageIndex = it.getInt(PAGE_INDEX)
            mType = it.getInt(KEY_TYPE)
        }
        mGridAdapter = OPGridAdapter(
            this,
            context!!.applicationContext,
            pageIndex,
            mType
        )
    }
    /**
     * This is lateinit, so any selection made before onGiftSelectCallBack is called throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mCallBack: (GiftConfigItemBase, Int) -> Unit
    fun onGiftSelectCallBack(callBack: (GiftConfigItemBase, Int) -> Unit) {
        mCallBack = callBack
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =
            inflater.inflate(R.layout.op_live_live_gift_pager_view, container, false)
        mGridView = view.findViewById(R.id.op_live_gift_selector_gridview)
        mGridView?.setHasFixedSize(true)
        mGridView?.itemAnimator = null
        mGridView?.adapter = mGridAdapter
        mGridView?.layoutManager = GridLayoutManager(BasicConfig.getInstance().appContext, COLUMNS)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        selectFirstEnter(true)
    }

    /**
     * 第一次进入时，主动选中礼物
     */
    private fun selectFirstEnter(isSend: Boolean) {

        // If no recorder has been set, nothing is selected automatically.
        mGiftSelectRecorder?.run {
            val lastSelectedPagerCount =
                if (isSend) lastSendPagerCount else lastSelectPagerCount
            val lastSelectedPageIndex = if (isSend) lastSendPageIndex else lastSelectIndex
            val lastSelectedItemPosition = if (isSend) lastSendPosition else lastSelectPosition
            // The recorded page size can differ from this one, so the position is turned into an
            // absolute index and then split into pages again. For example, page 1 with size 8 and
            // position 3 gives 11, which lands on page ceil(12/8)-1 = 1, slot 11 % 8 = 3.
            val lastSelectedFinalPosition =
                lastSelectedPageIndex * lastSelectedPagerCount + lastSelectedItemPosition


            // 计算上次选中的Item在分页后位于第几页
            var finalSelectedPageIndex =
                (Math.ceil((lastSelectedFinalPosition + 1) / PAGE_MAX_GIFT_COUNT.toDouble()) - 1).toInt()
            // 计算上次选中的item在当前分页内的位置
            val finalSelectedItemPosition = lastSelectedFinalPosition % PAGE_MAX_GIFT_COUNT

            // An absolute index of -1 gives ceil(0/8)-1 = -1, so it is forced to page 0.
            if (finalSelectedPageIndex == -1) {
                finalSelectedPageIndex = 0
            }

            // The flag stops this from selecting more than once for each fragment instance.
            if (finalSelectedPageIndex == pageIndex && !isActionFirstEnterSelect) {
                isActionFirstEnterSelect = true
                select(finalSelectedItemPosition)
            }
        }

    }
    /**
     * 刷新列表后，主动选中礼物
     */
    private fun selectFirstWhenRefresh() {
        // Only the first page picks its first slot.
        if (pageIndex == 0) {
            select(0)
        }
    }

    /**
     * 根据礼物位置选中礼物
     */
    fun select(position: Int) {
        if (mGridAdapter != null) {
            // A slot that holds the adapter's empty placeholder falls back to slot 0 a single
            // time. If slot 0 is also empty, nothing is selected.
            if (mGridAdapter?.getItem(position) != mGridAdapter?.EMPTY_GIFT_MATERIAL_BEAN) {
                val item = mGridAdapter?.getItem(position) as GiftConfigItemBase

                // 如果没变化就不需要
                if (item != selectItem) {
                    setSelect(item)
                }
            } else if (position != 0) {
                select(0)
            }
        }
    }

    /**
     * 根据礼物配置对象选中礼物，对应单页，所以使用Item数据
     */
    fun setSelect(item: GiftConfigItemBase?) {
        if (selectItem != item && mGridAdapter != null) {

            // The list holds every gift of this type, so indexOf % 8 maps a gift's overall index
            // to its slot on this page. If the gift is not found, -1 is returned and no redraw
            // happens.
            val gifts = Middleware2OPGiftMgr.instances.getGiftsData(mType)
            // 如果之前选中过，需要刷新
            selectItem?.let {
                val position:Int = gifts.indexOf(it) % PAGE_MAX_GIFT_COUNT
                selectItem = null
                if (position >= 0 && mGridAdapter != null) {
                    mGridAdapter?.notifyItemChanged(position)
                }
            }
            // Passing null clears the selection without calling the callback.
            selectItem = item

            // 通知礼物选中
            selectItem?.let {
                mCallBack(it, pageIndex)

                // 刷新选中礼物
                val position:Int = gifts.indexOf(it) % PAGE_MAX_GIFT_COUNT
                if (position >= 0 && mGridAdapter != null) {
                    mGridAdapter?.notifyItemChanged(position)
                }
            }
        }
    }

}
