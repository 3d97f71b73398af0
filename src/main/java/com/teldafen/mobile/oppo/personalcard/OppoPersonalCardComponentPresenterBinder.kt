/*
 * Supplies the personal card fragment's presenter: bindPresenter records the view and creates a
 * new OppoPersonalCardPresenter, which it returns. unbindPresenter drops both references. The two
 * data hooks do nothing.
 */
package com.teldafen.mobile.oppo.personalcard

import com.yy.android.sniper.api.mvp.PresenterBinder

open class `OppoPersonalCardComponent$$PresenterBinder`<P : OppoPersonalCardPresenter?, V : OppoPersonalCardComponent> : PresenterBinder<P, V> {
    private var presenter: P? = null
    private var view: V? = null
    override fun bindPresenter(t: V): P? {
        view = t
        presenter = OppoPersonalCardPresenter() as P?
        bindData()
        return presenter
    }

    /**
     * view与presenter沟通的数据
     */
    private fun bindData() {

    }

    /**
     * view与presenter沟通的数据
     */
    private fun unBindData() {}
    override fun unbindPresenter() {
        unBindData()
        view = null
        presenter = null
    }
}
