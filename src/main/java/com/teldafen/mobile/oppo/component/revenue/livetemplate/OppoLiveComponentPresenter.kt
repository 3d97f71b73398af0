/*
 * The presenter's only override builds the module manager from the OppoLiveComponent template
 * name. The module factory's createModules fills its map only for that exact name.
 */
package com.teldafen.mobile.oppo.component.revenue.livetemplate

import com.yy.live.basic.module.management.ELModulesManager
import com.yy.live.basic.module.management.ModuleManagerOperator
import com.yy.live.livetemplate.LiveComponentPresenter

open class OppoLiveComponentPresenter(): LiveComponentPresenter() {

    override fun onCreateModuleManager(): ModuleManagerOperator {
        return ELModulesManager.newInstance("com.teldafen.mobile.oppo.component.revenue.livetemplate.OppoLiveComponent")
    }
}
