/*
 * Tests the OPPO versions of several shared cores: profile lookup and caching, fans-count queries,
 * mobile-live protocol registration, permission checks, the MWSL controller and the log-upload
 * broadcast. Server traffic goes through host.ent. Its responders see encoded requests, and its
 * push delivers encoded replies as if they came from the server.
 */
package com.teldafen.mobile.oppo.core

import org.junit.After
import android.Manifest
import android.content.Context
import android.telephony.TelephonyManager
import com.google.protobuf.nano.MessageNano
import com.teldafen.mobile.oppo.example.OppoHost
import com.teldafen.mobile.oppo.mwsl.*
import com.teldafen.mobile.oppo.profile.OppoEntUserInfo
import com.teldafen.mobile.oppo.protocol.OppoReplayProtocol
import com.yy.ent.mobile.oppo.popularity.server.msg.nano.OppoPopularity
import com.yy.mobile.RxBus
import com.yy.mobile.permission.AndroidPermission
import com.yy.mobile.plugin.main.events.*
import com.yy.mobile.ui.feedback.LogUploadTaskCompat
import com.yy.mobile.util.AppMetaDataUtil
import com.yy.mobile.yyprotocol.core.*
import com.yymobile.core.*
import com.yymobile.core.ent.v2.ProtosMapperV2
import com.yymobile.core.mobilelive.IMobileLiveCore
import com.yymobile.core.profile.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OppoCoresTest {
    @After
    fun stopHost() {
        OppoHost.stopRunning()
    }


    /**
     * Builds a UserInfoRsp with the given isAnchor and userinfo entries.
     */
    private fun userInfoRsp(isAnchor: Int, vararg fields: Pair<String, String>) = ProfileProtocol.UserInfoRsp().apply {
        this.isAnchor = Uint32(isAnchor)
        userinfo.putAll(fields)
    }

    private fun push(host: OppoHost, rsp: ProfileProtocol.UserInfoRsp) =
            host.ent.push(ProfileProtocol.UserInfoRsp::class.java, ByteString().also { rsp.toString(it) }.bytes)

    @Test
    fun profileCoreCachesMobileUserInfoWithFallbacksAndIgnoresUidZero() {
        val host = OppoHost(uid = 60001L).start()
        val profile = ICoreManagerBase.getCore(IProfileCore::class.java)
        assertTrue(profile is OppoProfileImpl)
        val asked = mutableListOf<Long>()
        // Returns null, so no reply is sent and only the requested uid is recorded.
        host.ent.setResponder(ProfileProtocol.UserInfoReq::class.java) { bytes ->
            asked += ProfileProtocol.UserInfoReq().apply { unString(ByteString(bytes)) }.uid.toLong(); null
        }
        // A uid of 0 never reaches the server.
        profile.requestProfile(0L)
        profile.requestProfile(61001L)
        assertEquals(listOf(61001L), asked)

        val posted = mutableListOf<OppoEntUserInfo>()
        val sub = RxBus.getDefault().register(IProfileClient_onRequestProfile_EventArgs::class.java).subscribe { posted += it.info as OppoEntUserInfo }
        push(host, userInfoRsp(1, "uid" to "61001", "age" to "21", "nick" to "Ann", "isliving" to "1", "long_roomid" to "880",
                "topCid" to "11", "subCid" to "12", "sex" to "1", "sign" to "hi", "logo" to "logo.png", "userGrade" to "7"))
        // Bad values fall back: the non-numeric age, isliving "true" and topCid "x" all read as 0,
        // and missing strings read as empty. isAnchor 2 gives userType 0, while 1 above gives 1.
        push(host, userInfoRsp(2, "uid" to "61002", "age" to "old", "isliving" to "true", "topCid" to "x"))
        // A fans-count reply must not produce a profile event.
        host.ent.push(ProfileProtocol.FansNumRsp::class.java, ByteString().also { ProfileProtocol.FansNumRsp().toString(it) }.bytes)
        sub.dispose()
        // nickName repeats nick, and gender repeats sex.
        assertEquals(listOf("61001 1 1 11 12 880 Ann logo.png 1 21 hi 7 Ann 1", "61002 0 0 0 0 0   0 0  0  0"), posted.map {
            it.run { "$uid $userType $isLiving $topId $subId $roomIdLong $nick $logo $sex $age $sign $grade $nickName $gender" }
        })
        // The cache holds the very object that was posted.
        assertTrue(profile.getCachedProfileInfo(61002L) === posted[1])
    }

    @Test
    fun fansCountCarriesThePackageNameAndPostsOnlyTheNewestReply() {
        val host = OppoHost(uid = 60002L).start()
        val names = mutableListOf<String?>()
        host.ent.setResponder(ProfileProtocol.FansNumReq::class.java) { bytes ->
            val req = ProfileProtocol.FansNumReq().apply { unString(ByteString(bytes)) }
            // Synchronized because the responder may run on a thread other than the test's.
            synchronized(names) { names += req.extendInfo["oppoPName"] }
            // The reply count is anchorId × 10, so 72 gives 720.
            val rsp = ProfileProtocol.FansNumRsp().apply { anchorId = req.anchorId; count = Uint32(req.anchorId.toLong() * 10) }
            ByteString().also { rsp.toString(it) }.bytes
        }
        val counts = mutableListOf<String>()
        val sub = RxBus.getDefault().register(IProfileClient_onQueryFansNum_EventArgs::class.java).subscribe { counts += "${it.anchorId}:${it.count}" }
        val profile = ICoreManagerBase.getCore(IProfileCore::class.java)
        // Two back-to-back queries; only the reply for the later one, 72, is posted.
        profile.queryFansNum(71L)
        profile.queryFansNum(72L)
        // Waits up to about 2 s for the first posted count, idling the main looper each round.
        for (i in 0 until 200) {
            if (counts.isNotEmpty()) break
            Thread.sleep(10)
            host.idle()
        }
        // An extra wait, so a late reply for 71 would have shown up before the assertion.
        Thread.sleep(50)
        host.idle()
        sub.dispose()
        assertEquals(listOf("72:720"), counts)
        // Every request carries the app package name under oppoPName.
        assertTrue(names.isNotEmpty() && names.all { it == RuntimeEnvironment.getApplication().packageName })
    }

    @Test
    fun liveMobilePermissionAndLogBroadcastCores() {
        val host = OppoHost(uid = 60003L).start()
        ICoreManagerBase.getCore(IMobileLiveCore::class.java)
        // Getting the mobile live core registers the four replay protocol classes with the mobile
        // server's mapper.
        assertTrue(ProtosMapperV2.getInstanceByServiceApp(MobileServers.sMobileSrv).protocols.containsAll(listOf(
                OppoReplayProtocol.QueryRecordByPidReq::class.java, OppoReplayProtocol.QueryRecordByPidRsp::class.java,
                OppoReplayProtocol.AddRecordWatchCountReq::class.java, OppoReplayProtocol.AddRecordWatchCountRsp::class.java)))

        val checks = mutableListOf<String>()
        ICoreManagerBase.getCore(AndroidPermission::class.java)
                .checkPermission(host.activity, mutableListOf(Manifest.permission.CAMERA), { checks += "pass" }, { checks += "fail" })
        // Under Robolectric the camera check calls the pass callback once.
        assertEquals(listOf("pass"), checks)
        assertTrue(ICoreManagerBase.getCore(IMwslControllerCore::class.java) is MwslControllerCoreImpl)

        val app = RuntimeEnvironment.getApplication()
        // The device id and channel set here reappear as guid and marketChannel in the upload
        // task.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).setDeviceId("imei-60003")
        AppMetaDataUtil.setChannelID("market-7")
        val before = LogUploadTaskCompat.getExecuted().size
        // A LogBroadcast from the server starts one log upload task; only tasks added after before
        // are compared.
        host.ent.push(OppoPopularity.LogBroadcast::class.java, MessageNano.toByteArray(OppoPopularity.LogBroadcast().apply { log = "upload please" }))
        host.idle()
        // appId is "feedback-60003", uid is the logged-in 60003, and log is the broadcast text.
        assertEquals(listOf("feedback-60003 60003 upload please imei-60003 market-7"),
                LogUploadTaskCompat.getExecuted().drop(before).map { "${it.appId} ${it.uid} ${it.log} ${it.guid} ${it.marketChannel}" })
    }
}
