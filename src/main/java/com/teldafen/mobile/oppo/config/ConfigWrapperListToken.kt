package com.teldafen.mobile.oppo.config

import com.google.gson.reflect.TypeToken
import com.teldafen.mobile.oppo.config.data.OppoLiveConfig
import com.teldafen.mobile.oppo.config.data.OppoLiveConfigWrapper
import com.yymobile.core.live.basedata.BaseNetData

/**
 * 配置数据包装类Token
 */
class ConfigWrapperListToken : TypeToken<BaseNetData<List<OppoLiveConfigWrapper<List<OppoLiveConfig>>>>>()
