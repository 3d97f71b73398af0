/*
 * Binds one page of a paged gift grid. Each page has PAGE_MAX_GIFT_COUNT cells, and the cell
 * position plus pageIndex times that count indexes into the list that Middleware2OPGiftMgr returns
 * for tabType. Cells past the end of the list get a sentinel object and are drawn transparent with
 * no gift data. A click reads the gift stored in the cell's tag, passes it to the fragment's
 * setSelect and records the page and in-page position in the gift or package recorder. On the next
 * bind, cells whose type matches the fragment's selectItem are coloured as selected.
 */
package com.teldafen.mobile.oppo.gift

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.teldafen.mobile.oppo.R
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.util.ResolutionUtils
import com.yymobile.core.gift.GiftConfigItemBase
import com.yymobile.core.gift.GiftConfigParser

/**
 * 礼物页面
 */
class OPGridAdapter
(
        /**
         * Fragment
         */
        var fragment: OppoGiftPageViewFragment, val context: Context, val pageIndex: Int, val tabType: Int) : RecyclerView.Adapter<OPGiftPageViewHolder>(), View.OnClickListener {
    // Marks cells beyond the end of the data; each adapter makes its own instance and compares
    // against it.
    val EMPTY_GIFT_MATERIAL_BEAN: Any

    init {
        EMPTY_GIFT_MATERIAL_BEAN = Any()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OPGiftPageViewHolder {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // The cell is inflated with no parent, so it has no layout params from a parent; the
        // explicit LayoutParams set below give it its size.
        val convertView = layoutInflater.inflate(R.layout.op_live_gift_grid_item_view_live, null)
        val viewHolder = OPGiftPageViewHolder(convertView)


        //添加图片以及其他业务内容
        val instance = BasicConfig.getInstance()
        // The cell size comes from the screen width, not from the parent. For example, if COLUMNS
        // were 4 on a 1080-pixel-wide screen, each cell would be 270 wide, and its height would be
        // 270 divided by GRID_ITEM_RATIO, truncated to an Int.
        val gridWidth = ResolutionUtils.getScreenWidth(instance.appContext) / OppoGiftPageViewFragment.COLUMNS

        val gridHeight = gridWidth / OppoGiftPageViewFragment.GRID_ITEM_RATIO
        convertView!!.layoutParams = ViewGroup.LayoutParams(gridWidth, gridHeight.toInt())

        viewHolder.imageTag = convertView.findViewById(R.id.image_tag) as ImageView?
        viewHolder.img_gift_thumb = convertView.findViewById(R.id.img_gift_item_thumb) as ImageView?
        viewHolder.tv_gift_name = convertView.findViewById(R.id.tv_gift_item_name) as TextView?
        viewHolder.tv_gift_price = convertView.findViewById(R.id.tv_gift_item_price) as TextView?
        viewHolder.imageArTag = convertView.findViewById(R.id.op_jiaobiao_argift) as ImageView?
        convertView.setTag(viewHolder)
        // One listener, this adapter, serves every cell; onClick tells cells apart only by the
        // gift stored under the thumb id tag.
        convertView.setOnClickListener(this)
        return viewHolder
    }

    fun getItem(position: Int): Any? {
        // Maps a page-local position to a list index. For example, with a page size of 8, position
        // 3 on page 2 becomes index 19.
        val p = position + pageIndex * OppoGiftPageViewFragment.PAGE_MAX_GIFT_COUNT
        val dataList = Middleware2OPGiftMgr.instances.getGiftsData(tabType)
        // An empty list returns the sentinel too, so every cell is bound as empty.
        if (dataList.isEmpty()) {
            return EMPTY_GIFT_MATERIAL_BEAN
        }
        // Every page is full-sized, so the last page fills its tail with the sentinel.
        return if (p >= dataList.size) EMPTY_GIFT_MATERIAL_BEAN else dataList.get(p)

    }

    override fun getItemCount(): Int {
        // Every page reports a full count; short pages rely on getItem returning the sentinel for
        // the extra cells.
        return OppoGiftPageViewFragment.PAGE_MAX_GIFT_COUNT

    }

    override fun onBindViewHolder(holder: OPGiftPageViewHolder, position: Int) {
        val unCheckBean = getItem(position)
        // Empty cells only have their background cleared before returning.
        if (unCheckBean == EMPTY_GIFT_MATERIAL_BEAN) {
            holder.itemView.setBackgroundColor(Color.TRANSPARENT)
            return
        }

        val bean = getItem(position) as GiftConfigItemBase
        // onClick reads the gift stored under this id to know which gift was tapped.
        holder.itemView.setTag(R.id.img_gift_item_thumb, bean)
        Glide.with(context)
                .load(bean.iconPath)
                .apply(RequestOptions()
                        .placeholder(R.drawable.lr_ic_default_gift)
                        .fallback(R.drawable.lr_ic_default_gift))
                .into(holder.img_gift_thumb!!)
        if (holder.tv_gift_name != null) {
            holder.tv_gift_name!!.setText(bean.name)
        }
        //设置不同tab的展示内容区别
        var isSelected = false
        if (fragment.selectItem != null) {
            // Selection is matched by gift type, not by object or position, so every cell with the
            // selected type is highlighted.
            isSelected = bean.type == fragment.selectItem?.type
        }
        holder.itemView.setBackgroundColor(if (isSelected) context.getResources().getColor(R.color.op_gift_item_selected) else Color.TRANSPARENT)
        when (tabType) {
            OppoGiftComponent.GIFT_TYPE//礼物
            -> if (bean is GiftConfigParser.PaidGiftConfigItem) {
                if (holder.tv_gift_price != null) {
                    holder.tv_gift_price!!.text = String.format("%d水晶", bean.price)
                }
                if (bean.isBig) {
                    if (holder.imageTag != null) {
                        holder.imageTag!!.setVisibility(View.VISIBLE)
                    }
                } else {
                    if (holder.imageTag != null) {
                        holder.imageTag!!.visibility = View.GONE
                    }
                }

                if (GiftConfigParser.getInstance().isArGift(bean.type)) {
                    if (holder.imageArTag != null) {
                        holder.imageArTag!!.setVisibility(View.VISIBLE)
                    }
                } else {
                    if (holder.imageArTag != null) {
                        holder.imageArTag!!.setVisibility(View.GONE)
                    }
                }

                // This check runs after the isBig check and can override it: a combo-effect gift
                // shows imageTag with the combo icon even when isBig is false.
                val paidGift = GiftConfigParser.getInstance().getGiftConfigBeanById(bean.type)
                if (paidGift != null && paidGift.business == OppoGiftComponent.ComboEffectGiftType) {
                    if (holder.imageTag != null) {
                        holder.imageTag!!.setImageDrawable(context.getResources().getDrawable(R.drawable.op_lr_combo_right_up_icon))
                    }
                    if (holder.imageTag != null) {
                        holder.imageTag!!.setVisibility(View.VISIBLE)
                    }
                }

            }
            // Package items show a count instead of a price; the tag icons are left as they are on
            // this tab.
            OppoGiftComponent.PACKAGE_TYPE//礼物包
            -> if (bean is GiftConfigParser.FreeGiftConfigItem) {
                if (holder.tv_gift_price != null) {
                    holder.tv_gift_price!!.text = String.format("数量 %d", bean.num)
                }
            }
        }


    }

    override fun onClick(clickView: View?) {
        val tag = clickView?.getTag(R.id.img_gift_item_thumb)
        if (tag is GiftConfigItemBase) {
            fragment.setSelect(tag)

            // The list index modulo the page size gives the in-page position; for example, index
            // 19 with a page size of 8 gives 3. A gift missing from the list gives an indexOf of
            // -1, and Kotlin's % keeps the sign, so the result is -1, which is clamped to 0 below.
            var updatePosition = Middleware2OPGiftMgr.instances.getGiftsData(tabType).indexOf(tag) % OppoGiftPageViewFragment.PAGE_MAX_GIFT_COUNT

            if (updatePosition < 0) {
                updatePosition = 0
            }
            if (tabType == OppoGiftComponent.GIFT_TYPE) {
                val giftSelectRecorder = Middleware2OPGiftMgr.instances.mGiftSelectRecorder
                // itemCount is always the page size, so the recorded pager count is the same for
                // every page.
                giftSelectRecorder?.recordSelectPosition(pageIndex, updatePosition, itemCount)
            } else {
                val packageRecorder = Middleware2OPGiftMgr.instances.mPackageRecorder
                packageRecorder?.recordSelectPosition(pageIndex, updatePosition, itemCount)
            }
        }
    }

    companion object {
        const val TAG = "OPGridAdapter"
    }
}
