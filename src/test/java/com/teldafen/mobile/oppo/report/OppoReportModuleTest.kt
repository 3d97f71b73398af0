/*
 * Walks OppoReportModule's dialogs in a joined room titled "night show". A report first shows a
 * dialog listing types. Clicking a type opens OppoReportReasonDialog, and submitting sends
 * OppoReport.PReportReq to the answer set in the constructor. That answer records each request and
 * replies with the current value of result, so a test sets result before submitting to choose the
 * reply. The toast then shows success or failure.
 */
package com.teldafen.mobile.oppo.report

import org.junit.After
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.google.protobuf.nano.MessageNano
import com.teldafen.mobile.oppo.example.OppoHost
import com.yy.ent.mobile.oppo.report.dto.pb.nano.OppoReport
import com.yy.mobile.plugin.pluginunionlive.R
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class OppoReportModuleTest {
    @After
    fun stopHost() {
        OppoHost.stopRunning()
    }

    private val host = OppoHost().start().join(87001L, 87002L, 55501L, "night show")
    private val sent = mutableListOf<OppoReport.PReportReq>()
    /**
     * Copied into each reply. The first test leaves it at 0 and expects the success toast, and the
     * second sets 1 and expects the failure toast.
     */
    private var result = 0

    init {
        host.answer(OppoReport.PReportReq::class.java) { bytes ->
            sent += MessageNano.mergeFrom(OppoReport.PReportReq(), bytes)
            // this@OppoReportModuleTest is needed because, inside apply, a bare result would mean
            // the response's own field.
            OppoReport.PReportResp().apply { result = this@OppoReportModuleTest.result }
        }
    }

    /**
     * Reads the latest dialog's report_item_container children as TextViews, in display order.
     */
    private fun typeRows() = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(R.id.report_item_container)
            .let { c -> (0 until c.childCount).map { c.getChildAt(it) as TextView } }

    /**
     * Clicks the named type, fills in the reason dialog, submits, and idles so the reply and its
     * toast are handled before returning.
     */
    private fun chooseAndSubmit(type: String, reason: String) {
        typeRows().first { it.text == type }.performClick()
        val reasonDialog = ShadowDialog.getLatestDialog()
        assertTrue(reasonDialog is OppoReportReasonDialog && reasonDialog.isShowing)
        reasonDialog.findViewById<EditText>(R.id.et_report_reason).setText(reason)
        reasonDialog.findViewById<TextView>(R.id.btn_report_submit).performClick()
        host.idle()
    }

    @Test
    fun reportsTheAnchorWithTypeReasonAndVoice() {
        // The anchor report lists five types, including the voice item. The request carries the
        // reported uid, type 1 and reportType 4 for the voice item. It also carries the typed
        // reason and, as video fields, the room title and channel id. The voiceUrl ends with the
        // anchor's uid.
        OppoReportModule(host.activity, 1).reportAnchor(55501L)
        host.idle()
        assertEquals(listOf("色情低俗", "政治敏感", "广告诈骗", "声音违规", "其他"), typeRows().map { it.text.toString() })
        chooseAndSubmit("声音违规", "noise")
        val req = sent.single()
        assertEquals(listOf(55501L, 1, 4, "noise", "night show", host.channel.currentChannelInfo.id),
                listOf(req.reportedUid, req.type, req.reportType, req.reason, req.videoTitle, req.videoId))
        assertTrue(req.voiceUrl.endsWith("&uid=55501"))
        assertEquals("60428", req.extendInfo["appid"])
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun audienceReportsDropTheSoundItemAndSendTheLastTwentySpeaks() {
        // Of 25 lines, 8, 16 and 24 are empty. Dropping them leaves 22, and only the last 20 of
        // those are sent as speaks.
        val speaks = (1..25).map { if (it % 8 == 0) "" else "line $it" }
        OppoReportModule(host.activity).reportChatAudience(7001L, speaks)
        // Audience reports list four types, without the voice item, and send type 2.
        assertEquals(4, typeRows().size)
        assertTrue(typeRows().none { it.text == "声音违规" })
        result = 1
        chooseAndSubmit("其他", "spam")
        assertArrayEquals(speaks.filter { it.isNotEmpty() }.takeLast(20).toTypedArray(), sent.single().speaks)
        assertEquals(2, sent.single().type)
        assertEquals("举报失败", ShadowToast.getTextOfLatestToast())

        // When the answer throws, submitting still produces exactly one new toast, the failure
        // one.
        host.answer(OppoReport.PReportReq::class.java) { throw IllegalStateException("server down") }
        OppoReportModule(host.activity).reportNormalAudience(7002L)
        assertEquals(4, typeRows().size)
        val toasts = ShadowToast.shownToastCount()
        chooseAndSubmit("其他", "rude")
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
        assertEquals("举报失败", ShadowToast.getTextOfLatestToast())
    }
}
