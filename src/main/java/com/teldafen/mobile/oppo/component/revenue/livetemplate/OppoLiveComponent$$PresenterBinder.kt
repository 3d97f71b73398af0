/*
 * Creates a new OppoLiveComponentPresenter for a view and holds both references until unbind
 * clears them. bindData and unBindData have empty bodies, so binding copies no data between the
 * two.
 */
package com.teldafen.mobile.oppo.component.revenue.livetemplate

import com.yy.android.sniper.api.mvp.PresenterBinder

open class `OppoLiveComponent$$PresenterBinder`<P : OppoLiveComponentPresenter, V : OppoLiveComponent> : PresenterBinder<P, V> {
    private var presenter: OppoLiveComponentPresenter? = null
    private var view: OppoLiveComponent? = null

    /**
     * Each call replaces any presenter held from an earlier bind with a fresh instance.
     */
    override fun bindPresenter(t: V): P {
        view = t
        presenter = OppoLiveComponentPresenter()
        bindData()
        return presenter as P
    }

    private fun bindData() {
    }

    override fun unbindPresenter() {
        unBindData()
        view = null
        presenter = null
    }

    private fun unBindData() {
    }
}
