/*
 * Declares the view side of the privilege feature: playing a level-up or a channel-join SVGA
 * animation with optional dynamic content and callback, supplying a context, and stopping both
 * animations.
 */
package com.teldafen.mobile.oppo.privilege

import android.content.Context

import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAVideoEntity
import com.yy.mobile.mvp.MvpView

/**
 * 用户权益View
 */
interface IUserPrivilegeMvpView : MvpView {
    fun playLevelUpSVGA(
        svgaVideoEntity: SVGAVideoEntity,
        dynamicEntity: SVGADynamicEntity?,
        callback: SVGACallback?
    )

    fun playJoinChannelSVGA(
        svgaVideoEntity: SVGAVideoEntity,
        dynamicEntity: SVGADynamicEntity?,
        callback: SVGACallback?
    )

    /**
     * Nullable, so callers must handle a view with no context.
     */
    fun getViewContext(): Context?

    fun stopAllSVGA()
}
