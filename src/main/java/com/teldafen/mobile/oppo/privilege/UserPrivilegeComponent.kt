/*
 * Inflates the privilege layout and drives its two SVGA views, one for level-up and one for
 * channel-join effects. onCreateView must run first: it inflates the root and looks up both views,
 * and until then the play and stop methods find null views and do nothing. Each play method only
 * logs and routes to the shared startSVGA helper, which sets the callback, wraps the video (with
 * the dynamic entity when one is given) in a drawable and starts it.
 */
package com.teldafen.mobile.oppo.privilege

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity
import com.teldafen.mobile.oppo.R
import com.yy.android.sniper.annotation.mvp.DelegateBind
import com.yy.mobile.ui.basicchanneltemplate.component.Component
import com.yy.mobile.util.log.MLog

/**
 * Names UserPrivilegePresent as the presenter type for this component.
 */
@DelegateBind(presenter = UserPrivilegePresent::class)
open class UserPrivilegeComponent : Component<UserPrivilegePresent, IUserPrivilegeMvpView>(),
    IUserPrivilegeMvpView {
    private val TAG = "UserPrivilegeComponent"
    private var rootView: View? = null
    private var mLevelUpSVGAView: SVGAImageView? = null
    private var mJoinChannelSVGAView: SVGAImageView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        MLog.debug(TAG, "onCreateView")
        // Inflated with attachToRoot false, so the view comes back unattached and is returned for
        // the caller to add.
        rootView = inflater.inflate(R.layout.op_fragment_user_privilege_layout, container, false)
        initSVGAView()
        return rootView;
    }

    private fun initSVGAView() {
        mLevelUpSVGAView = rootView?.findViewById(R.id.level_up_svga_view)
        mJoinChannelSVGAView = rootView?.findViewById(R.id.join_channel_svga_view)
        // Each play runs one loop, and clearsAfterStop blanks the view once playback or
        // stopAnimation ends, so a finished effect does not stay on screen.
        mLevelUpSVGAView?.loops = 1
        mLevelUpSVGAView?.clearsAfterStop = true
        mJoinChannelSVGAView?.loops = 1
        mJoinChannelSVGAView?.clearsAfterStop = true
    }

    override fun getViewContext(): Context? {
        return context
    }

    override fun playJoinChannelSVGA(
        svgaVideoEntity: SVGAVideoEntity,
        dynamicEntity: SVGADynamicEntity?,
        callback: SVGACallback?
    ) {
        MLog.info(TAG, "playJoinChannelSVGA")
        startSVGA(mJoinChannelSVGAView, svgaVideoEntity, dynamicEntity, callback)
    }

    override fun playLevelUpSVGA(
        svgaVideoEntity: SVGAVideoEntity,
        dynamicEntity: SVGADynamicEntity?,
        callback: SVGACallback?
    ) {
        MLog.info(TAG, "playLevelUpSVGA")
        startSVGA(mLevelUpSVGAView, svgaVideoEntity, dynamicEntity, callback)
    }

    override fun stopAllSVGA() {
        mLevelUpSVGAView?.stopAnimation()
        mJoinChannelSVGAView?.stopAnimation()
    }

    private fun startSVGA(
        svgaImageView: SVGAImageView?,
        svgaVideoEntity: SVGAVideoEntity,
        dynamicEntity: SVGADynamicEntity?,
        callback: SVGACallback?
    ) {
        // A null view, before onCreateView or when the id is missing from the layout, makes the
        // call a no-op, and the given callback is then never attached or fired.
        svgaImageView?.let { view ->
            view.callback = callback
            if (dynamicEntity == null) {
                view.setImageDrawable(SVGADrawable(svgaVideoEntity))
            } else {
                view.setImageDrawable(SVGADrawable(svgaVideoEntity, dynamicEntity))
            }
            svgaImageView.startAnimation()
        }
    }
}
