/*
 * Grants traffic to one object at a time. Requests wait in a queue of at most 100, with the oldest
 * dropped when full. Each request is granted through allowTraffic once the current holder reports
 * overTraffic.
 */
package com.teldafen.mobile.oppo.mwsl

import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.mobile.util.log.MLog

@DartsRegister(dependent =  IMwslControllerCore::class)
public class MwslControllerCoreImpl : IMwslControllerCore {
    private val mAwaitTrafficList = LimitedSafeQueue<ITrafficObject>(100)
    private var cuurentTraffic: ITrafficObject? = null


    override fun requestTraffic(trafficObject: ITrafficObject?) {
        if (trafficObject != null) {
            //等待申请
            mAwaitTrafficList.offer(trafficObject)
        }
        MLog.info(TAG, "cuurentTraffic is overTraffic ${cuurentTraffic?.overTraffic()}")
        //如果cuurentTraffic不为空，并且不为结束状态，则当前还是申请
        if (cuurentTraffic != null && !cuurentTraffic!!.overTraffic()) {
            MLog.info(TAG, "cuurentTraffic is traffic at the time")
            return
        }
        //取出下一个等待中的申请
        cuurentTraffic = mAwaitTrafficList.poll()
        if (cuurentTraffic == null) {
            MLog.info(TAG, "mAwaitTrafficList' size is 0")
            return
        }
        cuurentTraffic?.allowTraffic()
    }

    override fun overTradic(trafficObject: ITrafficObject?) {
        // The argument is ignored. This only re-runs the grant step, which moves to the next
        // queued object if the current one reports overTraffic.
        requestTraffic(null)
    }
    //清除申请任务队列
    override fun clear() {
        // Only waiting requests are dropped; the current holder is kept.
        mAwaitTrafficList.clear()
    }

    companion object {
        const val TAG = "MwslControllerCoreImpl"
    }
}
