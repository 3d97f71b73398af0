/*
 * Chooses the viewing room scene for the OPPO build. Whatever the input, it writes a fixed
 * template id and function name into the channel parameters, records the entertainment scene's
 * name as the current business id, and emits only that one scene.
 */
package com.teldafen.mobile.oppo.template

import android.annotation.SuppressLint
import com.duowan.mobile.basemedia.watchlive.template.FindSceneStrategy
import com.duowan.mobile.basemedia.watchlive.template.IChannelBaseParam
import com.duowan.mobile.basemedia.watchlive.template.IViewScene
import com.duowan.mobile.basemedia.watchlive.template.Scene
import com.duowan.mobile.basemedia.watchlive.template.ViewingRoomContext
import com.teldafen.mobile.spdt.annotation.OPPO
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.yy.mobile.ui.basicchanneltemplate.Temp
import io.reactivex.Flowable

@SpdtActual(OPPO::class)
class OppoFindSceneStrategy : FindSceneStrategy {

    @SuppressLint("DefaultLocale")
    override fun ViewingRoomContext.findScene(param: IChannelBaseParam): Flowable<IViewScene<IChannelBaseParam>> {
        // The param object is changed in place before the scene is emitted, so any later reader of
        // it sees these values.
        param.updateTemplateId("16777217")
        param.updateFunction("oppo")

        Scene.ENTERTAINMENT.run {
            Temp.setCurrentBussinessId(name.lowercase())
            return Flowable.just(this)
        }
    }
}
