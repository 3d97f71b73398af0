/*
 * Lets the user report another user by picking a type and a reason in a dialog, then hands the
 * report data to the report core. Two dialogs are built lazily: one with the full item list, and
 * one that drops the sound-violation item. Each report method first checks login and puts the
 * chosen dialog into the inherited mReportPopupDialog. It then sets the uid and srcType, installs
 * a before-report listener that sends the report, and shows the dialog. The reason stored by the
 * item click listener is read only when that listener fires. reportAnchor waits for a screenshot
 * before showing the dialog.
 */
package com.teldafen.mobile.oppo.report

import android.support.v4.app.FragmentActivity
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.ui.basicfunction.report.ReportModule
import com.yy.mobile.ui.widget.dialog.ButtonItem
import com.yy.mobile.ui.widget.dialog.ReportPopupDialog
import com.yy.mobile.util.log.MLog
import com.yy.mobile.uniondif.LiveKitAppidManager
import com.yymobile.core.basechannel.SoundReportHelper
import com.teldafen.mobile.oppo.R
import io.reactivex.disposables.CompositeDisposable

/**
 * srcType defaults to 2 and is passed along with the uid to setReportData by every report method.
 */
class OppoReportModule constructor(act: FragmentActivity?, private val srcType: Int = 2): ReportModule(act) {

    companion object {
        public const val TAG = "OppoReportModule"
    }


    /**
     * Holds the screenshot subscription from reportAnchor; it is disposed in destroy so a late
     * emission cannot show the dialog.
     */
    private val disposables = CompositeDisposable();

    private val reportDialog: OppoReportTypeDialog by lazy {
        OppoReportTypeDialog(activity, true).apply {
            // Stores the picked reason in the inherited reportReason, which the before-report
            // listeners read later.
            setOnReportItemClickListener(ReportPopupDialog.OnReportItemClickListener { _, typeReason-> if(activity != null)  reportReason = typeReason});
        }
    }

    // Same dialog without the sound violation item
    private val reportDialogWithoutSound: OppoReportTypeDialog by lazy {
        OppoReportTypeDialog(activity, true,object : ReportPopupDialog.ButtonItemFilter{
            override fun filter(list: List<ButtonItem>?): List<ButtonItem>? {
                // Items are matched by their displayed text against the localized sound-violation
                // string; a null list stays null.
                return list?.filter { it.mText != activity.getString(R.string.str_report_button_sound_violation)}
            }
        }).apply {
            setOnReportItemClickListener(ReportPopupDialog.OnReportItemClickListener { _, typeReason-> if(activity != null)  reportReason = typeReason});
        }
    }

    init {
        // This sets shared static SoundReportHelper settings, so every new module sets them again.
        SoundReportHelper.voiceBaseUrl("http://audiosnapshot.example/report_download?appid=" + LiveKitAppidManager.getLiveKitAppid() + "&uid=");
        SoundReportHelper.timeToRecord(30000);
    }

    fun reportAnchor(reportUid: Long, nickname: String = ""){
        if (!LoginUtil.checkLoginStatus(activity)) {
            return
        }

        // The field is reassigned on each call, so the dialog that is shown and given listeners is
        // always the one chosen last.
        mReportPopupDialog = reportDialog
        mReportPopupDialog?.setReportData(reportUid, srcType);
        disposables.add(
            screenshotAndSave()
                .onErrorReturn{
                    MLog.error(TAG, "reportAnchor: processing -> error = " + it);
                    ""
                }
                .subscribe({_ ->
                    mReportPopupDialog.setBeforeReportListener { reportType ->
                        val recordUrl = SoundReportHelper.getInstance().getRecordUrlByUid(reportUid)
                        // The recording URL is looked up when the report is sent, not when the
                        // dialog opens.
                        OppoReportCore.reportAnchor(reportUid, reportType, recordUrl, reportReason)
                        false
                    }

                    mReportPopupDialog.show()
                }, {
                    MLog.error(TAG, "error = " + it);
                    }));
    }


    fun reportChatAudience(reportUid: Long, speak: List<String> = emptyList()){
        if (!LoginUtil.checkLoginStatus(activity)) {
            return
        }

        // The dialog without the sound item is used here, since this report carries spoken lines
        // rather than a recording.
        mReportPopupDialog = reportDialogWithoutSound
        mReportPopupDialog?.setReportData(reportUid, srcType);

        mReportPopupDialog.setBeforeReportListener { reportType ->
            OppoReportCore.reportChatAudience(reportUid, reportType, speak.toMutableList(), reportReason)
            false
        }

        mReportPopupDialog.show()
    }

    fun reportNormalAudience(reportUid: Long){
        if (!LoginUtil.checkLoginStatus(activity)) {
            return
        }

        mReportPopupDialog = reportDialogWithoutSound
        mReportPopupDialog?.setReportData(reportUid, srcType);

        // This follows the same flow as reportChatAudience, but no spoken lines are sent.
        mReportPopupDialog.setBeforeReportListener { reportType ->
            OppoReportCore.reportNormalAudience(reportUid, reportType, reportReason)
            false
        }
        mReportPopupDialog.show()
    }

    override fun destroy() {
        super.destroy()
        // Runs after the parent's cleanup and cancels any pending screenshot subscription.
        disposables.dispose()
    }

}
