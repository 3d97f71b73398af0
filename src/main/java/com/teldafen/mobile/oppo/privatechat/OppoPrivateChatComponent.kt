/*
 * Shows the private chat as a dialog that slides in over a half-transparent gray backdrop, closes
 * on an outside touch and pans when the soft keyboard opens. Two flags, isKeyboardShow and
 * isEmotionViewShow, record which input panel is open. The public show and hide methods go through
 * setKeyboardVisibility and setEmotionsViewVisibility, which act only when a flag disagrees with
 * the request and resize the dialog as the emoticon panel opens or closes. A text watcher switches
 * the send icon and warns past 500 characters, and getStageName picks the name shown for a uid
 * from cached user and profile data.
 */
package com.teldafen.mobile.oppo.privatechat

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import com.teldafen.mobile.oppo.R
import com.teldafen.mobile.oppo.profile.OppoEntUserInfo
import com.yy.mobile.richtext.RichTextManager
import com.yy.mobile.ui.privatechat.AbstractPrivateChatComponent
import com.yy.mobile.ui.privatechat.PrivateChatAdapter
import com.yy.mobile.util.ImeUtil
import com.yy.mobile.util.ScreenUtil
import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.profile.IProfileCore
import com.yymobile.core.user.IUserCore

class OppoPrivateChatComponent : AbstractPrivateChatComponent() {
    companion object {
        const val TAG = "OppoPrivateChatCompoennt"
    }

    /**
     * Follows only the calls made through setKeyboardVisibility, not the keyboard's real state,
     * and keeps the IME from being shown or hidden twice.
     */
    private var isKeyboardShow = false
    private var isEmotionViewShow = false
    /**
     * Bound in onViewCreated; the text watcher and the send click handler both read it, so neither
     * may run before that.
     */
    private lateinit var ivSend: ImageView

    override fun getLayoutResId(): Int {
        return R.layout.op_private_chat_component
    }

    override fun createAdapter(): PrivateChatAdapter {
        return OppoPrivateChatAdapter(activity)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setCanceledOnTouchOutside(true)
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.run {
                setWindowAnimations(R.style.DialogAnimation) // 添加动画
                setBackgroundDrawableResource(R.color.half_transparant_gray)
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ivSend = view.findViewById(R.id.iv_send)
        //默认显示表情
        btnEmoticon.visibility = View.VISIBLE
        //默认隐藏键盘
        btnKeyboard.visibility = View.GONE

        etInput.setOnTouchListener { _, _ -> false }
        etInput.setOnClickListener {
            showKeyBoardView()
            hideEmotionsView()
        }
        etInput.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(
                    charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Runs after every edit. An empty field gets the off send icon. Otherwise the field
            // gets the on icon, its text goes through RichTextManager with the inherited features,
            // and a message reports how far the text runs over the limit.
            override fun afterTextChanged(editable: Editable?) {
                // Returns early when checkActivityValid fails, so no icon or text is touched then.
                if (!checkActivityValid()) {
                    return
                }
                if (editable == null || editable.length == 0) {
                    ivSend.setImageResource(R.drawable.ic_send_chat_off)
                } else {
                    ivSend.setImageResource(R.drawable.ic_send_chat_on)
                    RichTextManager.getInstance()
                            .getSpannableString(activity, editable, features)
                    // The limit counts trimmed text, so outer spaces are ignored. For example, 512
                    // trimmed characters gives a message with 12.
                    val content = etInput.text.toString().trim()
                    if (content.length > 500) {
                        makeText(String.format("超出限制%s个字符",
                                content.length - 500))
                    }
                }
            }
        })
        ivSend.setOnClickListener { sendMessage() }

        // Touching the chat list closes both the keyboard and the emoticon panel. Returning false
        // lets the list still handle the touch.
        lvChat.setOnTouchListener { _, _ ->
            hideSofKeyboard()
            false
        }

        btnEmoticon.setOnClickListener {
            // Decides the toggle from the flag, not from the view's visibility.
            if (isEmotionViewShow) {
                hideEmotionsView()
            } else {
                showEmoticonsView()
            }
        }

        //屏蔽表情入口
        btnEmoticon.visibility = View.GONE
        btnEmoticon = null
    }

    override fun onResume() {
        super.onResume()
        // Each resume sets the dialog to full width and to the height percentHeight gives for
        // 0.467.
        setWindowSize(WindowManager.LayoutParams.MATCH_PARENT, ScreenUtil.getInstance().percentHeight(0.467f))
    }

    override fun showKeyBoardView() {
        // Closes the emoticon panel before opening the keyboard, so the window goes back to its
        // default height first.
        setEmotionsViewVisibility(false)
        setKeyboardVisibility(true)
    }

    fun hideSofKeyboard() {
        setEmotionsViewVisibility(false)
        setKeyboardVisibility(false)
    }

    override fun showEmoticonsView() {
        // Opens the panel before closing the keyboard; both calls set only their own flag.
        setEmotionsViewVisibility(true)
        setKeyboardVisibility(false)
    }

    private fun hideEmotionsView() {
        setEmotionsViewVisibility(false)
    }

    private fun setKeyboardVisibility(visiable: Boolean) {
        // Showing makes the field focusable in touch mode and focuses it before ImeUtil shows the
        // IME. Hiding only asks ImeUtil to hide it.
        if (visiable) {
            if (!isKeyboardShow) {
                etInput.isFocusableInTouchMode = true
                etInput.requestFocus()
                ImeUtil.showIME(activity, etInput)
                isKeyboardShow = true
            }
        } else {
            if (isKeyboardShow) {
                ImeUtil.hideIME(activity, etInput)
                isKeyboardShow = false
            }
        }
    }

    /**
     * Showing needs the flag off and the view not yet VISIBLE. It grows the window to 492 ×
     * density pixels, for example 1476 at density 3.0. Hiding needs the flag on and the view
     * VISIBLE, and it returns the window to setWindowSize's default height. A null emoticonsView
     * leaves the flag unchanged.
     */
    private fun setEmotionsViewVisibility(visiable: Boolean) {
        if (visiable) {
            if (!isEmotionViewShow) {
                emoticonsView?.run {
                    if (visibility != View.VISIBLE) {
                        setWindowSize(
                                width = WindowManager.LayoutParams.MATCH_PARENT,
                                height = (492 * ScreenUtil.getInstance().density).toInt())
                        visibility = View.VISIBLE
                        isEmotionViewShow = true
                    }
                }
            }
        } else {
            if (isEmotionViewShow) {
                emoticonsView?.run {
                    if (visibility == View.VISIBLE) {
                        setWindowSize()
                        visibility = View.GONE
                        isEmotionViewShow = false
                    }
                }
            }
        }
    }

    /**
     * The defaults are full width and 300 × density pixels, for example 900 at density 3.0.
     * Nothing happens while the dialog or its window is null.
     */
    private fun setWindowSize(width: Int = WindowManager.LayoutParams.MATCH_PARENT, height: Int = (300 * ScreenUtil.getInstance()
            .density).toInt()) {
        dialog?.window?.setLayout(width, height)
    }

    override fun onCancel(dialog: DialogInterface?) {
        // Clears input focus before the base cancel handling runs.
        etInput.clearFocus()
        super.onCancel(dialog)
    }

    /**
     * Prefers the cached user's reserve1, then the nick of a cached OppoEntUserInfo profile, then
     * the default name string. A missing core, cache entry or null field counts as an empty string
     * and falls through to the next choice.
     */
    override fun getStageName(uid: Long, nickName: String?): String {
        val userInfo = ICoreManagerBase.getCore<IUserCore>(
                IUserCore::class.java)?.getCacheUserInfoByUid(uid)
        val stageName = userInfo?.reserve1 ?: ""

        val cachedProfileInfo = ICoreManagerBase.getCore(IProfileCore::class.java)?.getCachedProfileInfo(
                uid)
        // A profile of any other type becomes null here, which leaves vivoNickName empty.
        val vivoEntUserInfo = cachedProfileInfo as? OppoEntUserInfo
        val vivoNickName = vivoEntUserInfo?.nick ?: ""

        MLog.info(TAG, "uid = $uid, stageName = $stageName, vivoNickName = $vivoNickName")

        return when {
            stageName.isNotEmpty() -> stageName
            vivoNickName.isNotEmpty() -> vivoNickName
            else -> getString(R.string.op_default_user_name)
        }
    }
}
