// Stand-in for the host app's report core: the three report kinds go to the implementer's report().
package com.yy.mobile.base.report

interface ReportCore {
    fun report(reportUid: Long, typeParam: Int, reportTypeParam: Int, speaksRecord: MutableList<String>,
               reasonParam: String, voiceUrlParam: String, extendInfoParam: Map<String, String>)

    fun reportAnchor(reportUid: Long, reportTypeParam: Int, voiceUrlParam: String, reasonReport: String,
                     extendInfoParam: Map<String, String> = emptyMap()) =
        report(reportUid, TYPE_ANCHOR, reportTypeParam, mutableListOf(), reasonReport, voiceUrlParam, extendInfoParam)

    fun reportChatAudience(reportUid: Long, reportTypeParam: Int, speaksRecord: MutableList<String>, reasonReport: String,
                           extendInfoParam: Map<String, String> = emptyMap()) =
        report(reportUid, TYPE_CHAT_AUDIENCE, reportTypeParam, speaksRecord, reasonReport, "", extendInfoParam)

    fun reportNormalAudience(reportUid: Long, reportTypeParam: Int, reasonReport: String,
                             extendInfoParam: Map<String, String> = emptyMap()) =
        report(reportUid, TYPE_NORMAL_AUDIENCE, reportTypeParam, mutableListOf(), reasonReport, "", extendInfoParam)

    companion object {
        const val TYPE_ANCHOR = 1
        const val TYPE_CHAT_AUDIENCE = 2
        const val TYPE_NORMAL_AUDIENCE = 3
    }
}
