/*
 * Sends analytics events and reads the device id through the `IHiidoStatisticNewCore` service,
 * looked up each time with `ICoreManagerBase.getCore`.
 */
package com.teldafen.mobile.oppo.api.impl

import com.teldafen.mobile.oppo.api.OP2YYDataReportAction
import com.teldafen.mobile.spdt.annotation.OPPO
import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.statistic.IHiidoStatisticNewCore

class OP2YYDataReportActionImpl : OP2YYDataReportAction{

    override fun report(eventId: String, labelId: String, params: Map<String, String>?) {
        // An empty event or label id is only logged as an error. The report still goes ahead
        // afterwards.
        if (eventId.isEmpty() || labelId.isEmpty()) {
            MLog.error("OP2YYDataReportActionImpl", "error: eventId = $eventId, labelId= $labelId")
        }
        // If the core cannot be found, the safe call below drops the event without notice; events
        // are tagged with the `OPPO` annotation class.
        MLog.info("OP2YYDataReportActionImpl", "report: eventId = $eventId, labelId = $labelId, params = $params")
        (ICoreManagerBase.getCore(IHiidoStatisticNewCore::class.java) as IHiidoStatisticNewCore?)
            ?.sendEventStatistic(OPPO::class, eventId, labelId, params)
    }

    override fun getHdid(): String {
        // Returns an empty string when the statistic core is missing or has no hdid.
        val hiidoStatisticNewCore = ICoreManagerBase.getCore(IHiidoStatisticNewCore::class.java) as IHiidoStatisticNewCore?
        return hiidoStatisticNewCore?.getHdid() ?: ""
    }
}
