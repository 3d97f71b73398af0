/*
 * Drives a BaseAdapter list of gift amounts. mAmounts is the list on offer, always a non-empty
 * subset of the ascending AMOUNTS ladder, and mCurrentAmount is the chosen amount. The
 * set…GiftAmount methods narrow the list for a gift kind and clamp the choice, and getView marks
 * the row equal to the choice.
 */
package com.teldafen.mobile.oppo.gift

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.teldafen.mobile.oppo.R
import com.yy.mobile.util.ResolutionUtils
import com.yy.mobile.util.log.MLog

/**
 * 送礼数量选择列表：按礼物种类决定可选数量，并记住当前数量
 */
class OPGiftAmountListAdapter(private val mContext: Context?) : BaseAdapter() {

    companion object {
        private const val TAG = "OPGiftAmountListAdapter"
        /**
         * Kept ascending, so the filter in setCurrentFreeGiftAmount keeps a prefix of it.
         */
        private val AMOUNTS = intArrayOf(1, 10, 30, 66, 188, 520, 1314)
    }

    private val mAmounts: MutableList<Int> = AMOUNTS.toMutableList()

    /**
     * Assigning this property directly skips notifyDataSetChanged; setCurrentAmount does both.
     */
    var mCurrentAmount: Int = 1

    /**
     * There is no check that amount is on offer; a value outside mAmounts leaves no row marked.
     */
    fun setCurrentAmount(amount: Int) {
        mCurrentAmount = amount
        notifyDataSetChanged()
    }

    fun getCurrentAmount(): Int = mCurrentAmount

    /**
     * The amount of a row, or null for a position outside the list.
     */
    fun getAmount(position: Int): Int? = mAmounts.getOrNull(position)

    /**
     * 鲜花：只能一个一个送
     */
    fun setCantSelectGiftAmount() {
        setAmounts(listOf(1))
        mCurrentAmount = 1
    }

    /**
     * 礼物包：只能选不超过持有数量的数量，当前数量也不超过持有数量
     * @return true 没有可选的其他数量
     */
    fun setCurrentFreeGiftAmount(num: Int, grade: Int, type: Int, business: Int, isPrepaid: Boolean): Boolean {
        MLog.debug(TAG, "free gift: type = $type, num = $num, grade = $grade, business = $business, prepaid = $isPrepaid")
        // num = 40 keeps [1, 10, 30]; num = 0 keeps nothing, so the list falls back to [1].
        val amounts = AMOUNTS.filter { it <= num }
        setAmounts(if (amounts.isEmpty()) listOf(1) else amounts)
        // Clamped to num, then raised to at least 1: num = 0 with a current amount of 10 gives min
        // 0, then 1.
        mCurrentAmount = mCurrentAmount.coerceAtMost(num).coerceAtLeast(1)
        // Any num below 10 leaves only [1], so this returns true.
        return mAmounts.size <= 1
    }

    /**
     * 付费礼物：大礼物（全屏特效）只能一个一个送，其他礼物可选全部数量
     * @return true 没有可选的其他数量
     */
    fun setCurrentPaidGiftAmount(grade: Int, type: Int, isBig: Boolean): Boolean {
        MLog.debug(TAG, "paid gift: type = $type, grade = $grade, isBig = $isBig")
        if (isBig) {
            setAmounts(listOf(1))
            mCurrentAmount = 1
            return true
        }
        // All seven amounts are offered again; a current amount of 0 or less becomes 1, and
        // anything else is kept.
        setAmounts(AMOUNTS.toList())
        mCurrentAmount = mCurrentAmount.coerceAtLeast(1)
        return false
    }

    private fun setAmounts(amounts: List<Int>) {
        mAmounts.clear()
        mAmounts.addAll(amounts)
        notifyDataSetChanged()
    }

    override fun getCount(): Int = mAmounts.size

    /**
     * Unlike getAmount, an out-of-range position throws here.
     */
    override fun getItem(position: Int): Any = mAmounts[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // With no parent, the constructor's context must be non-null, or !! throws.
        val context = parent?.context ?: mContext!!
        // Styling is applied only to new rows; a recycled TextView keeps its earlier padding and
        // colour, while text and background are set on every call.
        val textView = convertView as? TextView ?: TextView(context).apply {
            val padding = ResolutionUtils.convertDpToPixel(10f, context).toInt()
            setPadding(padding, padding, padding, padding)
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            setTextColor(context.resources.getColor(R.color.white))
        }
        val amount = mAmounts[position]
        textView.text = amount.toString()
        // The row of the current amount is marked, and a recycled row is reset.
        textView.setBackgroundResource(
                if (amount == mCurrentAmount) R.color.op_gift_item_selected else R.color.transparent)
        return textView
    }
}
