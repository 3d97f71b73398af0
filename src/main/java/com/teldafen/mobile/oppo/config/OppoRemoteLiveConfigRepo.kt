/*
 * Fetches config lists over HTTP and picks out the one for the requested class. requestConfig
 * wraps a callback-based query in a Single. The success callback hands the raw string to parse.
 * Any parse exception reaches the subscriber through onError, just as network errors do. parse
 * relies on configClsMap to link the numeric type in each wrapper to a config class.
 */
package com.teldafen.mobile.oppo.config

import com.teldafen.mobile.oppo.config.data.OppoChatGuideConfig
import com.teldafen.mobile.oppo.config.data.OppoChatNoticeConfig
import com.teldafen.mobile.oppo.config.data.OppoExtensionConfig
import com.teldafen.mobile.oppo.config.data.OppoLiveConfig
import com.teldafen.mobile.oppo.config.data.OppoLiveConfigWrapper
import com.yy.mobile.http.RequestManager
import com.yy.mobile.http.ResponseErrorListener
import com.yy.mobile.http.ResponseListener
import com.yy.mobile.util.log.MLog
import com.yymobile.core.EnvUriSetting
import com.yymobile.core.live.basedata.BaseNetData
import com.yymobile.core.live.basedata.BaseNetDataUtil
import com.yymobile.core.utils.CommonParamUtil
import com.yymobile.core.utils.ParameterizedTypeImpl

import io.reactivex.Single

import java.lang.reflect.Type
import java.util.NoSuchElementException

class OppoRemoteLiveConfigRepo : OppoLiveConfigRepo {
    /**
     * Only these three classes can ever be matched. A request for any other subclass ends in
     * NoSuchElementException.
     */
    private val configClsMap = mapOf<Int, Class<out OppoLiveConfig>>(
        CHAT_GUIDE to OppoChatGuideConfig::class.java,
        EXTENSION to OppoExtensionConfig::class.java,
        CHAT_NOTICE to OppoChatNoticeConfig::class.java
    )

    private val url: String = EnvUriSetting.getUriSetting().let {
        when (it) {
            EnvUriSetting.Product -> "http://config-test.example/nav/config"
            else -> "http://config-test.example/nav/config"
        }
    }

    override fun <Config : OppoLiveConfig> requestConfig(cls: Class<Config>): Single<List<Config>> {
        // Each subscription submits a new request; a parse failure is emitted to onError.
        return Single.create<List<Config>> { emitter ->
            RequestManager.instance().submitStringQueryRequest(url, CommonParamUtil.fillCommonParam(), ResponseListener<String> {
                try {
                    emitter.onSuccess(parse(it, cls))
                } catch (e: Exception) {
                    emitter.onError(e)
                }
            }, ResponseErrorListener {
                MLog.error(TAG, "get $cls from remote, error = ${it.message}")
                emitter.onError(it)
            })
        }
    }

    private fun <Config : OppoLiveConfig> parse(rsp: String, cls: Class<Config>): List<Config> {
        val gson = BaseNetDataUtil.getMGson()
        // The first pass decodes the envelope with its items typed only as OppoLiveConfig. The
        // first wrapper whose type maps to cls wins, so requesting OppoExtensionConfig selects the
        // wrapper with type 10004. Unknown type codes map to null and never match.
        val configList = BaseNetDataUtil.getMGson().fromJson<BaseNetData<List<OppoLiveConfigWrapper<List<OppoLiveConfig>>>>>(
            rsp, ConfigWrapperListToken().type
        ).data?.firstOrNull {
            cls == configClsMap[it.type]
        }?.let {
            // The second pass re-serializes the chosen wrapper's data and decodes it as a list of
            // cls, so the subclass's own fields are filled. Null data in the envelope, or no
            // matching wrapper, throws.
            gson.fromJson<MutableList<Config>>(
                gson.toJson(it.data),
                ParameterizedTypeImpl(MutableList::class.java, arrayOf<Type>(cls))
            )
        } ?: throw NoSuchElementException("No config of $cls found.")
        MLog.info(TAG, "get $cls from remote, config = $configList")
        return configList
    }

    companion object {
        private const val TAG = "OppoRemoteConfigRepo"

        private const val CHAT_GUIDE = 10003
        private const val EXTENSION = 10004
        private const val CHAT_NOTICE = 10005
    }
}
