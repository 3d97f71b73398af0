/*
 * Tests a subscribe core that hands follow, unfollow and status queries to the
 * YY2OPSubscribeAction found through ApiBridge and returns Rx results. It also posts each outcome
 * on RxBus. The first test uses the host's stub action, toggled by its fail flag. The second
 * registers its own actions to check a reply for another uid, when a query is actually sent, and a
 * missing implementation.
 */
package com.teldafen.mobile.oppo.core.subscribe

import org.junit.After
import com.teldafen.mobile.oppo.api.OppoSubscribeCallback
import com.teldafen.mobile.oppo.api.OppoSubscribeStatusCallback
import com.teldafen.mobile.oppo.api.YY2OPSubscribeAction
import com.teldafen.mobile.oppo.example.OppoHost
import com.yy.mobile.RxBus
import com.yy.mobile.plugin.main.events.IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs
import com.yy.mobile.plugin.main.events.ISubscribeClient_onSubscribeResult_EventArgs
import com.yy.mobile.plugin.main.events.ISubscribeClient_onUnSubscribeResult_EventArgs
import com.yy.mobile.replugin.ApiBridge
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OppoSubscribeCoreImplTest {
    @After
    fun stopHost() {
        OppoHost.stopRunning()
    }


    @Test
    fun followAndQueryGoToTheEmbeddingAppAndPostTheirResults() {
        val host = OppoHost(uid = 40002L).start()
        val events = mutableListOf<String>()
        // Each bus event is flattened into one string so the whole order of posts can be compared
        // at once.
        RxBus.getDefault().register(ISubscribeClient_onSubscribeResult_EventArgs::class.java)
                .subscribe { events.add("follow ${it.anchorUid} ${it.isSuccess} ${it.errorMsg}") }
        RxBus.getDefault().register(ISubscribeClient_onUnSubscribeResult_EventArgs::class.java)
                .subscribe { events.add("unfollow ${it.anchorUid} ${it.isSuccess}") }
        RxBus.getDefault().register(IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs::class.java)
                .subscribe { events.add("status ${it.uid} ${it.statusMap}") }
        val core = OppoSubscribeCoreImpl()

        // Intention 1 is a follow and 0 an unfollow, as the event names in the final list show.
        core.requestSubscribe(1, 501L, "{}").test().assertValue(true)
        // Status keys come back as uid strings; 502 is not followed, so it maps to false.
        core.querySubscribeStatus(40002L, listOf(501L, 502L)).test().assertValue(mapOf("501" to true, "502" to false))
        host.subscribe.fail = true
        // The error text depends on the intention: one text for a failed follow, another for a
        // failed unfollow.
        core.requestSubscribe(1, 502L, "{}").test().assertErrorMessage("关注失败")
        core.requestSubscribe(0, 501L, "{}").test().assertErrorMessage("取消关注失败")
        host.subscribe.fail = false
        core.requestSubscribe(0, 501L, "{}").test().assertValue(true)
        // Every call posts exactly one event whether it succeeds or fails; on success errorMsg is
        // empty, which leaves the trailing space in "follow 501 true ".
        assertEquals(listOf("follow 501 true ", "status 40002 {501=true, 502=false}", "follow 502 false 关注失败",
                "unfollow 501 false", "unfollow 501 true"), events)
    }

    @Test
    fun aReplyForAnotherUserOrNoActionFails() {
        OppoHost(uid = 40003L).start()
        val asked = mutableListOf<String>()
        ApiBridge.register(YY2OPSubscribeAction::class.java) {
            object : YY2OPSubscribeAction {
                /**
                 * Never calls back, so a follow through this action would not complete.
                 */
                override fun requestSubscribe(intention: Byte, anchorId: String, extendInfo: String, callback: OppoSubscribeCallback) = Unit

                override fun querySubscribeStatus(uid: String, anchorIds: String, callback: OppoSubscribeStatusCallback) {
                    asked.add("$uid $anchorIds")
                    // Answers with uid "999" whatever uid was asked.
                    callback.onResult("999", mapOf("501" to true))
                }
            }
        }
        // Anchor ids reach the action joined with commas and no spaces.
        OppoSubscribeCoreImpl().querySubscribeStatus(40003L, listOf(501L, 502L, 503L)).test()
                .assertErrorMessage("The user id does not match the requested uid")
        assertEquals(listOf("40003 501,502,503"), asked)
        val core = OppoSubscribeCoreImpl()
        // Nothing is asked when the query is built; the request goes out on subscription, so the
        // later-subscribed second query is asked first.
        val first = core.querySubscribeStatus(40003L, listOf(601L))
        core.querySubscribeStatus(40003L, listOf(602L, 603L)).test()
        first.test()
        // drop(1) skips the mismatch query made above.
        assertEquals(listOf("40003 602,603", "40003 601"), asked.drop(1))

        // A factory returning null counts as no implementation; both calls on a core made
        // afterwards fail with the same message.
        ApiBridge.register(YY2OPSubscribeAction::class.java) { null }
        val none = OppoSubscribeCoreImpl()
        val notImplemented = "The interface YY2OPSubscribeAction has not been implemented."
        none.requestSubscribe(1, 501L, "{}").test().assertErrorMessage(notImplemented)
        none.querySubscribeStatus(40003L, listOf(501L)).test().assertErrorMessage(notImplemented)
    }
}
