/*
 * Drives the audience chat UI of a joined room on OppoHost: the input fragment
 * OppoChatEmotionComponent and the chat list inside its child OppoChatPluginComponent. The
 * constructor stubs the live config URL with LIVE_CONFIG_JSON, builds and joins a room, and finds
 * the input fragment by tag. The @After methods destroy the room, remove the config responder and
 * stop the host. Tests reach views by id, post RxBus events and call host.idle to run queued work.
 * They then check texts, drawables, spans, paddings and layout params.
 */
package com.teldafen.mobile.oppo.publicchat

import android.graphics.Color
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import com.duowan.mobile.entlive.events.IChannelLinkClient_onCurrentChatSendMessageFeedbackTips_EventArgs
import com.duowan.mobile.entlive.events.IChannelLinkClient_onCurrentChatSendMessageFeedbackTips_EventArgs.Feedback
import com.teldafen.mobile.oppo.R
import com.teldafen.mobile.oppo.config.CONFIG_URL
import com.teldafen.mobile.oppo.config.LIVE_CONFIG_JSON
import com.teldafen.mobile.oppo.example.OppoHost
import com.teldafen.mobile.oppo.personalcard.OppoPersonalCardComponent
import com.yy.mobile.RxBus
import com.yy.mobile.http.RequestManager
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onChatInputSwitch_EventArgs
import com.yy.mobile.ui.basicchanneltemplate.Temp
import com.yy.mobile.ui.publicchat.NickClickableSpan
import com.yymobile.core.channel.ChannelMessage
import com.yymobile.core.channel.NoticeMessage
import com.yymobile.core.channel.PublicChatMessage
import com.yymobile.core.commomscreen.ICommonScreenCore
import com.yymobile.core.gift.GiftChannelMessage
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class OppoChatComponentsTest {
    @After
    fun stopHost() {
        OppoHost.stopRunning()
    }

    /**
     * JUnit creates a new instance for each test method, so every test gets its own freshly joined
     * host and input fragment.
     */
    private val host: OppoHost
    private val input: OppoChatEmotionComponent

    init {
        // The config responder is installed before the room is built and joined, so it is in place
        // when the components start.
        RequestManager.instance().setResponder(CONFIG_URL) { LIVE_CONFIG_JSON }
        host = OppoHost().start().buildRoom().join(87001L, 87002L, 55501L)
        input = host.activity.supportFragmentManager.findFragmentByTag("OppoChatEmotionComponent") as OppoChatEmotionComponent
    }

    @After
    fun leave() {
        host.room.onDestroy()
        RequestManager.instance().setResponder(CONFIG_URL, null)
    }

    /**
     * find searches only inside the input fragment's view, which must already exist because of the
     * !!.
     */
    private fun <T : View> find(id: Int) = input.view!!.findViewById<T>(id)
    /**
     * Returns the resource id that Robolectric records as the source of the ImageView's current
     * drawable.
     */
    private fun icon(id: Int) = shadowOf(find<ImageView>(id).drawable).createdFromResId

    @Test
    fun inputSendsTextSwitchesBulletAndAsksForRealNameOnReasonTen() {
        // With this config the hot-words areas and the emotion button are all hidden.
        assertEquals(listOf(View.GONE, View.GONE, View.GONE), listOf(R.id.hot_words_summary_container,
                R.id.rl_hot_words_summary_container_root, R.id.btn_emotion).map { find<View>(it).visibility })
        val edit = find<EditText>(R.id.et_chat_input)
        // Once the text is non-empty, the send icon switches to its "on" drawable.
        edit.setText("hello all")
        assertEquals(R.drawable.ic_send_chat_on, icon(R.id.iv_send))
        // Switching to bullet mode clears the text and changes the hint. It also turns the bullet
        // icon on and shows the send icon as off, because the text is now empty.
        find<ImageView>(R.id.iv_bullet_switch).performClick()
        assertEquals(listOf("", "发弹幕", R.drawable.ic_bullet_screen_on, R.drawable.ic_send_chat_off),
                listOf(edit.text.toString(), edit.hint.toString(), icon(R.id.iv_bullet_switch), icon(R.id.iv_send)))
        edit.setText("bullet")
        // In bullet mode the sent text never reaches the channel's public messages.
        find<ImageView>(R.id.iv_send).performClick()
        assertTrue(host.channel.messages.none { it.text == "bullet" })
        // Switching back restores the normal hint and the "off" bullet icon. Text sent afterwards
        // becomes the channel's last message.
        find<ImageView>(R.id.iv_bullet_switch).performClick()
        assertEquals(listOf("", "说点什么吧～", R.drawable.ic_bullet_screen_off), listOf(edit.text.toString(), edit.hint.toString(), icon(R.id.iv_bullet_switch)))
        edit.setText("hello all")
        find<ImageView>(R.id.iv_send).performClick()
        assertEquals("hello all", host.channel.messages.last().text)

        // Feedback reason 10 opens a dialog whose second text asks for real-name verification.
        // Pressing OK shows the verification screen exactly once. Reason 3 is instead shown as a
        // toast carrying the code in parentheses.
        RxBus.getDefault().post(IChannelLinkClient_onCurrentChatSendMessageFeedbackTips_EventArgs(Feedback(10)))
        host.idle()
        assertEquals("亲，实名认证后才可以发言哦", host.dialogs.dialog.texts[1])
        host.dialogs.pressOk()
        assertEquals(1, host.verified.shown)
        RxBus.getDefault().post(IChannelLinkClient_onCurrentChatSendMessageFeedbackTips_EventArgs(Feedback(3)))
        assertEquals("发言失败(3)", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun listShowsStyledMessagesSizesItselfAndOpensTheCardOnANickClick() {
        // The chat list is child 0 of the chat plugin fragment's RelativeLayout. Each row is a
        // RelativeLayout whose child 0 is the TextView under test.
        val chat = input.childFragmentManager.findFragmentByTag("ChatPluginComponent") as OppoChatPluginComponent
        val list = (chat.view as RelativeLayout).getChildAt(0) as ListView
        fun row(i: Int) = (list.adapter.getView(i, null, list) as RelativeLayout).getChildAt(0) as TextView
        // say appends to the host channel and idles, so the list adapter has the new row before it
        // is read.
        fun say(message: ChannelMessage) = host.channel.appendChannelMsg(message).also { host.idle() }
        val gold = Color.parseColor("#FFD557")
        // Returns the colour of the last ForegroundColorSpan that getSpans reports over character
        // i.
        fun Spanned.colourAt(i: Int) = getSpans(i, i + 1, ForegroundColorSpan::class.java).last().foregroundColor

        // Right after joining, the list already holds three rows, indexes 0 to 2. Row 0 uses the
        // notice background and starts in gold.
        assertEquals(listOf("文明发言", "全员公告", "viewer  来了"), (0 until list.adapter.count).map { row(it).text.toString() })
        assertEquals(R.drawable.op_shape_notice_message_bg, shadowOf(row(0).background).createdFromResId)
        assertEquals(gold, (row(0).text as Spanned).colourAt(0))

        (1..22).forEach { say(PublicChatMessage().apply { uid = 7001L; nickname = "Alice"; text = "hi $it" }) }
        say(PublicChatMessage().apply { uid = 7002L; nickname = "Bob"; text = "yo" })
        say(NoticeMessage().apply { channelMessageType = ChannelMessage.ChannelMsgType.NOTICE_MESSAGE_TYPE; nickname = "Carol"; text = "Carol  来了" })
        say(GiftChannelMessage().apply { uid = 7003L; nickname = "Dan"; text = "Dan送出玫瑰X3组"; type = GiftChannelMessage.GiftType.ComboGift })
        // Row 3 is Alice's first message. Its paddings of 10dp and 5dp and its 16dp left margin
        // are each dp times density, truncated to Int.
        val alice = row(3)
        val density = host.activity.resources.displayMetrics.density
        assertEquals(listOf((10 * density).toInt(), (5 * density).toInt(), (16 * density).toInt()),
                listOf(alice.paddingLeft, alice.paddingTop, (alice.layoutParams as RelativeLayout.LayoutParams).leftMargin))
        assertEquals(R.drawable.op_shape_normal_message_bg, shadowOf(alice.background).createdFromResId)
        assertEquals(gold, (alice.text as Spanned).colourAt(0))
        // In the entrance row, the last character is coloured gold.
        val come = row(26).text as Spanned
        assertEquals(gold, come.colourAt(come.length - 1))
        val gift = row(27).text as Spanned
        // The gift row has exactly one AbsoluteSizeSpan, of size 19, covering only the count "3"
        // from "X3".
        val size = gift.getSpans(0, gift.length, AbsoluteSizeSpan::class.java).single()
        assertEquals(listOf(19, "3"), listOf(size.size, gift.subSequence(gift.getSpanStart(size), gift.getSpanEnd(size)).toString()))

        (alice.text as Spanned).getSpans(0, 1, NickClickableSpan::class.java).single().onClick(alice)
        host.idle()
        val card = chat.fragmentManager!!.findFragmentByTag("OppoPersonalCardComponent") as OppoPersonalCardComponent
        assertEquals((3..22).map { "Alice：hi $it" }, card.getRecentSpeaks())
        card.dismiss()

        // By default the list is 3/4 of the screen wide and new_chatlist_height tall. Its top
        // margin is 80dp plus that width. For example, on a 1080px-wide screen the width is 810
        // and the top margin is 80dp+810.
        val screenWidth = host.activity.resources.displayMetrics.widthPixels
        val chatHeight = host.activity.resources.getDimension(R.dimen.new_chatlist_height).toInt()
        assertEquals(listOf(screenWidth * 3 / 4, chatHeight, (80 * density).toInt() + screenWidth * 3 / 4),
                (list.layoutParams as RelativeLayout.LayoutParams).run { listOf(width, height, topMargin) })
        // With vertical params stored for the current business id, an input-switch event of true
        // resizes the list to 300x150 and sets the top margin to 0.
        host.small.verticalParams[Temp.getCurrentBussinessId()] = ICommonScreenCore.VerticalParams().apply { width = 300; height = 150 }
        RxBus.getDefault().post(IChatEmotionClient_onChatInputSwitch_EventArgs(true))
        assertEquals(listOf(300, 150, 0), (list.layoutParams as RelativeLayout.LayoutParams).run { listOf(width, height, topMargin) })
    }
}
