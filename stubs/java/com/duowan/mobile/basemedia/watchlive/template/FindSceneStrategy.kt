// Stand-in for the host template's scene strategy: finds the scene of a room for its channel parameter.
package com.duowan.mobile.basemedia.watchlive.template

import io.reactivex.Flowable

interface FindSceneStrategy {
    fun ViewingRoomContext.findScene(param: IChannelBaseParam): Flowable<IViewScene<IChannelBaseParam>>
}
