/*
 * Customizes the public chat input panel built by ChatEmotionComponent. It swaps in its own layout
 * and chat plugin, and hides the emotion button and hot words when the two injected flags are
 * false. It also adds a toggle between normal and bullet input, plus a send icon that follows the
 * input's send-enabled state. The flags are only read in onCreateView, so argument injection has
 * to happen before the view is built. Send feedback with reason 10 leads to a real-name
 * verification prompt, and every other reason goes to the base class.
 */
package com.teldafen.mobile.oppo.publicchat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.duowan.mobile.entlive.events.IChannelLinkClient_onCurrentChatSendMessageFeedbackTips_EventArgs
import com.teldafen.mobile.oppo.R
import com.teldafen.mobile.oppo.api.YY2OPVerifiedAction
import com.yy.mobile.android.arouter.facade.annotation.Autowired
import com.yy.mobile.replugin.ApiBridge
import com.yy.mobile.ui.chatemotion.ChatEmotionComponent
import com.yy.mobile.ui.dialog.IUnionDialogCore
import com.yy.mobile.ui.utils.SingleToastUtil
import com.yy.mobile.ui.utils.dialog.OkCancelDialogListener
import com.yymobile.core.ICoreManagerBase

/**
 * 公聊表情键盘
 */
class OppoChatEmotionComponent : ChatEmotionComponent() {

    /**
     * Filled from the fragment arguments by the injector class; false hides the emotion button and
     * clears its field.
     */
    @Autowired(desc = "true 展示yy表情按钮", name = "showBtnEmotion")
    var showBtnEmotion = true

    /**
     * False hides both hot-word containers, the summary and its root.
     */
    @Autowired(desc = "true 展示yy热词", name = "showHotWords")
    var showHotWords = true

    /**
     * True while the input is in normal chat mode. Each click on the bullet switch flips it, and
     * the send icon only forwards to onSendButtonClick while it is true.
     */
    private var isNormalChat = true

    override fun onCreateChatPluginComponent(): OppoChatPluginComponent {
        return OppoChatPluginComponent()
    }

    override fun getLayoutResId(): Int {
        return R.layout.op_fragment_chat_emotion_component
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The base class inflates the layout and binds the views used below, so the flags can only
        // be applied after this call.
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        if (!showHotWords) {
            hotWordsSummaryContainer?.visibility = View.GONE
            rlHotWordsSummaryContainerRoot?.visibility = View.GONE
        }
        if (!showBtnEmotion) {
            btnEmotion?.visibility = View.GONE
            // The field is cleared as well as hidden, so it no longer refers to the view.
            btnEmotion = null
        }
        val ivBulletSwitch: ImageView? = rootView?.findViewById(R.id.iv_bullet_switch)
        val ivSend: ImageView? = rootView?.findViewById(R.id.iv_send)
        editInputContent.setOnTouchListener { v, event -> false }
        // The callback receives whether sending is currently enabled and picks the matching on or
        // off send icon.
        editInputContent.setOnSendEnableListener {
            if (it) {
                ivSend?.setImageResource(R.drawable.ic_send_chat_on)
            } else {
                ivSend?.setImageResource(R.drawable.ic_send_chat_off)
            }
        }
        ivBulletSwitch?.setOnClickListener {
            // The draft is cleared on every switch, so text never carries over between modes. The
            // mode is tested before it is flipped: on the first click isNormalChat is true, so the
            // bullet-on icon and bullet hint are shown, and then the flag becomes false.
            editInputContent.setText("")
            if (isNormalChat) {
                view!!.findViewById<ImageView>(R.id.iv_bullet_switch).setImageResource(R.drawable.ic_bullet_screen_on)
                editInputContent.setHint(R.string.op_chat_input_bullet_hint)
            } else {
                view!!.findViewById<ImageView>(R.id.iv_bullet_switch).setImageResource(R.drawable.ic_bullet_screen_off)
                editInputContent.setHint(R.string.op_chat_input_normal_hint)
            }
            isNormalChat = !isNormalChat
        }
        ivSend?.setOnClickListener {
            if (isNormalChat) {
                onSendButtonClick()
            }
        }
        return rootView
    }

    override fun onCurrentChatSendMessageFeedbackTips(busEventArgs: IChannelLinkClient_onCurrentChatSendMessageFeedbackTips_EventArgs) {
        val err = busEventArgs.et
        when (err.reason.toInt()) {
            10 -> {
                //需要实名认证
                val supportFragmentManager = fragmentManager
                val ctx = context
                // When the fragment has no manager or no context, for example after it is
                // detached, the same message is shown as a toast instead of a dialog.
                if (supportFragmentManager != null && ctx != null) {
                    ICoreManagerBase.getCore(IUnionDialogCore::class.java).showOkCancelDialog(
                            supportFragmentManager,
                            "",
                            "亲，实名认证后才可以发言哦",
                            "去实名",
                            "暂不",
                            object : OkCancelDialogListener {
                                override fun onCancel() {

                                }

                                override fun onOk() {
                                    // The safe call skips opening the verification screen when
                                    // getApi returns no implementation.
                                    ApiBridge.getApi(YY2OPVerifiedAction::class.java)?.showVerifiedActivity(ctx, null)
                                }
                            }
                    )
                } else {
                    SingleToastUtil.showToast("亲，实名认证后才可以发言哦")
                }
            }
            else -> super.onCurrentChatSendMessageFeedbackTips(busEventArgs)
        }
    }

    companion object {
        const val TAG = "OppoChatEmotionComponent"
    }
}
