/*
 * Builds a report request about a user, sends it and shows the outcome as a toast. The three
 * role-specific overrides only pass their arguments to ReportCore's own implementations. report
 * copies the caller's extra info and adds a fixed appid, then fills a PReportReq with the
 * arguments and the current channel's id and name. It sends the request through the ent core as a
 * single and handles the response asynchronously.
 */
package com.teldafen.mobile.oppo.report

import android.annotation.SuppressLint
import com.teldafen.mobile.oppo.R
import com.yy.ent.mobile.oppo.report.dto.pb.nano.OppoReport
import com.yy.mobile.base.report.ReportCore
import com.yy.mobile.ui.utils.SingleToastUtil
import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase

object OppoReportCore : ReportCore {

    private const val TAG = "OppoReportCore"

    /**
     * Only delegates to super, so any behaviour comes from ReportCore's implementation.
     */
    override fun reportAnchor(reportUid: Long, reportTypeParam: Int, voiceUrlParam: String, reasonReport: String, extendInfoParam: Map<String, String>) {
        super.reportAnchor(reportUid, reportTypeParam, voiceUrlParam, reasonReport, extendInfoParam)
    }

    override fun reportChatAudience(reportUid: Long, reportTypeParam: Int, speaksRecord: MutableList<String>, reasonReport: String, extendInfoParam: Map<String, String>) {
        super.reportChatAudience(reportUid, reportTypeParam, speaksRecord, reasonReport, extendInfoParam)
    }

    override fun reportNormalAudience(reportUid: Long, reportTypeParam: Int, reasonReport: String, extendInfoParam: Map<String, String>) {
        super.reportNormalAudience(reportUid, reportTypeParam, reasonReport, extendInfoParam)
    }

    @SuppressLint("CheckResult")
    override fun report(
            reportUid: Long,
            typeParam: Int,
            reportTypeParam: Int,
            speaksRecord: MutableList<String>,
            reasonParam: String,
            voiceUrlParam: String,
            extendInfoParam: Map<String, String>
    ) {
        // Copying leaves the caller's map unchanged, and an "appid" key supplied by the caller is
        // overwritten.
        val extendInfoMap = extendInfoParam.toMutableMap()
        extendInfoMap["appid"] = "60428"

        OppoReport.PReportReq().apply {
            reportedUid = reportUid
            type = typeParam
            reportType = reportTypeParam

            // Empty entries are dropped before the limit applies, so 25 records with 3 empty ones
            // leave 22, of which the newest 20 are sent.
            speaks = speaksRecord
                    .filter { it.isNotEmpty() }
                    .takeLast(20)
                    .toTypedArray()
            reason = reasonParam

            // Copies the current channel's id and channelName into the request's videoId and
            // videoTitle.
            ICoreManagerBase.getChannelLinkCore().currentChannelInfo
                    .apply {
                        videoId = id
                        videoTitle = channelName
                    }

            voiceUrl = voiceUrlParam
            extendInfo = extendInfoMap

            MLog.info(TAG, "report: request = $this")
            ICoreManagerBase.getEntCore()
                    .sendAsSingle(OppoReport.PReportResp::class.java, this)
                    .subscribe({
                        MLog.info(TAG, "report success: resp = $it")
                        // A result of 0 counts as success; any other result shows the same failure
                        // toast as a transport error.
                        SingleToastUtil.showToast(
                                if (it.result == 0)
                                    R.string.str_report_success_vivo
                                else R.string.str_report_failed
                        )

                    }, {
                        // Network or decoding errors land here and never reach the result check.
                        MLog.error(TAG, "report failed, error = ${it.message}")
                        SingleToastUtil.showToast(R.string.str_report_failed)

                    })
        }
    }
}
