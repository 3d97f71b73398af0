/*
 * Splits authentication between two backends. Binding login and fetching the ticket go through
 * `Magnet`. The current uid, the login state and logout are delegated to the shared
 * `UnionAuthActionImpl` instance.
 */
package com.teldafen.mobile.oppo.api.impl

import com.teldafen.mobile.magnet.southpole.Magnet
import com.teldafen.mobile.oppo.api.OP2YYAuthAction
import com.yy.mobile.baseapi.AuthCallback
import com.yy.mobile.baseapi.Union2YYAuthAction
import com.yy.mobile.union.api.impl.UnionAuthActionImpl

class OP2YYAuthActionImpl : OP2YYAuthAction, Union2YYAuthAction{

    private val unionAuth = UnionAuthActionImpl.INSTANCE
    /**
     * 绑定登录
     */
    override fun bindLogin(
        accessCode: String,
        callback: AuthCallback,
    ) {
        // Adapts Magnet's own `AuthCallback` type to the caller's `AuthCallback`. The uid, ticket
        // and new-user flag on success are passed on unchanged, and so is the possibly null
        // failure reason.
        Magnet.login(accessCode,object : com.teldafen.mobile.magnet.core.login.AuthCallback {
            override fun onSuccess(
                yyUid: Long,
                ticket: String,
                isNewUser: Boolean,
            ) {
                callback.onSuccess(yyUid, ticket, isNewUser)
            }

            override fun onFail(reason: String?) {
                callback.onFail(reason)
            }

        })
    }

    /**
     * 获取当前ticket
     */
    override fun getTicket(): String? {
        // The ticket comes from Magnet's web token, not from `unionAuth`, so it can differ from
        // the state the other methods report.
        return Magnet.getWebToken()
    }

    override fun getCurrentYYId(): Long? {
        return unionAuth.getCurrentYYId()
    }

    override fun isYYLogined(): Boolean {
        return unionAuth.isYYLogined()
    }

    override fun logout() {
        unionAuth.logout()
    }
}
