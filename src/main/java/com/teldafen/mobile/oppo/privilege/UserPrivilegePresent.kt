/*
 * Plays a one-shot SVGA animation for level-up and channel-entry events. init subscribes to those
 * two RxBus events and to leaving the channel, and the subscriptions last until onDestroy. Each
 * event's info goes to loadSVGA, which decodes the animation from the info's url and stores the
 * result in the info. On the main thread it then calls a play lambda. The lambda draws the level
 * badge, and for entries the nick name, into bitmaps, replaces the animation's images under those
 * keys and hands both to the view. Leaving the channel, or destroying the presenter, stops the
 * animations.
 */
package com.teldafen.mobile.oppo.privilege

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.teldafen.mobile.oppo.privilege.events.Oppo_JoinChannelSVGA_EventArgs
import com.teldafen.mobile.oppo.privilege.events.Oppo_LevelUpSVGA_EventArgs
import com.teldafen.mobile.oppo.privilege.info.BaseSVGAInfo
import com.teldafen.mobile.oppo.privilege.info.JoinChannelSVGAInfo
import com.teldafen.mobile.oppo.privilege.info.LevelChangeSVGAInfo
import com.teldafen.mobile.oppo.privilege.utils.JoinChannelLevelUtil
import com.yy.mobile.RxBus
import com.yy.mobile.mvp.MvpPresenter
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs
import com.yy.mobile.util.FP
import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.net.URL

/**
 * 用户权益presenter：收到升级、进场事件后加载对应的SVGA，交给view播放一次
 */
class UserPrivilegePresent : MvpPresenter<IUserPrivilegeMvpView>() {

    companion object {
        private const val TAG = "UserPrivilegePresent"

        // The image keys of the SVGA files that the level and the nick name replace.
        private const val KEY_LEVEL = "level"
        private const val KEY_NAME = "name"
    }

    private val disposables = CompositeDisposable()

    init {
        // Because these are registered in init, events can arrive before a view is attached. The
        // handlers then find no view or context and skip.
        disposables.add(RxBus.getDefault().register(Oppo_LevelUpSVGA_EventArgs::class.java)
                .subscribe({ onLevelUp(it.info) }, { MLog.error(TAG, "level up error = ${it.message}") }))
        disposables.add(RxBus.getDefault().register(Oppo_JoinChannelSVGA_EventArgs::class.java)
                .subscribe({ onJoinChannel(it.info) }, { MLog.error(TAG, "join channel error = ${it.message}") }))
        disposables.add(RxBus.getDefault().register(IChannelLinkClient_leaveCurrentChannel_EventArgs::class.java)
                .subscribe({ view?.stopAllSVGA() }, { MLog.error(TAG, "leave channel error = ${it.message}") }))
    }

    private fun onLevelUp(info: LevelChangeSVGAInfo) {
        MLog.info(TAG, "onLevelUp: level = ${info.level}, svgaUrl = ${info.svgaUrl}")
        loadSVGA(info) { context, entity ->
            val dynamic = SVGADynamicEntity()
            // A level-up passes null for the colour override, so the level's own colour is used.
            // The badge image is set only when a drawable comes back for this level.
            JoinChannelLevelUtil.getLevelDrawable(context, info.level, JoinChannelLevelUtil.getLevelColor(info.level, null))
                    ?.let { dynamic.setDynamicImage(toBitmap(it), KEY_LEVEL) }
            view?.playLevelUpSVGA(entity, dynamic, null)
        }
    }

    /**
     * Only arrivals in the channel the user is watching are shown.
     */
    private fun onJoinChannel(info: JoinChannelSVGAInfo) {
        MLog.info(TAG, "onJoinChannel: sid = ${info.sid}, cid = ${info.cid}, level = ${info.level}")
        val channelInfo = ICoreManagerBase.getChannelLinkCore()?.currentChannelInfo ?: return
        if (channelInfo.topSid != info.sid || channelInfo.subSid != info.cid) {
            return
        }
        loadSVGA(info) { context, entity ->
            val dynamic = SVGADynamicEntity()
            // Here the event's levelColor and nickNameColor go into the colour lookups, where a
            // level-up passes null.
            JoinChannelLevelUtil.getLevelDrawable(context, info.level, JoinChannelLevelUtil.getLevelColor(info.level, info.levelColor))
                    ?.let { dynamic.setDynamicImage(toBitmap(it), KEY_LEVEL) }
            JoinChannelLevelUtil.getNameDrawable(info.nickName, JoinChannelLevelUtil.getNickNameColor(info.level, info.nickNameColor))
                    ?.let { dynamic.setDynamicImage(toBitmap(it), KEY_NAME) }
            view?.playJoinChannelSVGA(entity, dynamic, null)
        }
    }

    /**
     * Loads the animation of info's url into info, then plays it on the main thread. Nothing is
     * played without a url or while the view has no context.
     */
    private fun loadSVGA(info: BaseSVGAInfo, play: (Context, SVGAVideoEntity) -> Unit) {
        val url = info.svgaUrl
        // The context is read once here to build the parser. It is read again on success because
        // the view may have gone while loading.
        val context = view?.getViewContext()
        if (FP.empty(url) || context == null) {
            MLog.info(TAG, "loadSVGA: skipped, url = $url")
            return
        }
        // Single.create bridges the parser callbacks. tryOnError drops an error that arrives after
        // disposal instead of passing it to RxJava's global error handler.
        disposables.add(Single.create<SVGAVideoEntity> { emitter ->
            SVGAParser(context).decodeFromURL(URL(url), object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    emitter.onSuccess(videoItem)
                }

                override fun onError() {
                    emitter.tryOnError(IllegalStateException("can't load svga $url"))
                }
            })
        }.observeOn(AndroidSchedulers.mainThread())
                .subscribe({ entity ->
                    info.mSVGAVideoEntity = entity
                    view?.getViewContext()?.let { play(it, entity) }
                }, { MLog.error(TAG, "loadSVGA error = ${it.message}") }))
    }

    private fun toBitmap(drawable: Drawable): Bitmap {
        // A drawable with no intrinsic size (-1 or 0) still gets a 1x1 bitmap, since createBitmap
        // rejects a zero width or height.
        val width = drawable.intrinsicWidth.coerceAtLeast(1)
        val height = drawable.intrinsicHeight.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // The bounds match the bitmap, so the drawable fills it exactly.
        drawable.setBounds(0, 0, width, height)
        drawable.draw(Canvas(bitmap))
        return bitmap
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
        // Clearing first drops pending loads, so no new play starts after the running animations
        // are stopped.
        view?.stopAllSVGA()
    }
}
