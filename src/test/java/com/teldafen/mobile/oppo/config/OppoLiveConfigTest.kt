/*
 * Tests the live config path against a canned server reply. It covers the Spdt lookups for chat
 * tips, chat notices, extensible config and the Hiido init option, plus the cache repo layered
 * over the remote repo. The RequestManager responder counts requests and returns reply. A test can
 * swap reply for a missing section or null to force failures.
 */
package com.teldafen.mobile.oppo.config

import com.teldafen.mobile.oppo.config.data.OppoChatGuideConfig
import com.teldafen.mobile.oppo.config.data.OppoChatNoticeConfig
import com.teldafen.mobile.oppo.config.data.OppoExtensionConfig
import com.teldafen.mobile.oppo.example.OppoHost
import com.teldafen.mobile.oppo.spdt.OppoHiidoInitOption
import com.teldafen.mobile.spdt.Spdt
import com.teldafen.mobile.spdt.annotation.ANCHOROPPO
import com.teldafen.mobile.spdt.annotation.OPPO
import com.yy.mobile.hiido.SpdtHiidoInitOption
import com.yy.mobile.http.RequestManager
import com.yy.mobile.ui.publicchat.model.SpdtChatNotice
import com.yy.mobile.ui.publicchat.uiv2.SpdtChatTips
import com.yy.mobile.ui.vacancy.SpdtExtensibleConfig
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The live config server's reply used by every test of this run (the model caches it for the process). */
internal const val CONFIG_URL = "http://config-test.example/nav/config"
/**
 * Three sections keyed by type: 10003 holds chat guides, 10005 holds notices each with a
 * showTarget, and 10004 holds one extension entry whose fields all have distinct values.
 */
internal val LIVE_CONFIG_JSON = """{"data":[
 {"type":10003,"data":[{"id":1,"sex":2,"title":"来聊聊吧"},{"id":2,"sex":1,"title":"夸夸主播"}]},
 {"type":10005,"data":[{"id":1,"title":"文明发言","showTarget":3},{"id":2,"title":"主播须知","showTarget":2},{"id":3,"title":"全员公告","showTarget":4},{"id":4,"title":"旧公告","showTarget":1}]},
 {"type":10004,"data":[{"action":"open","actionType":2,"createTime":11,"endTime":99,"id":7,"image":"img.png","imageType":1,
   "showPosition":3,"showTarget":4,"showType":5,"sort":6,"startTime":12,"title":"活动","typeId":8,"yyMobile":"yy://x"}]}]}"""

@RunWith(RobolectricTestRunner::class)
class OppoLiveConfigTest {
    @After
    fun stopHost() {
        OppoHost.stopRunning()
    }

    /**
     * A field of the test instance, so each test starts at 0.
     */
    private var requests = 0
    private var reply: String? = LIVE_CONFIG_JSON

    private val host = OppoHost().start()

    init {
        // Installed for every test instance and removed again in dropServer.
        RequestManager.instance().setResponder(CONFIG_URL) { requests++; reply }
    }

    @After
    fun dropServer() = RequestManager.instance().setResponder(CONFIG_URL, null)

    @Test
    fun spdtConfigsComeFromTheRemoteConfig() {
        val tips = Spdt.of(SpdtChatTips::class.java)!!
        assertEquals(listOf(10L, "说点什么吧～"), listOf(tips.tipsChangeInterval, tips.defaultTips))
        val tipsReply = tips.chatTipsConfig.test()
        host.idle() // the tips arrive on the main thread
        assertEquals(listOf("来聊聊吧" to 2, "夸夸主播" to 1), tipsReply.values().single().map { it.title to it.sex })
        // Under the OPPO flavor, notices with showTarget 3 or 4 are kept. Under ANCHOROPPO below
        // it is 2 or 4, and showTarget 1 appears in neither.
        assertEquals(listOf("文明发言", "全员公告"), Spdt.of(SpdtChatNotice::class.java)!!.chatNotice.blockingFirst())
        val extension = Spdt.of(SpdtExtensibleConfig::class.java)!!.requestConfig().blockingGet().single()
        assertEquals(listOf("open", 2, 11, 99L, 7, "img.png", 1, 3, 4, 5, 6, 12L, "活动", 8, "yy://x"), extension.run {
            listOf(action, actionType, createTime, endTime, id, image, imageType, showPosition, showTarget, showType, sort, startTime, title, typeId, yyMobile) })
        assertTrue(Spdt.of(SpdtHiidoInitOption::class.java) is OppoHiidoInitOption)
        // The flavor is global, so finally restores OPPO even when an assertion fails.
        Spdt.setFlavor(ANCHOROPPO())
        try {
            assertEquals(listOf("主播须知", "全员公告"), Spdt.of(SpdtChatNotice::class.java)!!.chatNotice.blockingFirst())
            assertTrue(Spdt.of(SpdtHiidoInitOption::class.java) is OppoHiidoInitOption)
        } finally {
            Spdt.setFlavor(OPPO())
        }
    }

    @Test
    fun picksTheWrapperByTypeAndCachesOnlySuccess() {
        val repo = OppoCacheLiveConfigRepo(OppoRemoteLiveConfigRepo())
        assertEquals(listOf(1, 2), repo.requestConfig(OppoChatGuideConfig::class.java).blockingGet().map { it.id })
        // Notices keep the reply order and are not sorted by showTarget.
        assertEquals(listOf(3, 2, 4, 1), repo.requestConfig(OppoChatNoticeConfig::class.java).blockingGet().map { it.showTarget })
        assertEquals(listOf(7), repo.requestConfig(OppoExtensionConfig::class.java).blockingGet().map { it.id })
        repo.requestConfig(OppoChatGuideConfig::class.java).blockingGet()
        // One request per config type; the repeated guide request is served from the cache.
        assertEquals(3, requests)

        // A fresh repo, so nothing cached above is reused.
        val failing = OppoCacheLiveConfigRepo(OppoRemoteLiveConfigRepo())
        reply = """{"data":[{"type":10003,"data":[]}]}"""
        // A reply without a 10004 section fails with NoSuchElementException.
        assertTrue(runCatching { failing.requestConfig(OppoExtensionConfig::class.java).blockingGet() }.exceptionOrNull() is NoSuchElementException)
        reply = null
        assertTrue(runCatching { failing.requestConfig(OppoExtensionConfig::class.java).blockingGet() }.isFailure)
        reply = LIVE_CONFIG_JSON
        assertEquals(listOf(7), failing.requestConfig(OppoExtensionConfig::class.java).blockingGet().map { it.id })
        // All three calls on failing reached the server (3 + 3), so failed results are not cached.
        assertEquals(6, requests)
    }
}
