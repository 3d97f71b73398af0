/*
 * Checks that OppoProfileSyner, once initialised against a running OppoHost, takes the host user's
 * uid, nick and avatar over a stale cached profile and sends the result out four ways: the profile
 * bus, the user bus, its own onSyncInfo stream and YYProfilePusher. A second run checks that a
 * different uid, or a YY2OPUserInfoAction that answers null, syncs nothing and leaves syncInfo
 * null. The @After stops the host started by the test.
 */
package com.teldafen.mobile.oppo.profile

import org.junit.After
import com.teldafen.mobile.oppo.api.YY2OPUserInfoAction
import com.teldafen.mobile.oppo.example.OppoHost
import com.yy.mobile.RxBus
import com.yy.mobile.base.profile.YYProfilePusher
import com.yy.mobile.plugin.main.events.*
import com.yy.mobile.replugin.ApiBridge
import com.yy.mobile.yyprotocol.core.*
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.profile.*
import com.yymobile.core.user.UserInfo
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OppoProfileSynerTest {
    @After
    fun stopHost() {
        OppoHost.stopRunning()
    }


    @Test
    fun syncPullsTheEmbeddingUserAndUpdatesTheCachedProfiles() {
        // The host's uid and nick are what the sync is expected to report. The avatar is put into
        // its user info map so the synced values can be told apart from the stale profile seeded
        // below.
        val host = OppoHost(uid = 80001L, nick = "Oppo Nick").start()
        host.userInfo.info["avatar"] = "https://img/80001.png"
        ICoreManagerBase.getCore(IProfileCore::class.java)
        // The ent channel and the user core are seeded with an "old" profile for uid 80001. The
        // expected events below then show that profile being overwritten with the host's nick and
        // avatar.
        val rsp = ProfileProtocol.UserInfoRsp().apply { isAnchor = Uint32(0); userinfo["uid"] = "80001"; userinfo["nick"] = "old" }
        host.ent.push(ProfileProtocol.UserInfoRsp::class.java, ByteString().also { rsp.toString(it) }.bytes)
        host.user.putUserInfo(UserInfo().apply { userId = 80001L; nickName = "old"; iconUrl = "old.png" })
        host.idle()

        // Each subscriber appends one line. The assertion fixes the order as ent event, then user
        // event, then sync event.
        val seen = mutableListOf<String>()
        val subs = listOf(
                RxBus.getDefault().register(IProfileClient_onRequestProfile_EventArgs::class.java)
                        .subscribe { (it.info as OppoEntUserInfo).run { seen += "ent $uid $nick $nickName $logo" } },
                RxBus.getDefault().register(IUserClient_onRequestDetailUserInfo_EventArgs::class.java)
                        .subscribe { seen += "user ${it.userId} ${it.info.nickName} ${it.info.iconUrl}" },
                OppoProfileSyner.onSyncInfo.subscribe { seen += "sync $it" })
        // host.idle runs the queued work, so all three events have arrived before the list is
        // compared.
        OppoProfileSyner.init()
        host.idle()
        assertEquals(listOf("ent 80001 Oppo Nick Oppo Nick https://img/80001.png", "user 80001 Oppo Nick https://img/80001.png",
                "sync OppoThirdPartyUserInfo(yyUid=80001, nick=Oppo Nick, avatar=https://img/80001.png)"), seen)
        assertEquals("YYWebDbUserInfo{uid=80001, nickName=Oppo Nick, gender=null, signature=null, avatar=https://img/80001.png}",
                YYProfilePusher.getLastPushed().toString())

        // Another uid, or no action at all, fails: nothing is synced.
        seen.clear()
        // The syncer is un-initialised and then initialised twice more. The first time the host
        // reports uid 80002. The second time the bridged YY2OPUserInfoAction returns null. Neither
        // run may add a line to seen.
        OppoProfileSyner.unInit()
        host.userInfo.info["yyUid"] = "80002"
        OppoProfileSyner.init()
        host.idle()
        ApiBridge.register(YY2OPUserInfoAction::class.java) { null }
        OppoProfileSyner.init()
        host.idle()
        // The subscriptions are disposed before the final checks. A failed sync must also leave
        // syncInfo null.
        subs.forEach { it.dispose() }
        assertEquals(emptyList<String>(), seen)
        assertNull(OppoProfileSyner.syncInfo)
    }
}
