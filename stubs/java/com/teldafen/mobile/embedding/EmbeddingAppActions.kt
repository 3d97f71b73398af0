// Stand-in for the embedding app's side of ApiBridge: its user, subscribe, recharge, verified and privilege actions, answering from what the run sets.
package com.teldafen.mobile.embedding

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.teldafen.mobile.oppo.api.OppoSubscribeCallback
import com.teldafen.mobile.oppo.api.OppoSubscribeStatusCallback
import com.teldafen.mobile.oppo.api.YY2OPRechargeAction
import com.teldafen.mobile.oppo.api.YY2OPSubscribeAction
import com.teldafen.mobile.oppo.api.YY2OPUserInfoAction
import com.teldafen.mobile.oppo.api.YY2OPVerifiedAction
import com.teldafen.mobile.vivo.api.IUserPrivilegeCallback
import com.teldafen.mobile.vivo.api.YY2VVUserPrivilegeAction
import com.yy.mobile.baseapi.YY2OPQueryBalanceCallBack
import java.lang.ref.WeakReference

/** The logged-in user as the embedding app holds it ("yyUid", "nick", "avatar"). */
class EmbeddingUserInfoAction(val info: MutableMap<String, String> = mutableMapOf()) : YY2OPUserInfoAction {
    override fun getUserInfo(): Map<String, String> = info
}

/** Follows kept by the embedding app; `fail` makes every request fail. */
class EmbeddingSubscribeAction : YY2OPSubscribeAction {
    val followed = mutableSetOf<String>()
    val requests = mutableListOf<String>()
    var fail = false

    override fun requestSubscribe(intention: Byte, anchorId: String, extendInfo: String, callback: OppoSubscribeCallback) {
        requests.add("$intention $anchorId $extendInfo")
        if (!fail) {
            if (intention.toInt() == 1) followed.add(anchorId) else followed.remove(anchorId)
        }
        callback.onResult(!fail)
    }

    override fun querySubscribeStatus(uid: String, anchorIds: String, callback: OppoSubscribeStatusCallback) {
        callback.onResult(uid, anchorIds.split(",").filter { it.isNotEmpty() }.associateWith { it in followed })
    }
}

/** Billing: answers unpaid (no balance) unless a test sets one. */
class EmbeddingRechargeAction : YY2OPRechargeAction {
    var balance: Long? = null

    override fun queryBalances(activity: Activity, callback: WeakReference<YY2OPQueryBalanceCallBack>) {
        balance?.let { callback.get()?.onResult(0, it) }
    }
}

class EmbeddingVerifiedAction : YY2OPVerifiedAction {
    var shown = 0

    override fun showVerifiedActivity(context: Context, extras: Bundle?) {
        shown++
    }
}

/** Privilege info as JSON the run sets; barrages are kept and succeed unless `fail` is set. */
class EmbeddingPrivilegeAction(var privilegeJson: String? = null) : YY2VVUserPrivilegeAction {
    val barrages = mutableListOf<Map<String, String>>()
    var fail = false

    override fun queryUserInfo(context: Context, params: Map<String, String>, callback: IUserPrivilegeCallback) {
        privilegeJson?.let { callback.onSuccess(it) } ?: callback.onFail("no privilege info")
    }

    override fun sendBarrageReq(context: Context, params: Map<String, String>, callback: IUserPrivilegeCallback) {
        barrages.add(params)
        if (fail) callback.onFail("barrage refused") else callback.onSuccess("ok")
    }
}
