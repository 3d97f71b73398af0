/*
 * A LiveComponent with no members of its own; @DelegateBind names OppoLiveComponentPresenter as
 * its presenter.
 */
package com.teldafen.mobile.oppo.component.revenue.livetemplate

import com.yy.android.sniper.annotation.mvp.DelegateBind
import com.yy.live.livetemplate.LiveComponent

@DelegateBind(presenter = OppoLiveComponentPresenter::class)
open class OppoLiveComponent : LiveComponent() {
}
