/*
 * A RecyclerView adapter that shows at most 20 online audience members as round avatars and marks
 * the top three contributors with a crown and a coloured border. setAudienceList edits the
 * incoming list before copying it into audienceList: it adds the logged-in user if absent, sorts
 * by contribution, moves that user up to index 10 if they rank lower, then keeps the first 20. If
 * the user's avatar has not been synced yet, a one-shot subscription held in syncDisposable
 * patches that row when sync data arrives. disposeProfileSyner or onDestroy releases that
 * subscription.
 */
package com.teldafen.mobile.oppo.onlineaudience

import android.support.v4.app.FragmentManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.teldafen.mobile.oppo.R
import com.teldafen.mobile.oppo.personalcard.OppoPersonalCardComponent
import com.teldafen.mobile.oppo.profile.OppoProfileSyner
import com.teldafen.mobile.oppo.profile.OppoThirdPartyUserInfo
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.image.CircleCompatImageView
import com.yy.mobile.util.RxUtils
import com.yymobile.core.domain.DomainManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import kotlin.comparisons.compareBy

import protocol.server.nano.OppoAudienceList.AudienceItem

class OppoOnlineAudienceListAdapter : RecyclerView.Adapter<OppoOnlineAudienceListAdapter.ViewHolder>() {

    companion object {
        private const val TAG = "VivoOnlineAudienceListAdapter"
        /**
         * Only positions below this index can earn a contribution mark. It is also the slot the
         * logged-in user is moved to when ranked lower.
         */
        private const val CONTRIBUTION_TOP = 10
        private const val MAX_AUDIENCE_LIST_LENGTH = 20
    }

    /**
     * The adapter's own copy of the rows. The list passed to setAudienceList is changed in place
     * (self added, sorted, reordered) before being copied here.
     */
    protected val audienceList: MutableList<AudienceItem> = mutableListOf()
    private var inflater: LayoutInflater? = null
    private var syncDisposable: Disposable? = null
    private var fragmentManager: FragmentManager? = null

    fun setAudienceList(list: MutableList<AudienceItem>) {
        fun addSelfTo(list: MutableList<AudienceItem>, idx: Int = -1) {
            // Uses the cached sync info when present. With no avatar yet, the entry gets a
            // fallback now and a later patch from the subscription below.
            val info = OppoProfileSyner.syncInfo
            val avatar = info?.avatar.orEmpty()
            val selfAudienceItem = AudienceItem().apply {
                uid = LoginUtil.getUid()
                this.avatar = DomainManager.replaceDownhdLogoYyComDomain(avatar)
            }
            list.add(selfAudienceItem)
            if (info?.avatar == null) {
                // Only the first sync result is used. A second call here disposes the earlier
                // subscription before replacing it.
                syncDisposable?.dispose()
                syncDisposable = OppoProfileSyner.onSyncInfo.firstElement()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer<OppoThirdPartyUserInfo> { thirdPartyInfo ->
                            // 同步成功，刷新界面，修正头像
                            val indexOfSelf: Int = audienceList.indexOfFirst { it.uid == LoginUtil.getUid() }
                            if (indexOfSelf >= 0) {
                                audienceList[indexOfSelf].avatar = thirdPartyInfo.avatar
                                notifyItemChanged(indexOfSelf)
                            }
                        }, RxUtils.errorConsumer(TAG))
            }
        }

        // With no logged-in user, or a zero uid, the list is shown in server order, only cut to
        // 20.
        if (LoginUtil.isLogined() && LoginUtil.getUid() != 0L) {
            if (list.size == 0) {
                addSelfTo(list)
            } else {
                if (list.indexOfFirst { it.uid == LoginUtil.getUid() } == -1) {
                    addSelfTo(list)
                }
                // Sorts ascending by consumeTotal, and within equal totals false sorts before
                // true. After reversing, the order is descending and the user comes first among
                // ties. Example: A=50, B=30, self=30 gives [B, self, A], which reverses to [A,
                // self, B].
                list.sortWith(compareBy({ it.consumeTotal }, { it.uid == LoginUtil.getUid() }))
                list.reverse()
                val indexOfSelfAfterSort = list.indexOfFirst { it.uid == LoginUtil.getUid() }
                // 自己排在前列之外时，移到 CONTRIBUTION_TOP 位置
                if (indexOfSelfAfterSort > CONTRIBUTION_TOP) {
                    list.add(CONTRIBUTION_TOP, list.removeAt(indexOfSelfAfterSort))
                }
            }
        }

        audienceList.clear()
        audienceList.addAll(list.take(MAX_AUDIENCE_LIST_LENGTH))
        notifyDataSetChanged()
    }

    fun clearAudienceList() {
        audienceList.clear()
        notifyDataSetChanged()
    }

    fun setFragmentManager(fragmentManager: FragmentManager?) {
        this.fragmentManager = fragmentManager
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        if (inflater == null) {
            // The inflater is created from the first parent's context and reused for later
            // holders.
            inflater = LayoutInflater.from(parent.context)
        }
        val view = inflater!!.inflate(R.layout.op_item_online_audience, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return audienceList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val audience = audienceList[position]
        Glide.with(holder.civPortrait)
                .load(audience.avatar)
                .apply(RequestOptions()
                        .placeholder(R.drawable.ic_default_portrait)
                        .error(R.drawable.ic_default_portrait)
                )
                .into(holder.civPortrait)

        // 皇冠等
        holder.ivCrown.visibility = View.INVISIBLE
        holder.ivPortraitBg.visibility = View.INVISIBLE
        // 贡献值
        holder.tvContribution.visibility = View.INVISIBLE
        // 用户头像点击
        fragmentManager?.let {
            holder.rootView.setOnClickListener {
                OppoPersonalCardComponent.newInstance(audience.uid, audience.avatar, false, 1)
                        .show(fragmentManager, "OppoPersonalCardComponent")
            }
        }
        // A crown needs both a top-three position and a positive total. The user moved to index
        // 10, or a zero-contribution row at the top, gets none.
        if (position < CONTRIBUTION_TOP && audience.consumeTotal > 0) {
            // 皇冠，只有Top3
            if (position in 0..2) {
                holder.ivCrown.visibility = View.VISIBLE
                holder.ivPortraitBg.visibility = View.VISIBLE
                when (position) {
                    0 -> {
                        holder.ivCrown.setImageResource(R.drawable.ic_audience_list_top_1)
                        holder.ivPortraitBg.setImageResource(R.drawable.op_shape_audience_list_top_1_border)
                    }
                    1 -> {
                        holder.ivCrown.setImageResource(R.drawable.ic_audience_list_top_2)
                        holder.ivPortraitBg.setImageResource(R.drawable.op_shape_audience_list_top_2_border)
                    }
                    2 -> {
                        holder.ivCrown.setImageResource(R.drawable.ic_audience_list_top_3)
                        holder.ivPortraitBg.setImageResource(R.drawable.op_shape_audience_list_top_3_border)
                    }
                }
            }
        }
    }

    /**
     * Stops a pending avatar patch but leaves the rows as they are.
     */
    fun disposeProfileSyner() = syncDisposable?.dispose()

    fun onDestroy() {
        // Releases the sync subscription and drops the view and fragment references, so a late
        // sync result cannot touch this adapter.
        syncDisposable?.dispose()
        inflater = null
        fragmentManager = null
        audienceList.clear()
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var rootView = view

        val ivCrown: ImageView = view.findViewById(R.id.iv_audience_crown)
        val ivPortraitBg: ImageView = view.findViewById(R.id.iv_audience_portrait_bg)
        val civPortrait: CircleCompatImageView = view.findViewById(R.id.civ_user_portrait)
        val tvContribution: TextView = view.findViewById(R.id.tv_audience_contribution)
    }
}
