/*
 * Tests the private chat component opened through the component util. The host's private chat fake
 * delivers received messages and records sent ones, and profile() requests a profile and then
 * pushes one so the peer's nick is known. row() builds a list row straight from the adapter rather
 * than reading a laid-out child. The close hook dismisses the chat after every test, so each test
 * must leave one chat open.
 */
package com.teldafen.mobile.oppo.privatechat

import android.graphics.Color
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.teldafen.mobile.oppo.R
import com.teldafen.mobile.oppo.example.OppoHost
import com.teldafen.mobile.oppo.utils.OppoComponentUtil
import com.yy.mobile.ui.privatechat.uicore.IPrivateChatCore.OneChatMessage
import com.yy.mobile.yyprotocol.core.ByteString
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.profile.IProfileCore
import com.yymobile.core.profile.ProfileProtocol
import com.yymobile.core.user.UserInfo
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class OppoPrivateChatComponentTest {
    @After
    fun stopHost() {
        OppoHost.stopRunning()
    }

    private val host = OppoHost().start()
    private val fm = host.activity.supportFragmentManager
    /**
     * Looked up by tag on every access, so it follows whichever chat fragment is current.
     */
    private val chat get() = fm.findFragmentByTag("OppoPrivateChatCompoennt") as OppoPrivateChatComponent

    private fun dismiss() {
        chat.dismiss()
        host.idle()
    }
    private fun view(id: Int) = chat.view!!.findViewById<View>(id)
    /**
     * Builds a fresh view for position i from the adapter, so rows are readable without layout.
     */
    private fun row(i: Int) = (view(R.id.lv_chat) as ListView).let { it.adapter.getView(i, null, it) }

    @After
    fun close() = dismiss()

    private fun profile(uid: Long, nick: String) {
        ICoreManagerBase.getCore(IProfileCore::class.java).requestProfile(uid)
        // The pushed response carries only uid and nick, which is enough for the chat to name the
        // peer.
        val rsp = ProfileProtocol.UserInfoRsp().apply { userinfo["uid"] = "$uid"; userinfo["nick"] = nick }
        host.ent.push(ProfileProtocol.UserInfoRsp::class.java, ByteString().also { rsp.toString(it) }.bytes)
    }

    @Test
    fun opensOnceForThePeerAndSendsTheTypedText() {
        profile(7001L, "Peer")
        host.privateChat.receive(OneChatMessage(7001L, host.uid, null, "hello"))
        OppoComponentUtil.showPrivateChatComponent(fm, 7001L)
        // Shown twice for one peer, yet after idling only one component exists.
        OppoComponentUtil.showPrivateChatComponent(fm, 7001L)
        host.idle()
        assertEquals(1, fm.fragments.count { it is OppoPrivateChatComponent })
        // The peer's row names the sender in blue, while the user's own row uses grey, as checked
        // below.
        assertEquals(listOf("Peer", "hello", Color.parseColor("#6694ff")), row(0).let { r ->
            listOf(r.findViewById<TextView>(R.id.tv_name).text.toString(), r.findViewById<TextView>(R.id.tv_content).text.toString(),
                    r.findViewById<TextView>(R.id.tv_name).currentTextColor) })
        assertEquals(listOf(View.GONE, View.GONE), listOf(R.id.btn_emoticon, R.id.btn_keyboard).map { view(it).visibility })

        val send = view(R.id.iv_send) as ImageView
        // The send icon is off while the input is empty, turns on once text is typed, and turns
        // off again after sending.
        assertEquals(R.drawable.ic_send_chat_off, shadowOf(send.drawable).createdFromResId)
        (view(R.id.et_input) as EditText).setText("hi there")
        assertEquals(R.drawable.ic_send_chat_on, shadowOf(send.drawable).createdFromResId)
        send.performClick()
        // The sent message goes from the host uid to the peer and carries the typed text.
        assertEquals(listOf(host.uid, 7001L, "hi there"), host.privateChat.sentMessages.single().let { listOf(it.formUid, it.toUid, it.text) })
        assertEquals(Color.parseColor("#cccccc"), row(1).findViewById<TextView>(R.id.tv_name).currentTextColor)
        assertEquals(R.drawable.ic_send_chat_off, shadowOf(send.drawable).createdFromResId)
    }

    @Test
    fun warnsOverFiveHundredCharactersAndNamesByStageNameThenNickThenDefault() {
        // Name precedence: a stage name in reserve1 beats the profile nick, the nick is used when
        // no stage name exists, and a peer with neither gets the default name.
        host.user.putUserInfo(UserInfo().apply { userId = 7002L; reserve1 = "Stage" })
        profile(7002L, "Nick2")
        profile(7003L, "Nick3")
        val names = listOf(7002L, 7003L, 7004L).map { peer ->
            host.privateChat.receive(OneChatMessage(peer, host.uid, null, "hello"))
            OppoComponentUtil.showPrivateChatComponent(fm, peer)
            host.idle()
            // Every chat except the last is dismissed, leaving one open for the close hook.
            row(0).findViewById<TextView>(R.id.tv_name).text.toString().also { if (peer < 7004L) dismiss() }
        }
        assertEquals(listOf("Stage", "Nick3", "神秘用户"), names)
        (view(R.id.et_input) as EditText).setText(" " + "x".repeat(520) + " ")
        assertEquals("超出限制20个字符", ShadowToast.getTextOfLatestToast())
    }
}
