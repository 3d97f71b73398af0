/*
 * Supplies the OPPO build's extensible configuration entries. It requests OppoExtensionConfig from
 * OppoLiveConfigModel and copies each entry, field by field, into an ExtensibleConfig, keeping the
 * list order.
 */
package com.teldafen.mobile.oppo.spdt

import android.annotation.SuppressLint
import com.teldafen.mobile.oppo.config.OppoLiveConfigModel
import com.teldafen.mobile.oppo.config.data.OppoExtensionConfig
import com.teldafen.mobile.spdt.annotation.OPPO
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.yy.mobile.ui.vacancy.SpdtExtensibleConfig
import com.yy.mobile.ui.vacancy.model.ExtensibleConfig
import io.reactivex.Single

@SpdtActual(OPPO::class)
class OppoExtensibleConfig : SpdtExtensibleConfig {

    @SuppressLint("CheckResult")
    override fun requestConfig(): Single<List<ExtensibleConfig>> {
        return OppoLiveConfigModel.requestConfig(OppoExtensionConfig::class.java)
            .map {
                it.map {
                    ExtensibleConfig(
                        action = it.action,
                        actionType = it.actionType,
                        createTime = it.createTime,
                        endTime = it.endTime,
                        id = it.id,
                        image = it.image,
                        imageType = it.imageType,
                        showPosition = it.showPosition,
                        showTarget = it.showTarget,
                        showType = it.showType,
                        sort = it.sort,
                        startTime = it.startTime,
                        title = it.title,
                        typeId = it.typeId,
                        yyMobile = it.yyMobile
                    )
                }
            }
    }
}
