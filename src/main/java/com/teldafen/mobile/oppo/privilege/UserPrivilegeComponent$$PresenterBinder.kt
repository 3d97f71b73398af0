/*
 * Creates a UserPrivilegePresent when a component is bound and drops both references on unbind, so
 * the presenter's lifetime is one bind-unbind cycle; the data hooks it calls are empty.
 */
package com.teldafen.mobile.oppo.privilege

import com.yy.android.sniper.api.mvp.PresenterBinder

class `UserPrivilegeComponent$$PresenterBinder`<P : UserPrivilegePresent, V : UserPrivilegeComponent> :
    PresenterBinder<P, V> {
    private var presenter: UserPrivilegePresent? = null
    private var view: UserPrivilegeComponent? = null

    private fun bindData() {
    }

    private fun unBindData() {
    }

    override fun bindPresenter(view: V): P {
        this.view = view
        // A new presenter is made on every bind, so no presenter state carries over from an
        // earlier bind.
        presenter = UserPrivilegePresent()
        bindData()
        @Suppress("UNCHECKED_CAST")
        return presenter as P
    }

    override fun unbindPresenter() {
        unBindData()
        view = null
        presenter = null
    }
}
