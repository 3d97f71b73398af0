/*
 * Supplies the base URL and the common parameters for privilege requests. The URL depends on the
 * current EnvUriSetting, and each getReqParams call adds a fresh random nonce and the current
 * time.
 */
package com.teldafen.mobile.oppo.privilege.utils

import com.yy.mobile.http.DefaultRequestParam
import com.yy.mobile.http.RequestParam
import com.yymobile.core.EnvUriSetting

object UserPrivilegeUtil {

    private const val UserPrivilegeUrlTest = "http://privilege-test.example"
    private const val UserPrivilegeProduct = "https://privilege.example"

    /**
     * Only the Product setting selects the production host; a null setting or any other
     * environment falls back to the test host.
     */
    fun getPrivilegeReqUrl():String{
        val uriSetting = EnvUriSetting.getUriSetting()
        if(uriSetting != null){
            when(uriSetting){
                EnvUriSetting.Product -> {
                    return UserPrivilegeProduct
                }
                else -> {
                }
            }
        }

        return UserPrivilegeUrlTest
    }

    /**
     * Each character is drawn on its own from the 62 listed: Math.random() lies in [0, 1), so the
     * index runs 0..61. A size of 0 gives an empty string.
     */
    fun generateNonce(size: Int): String  {
        // 生成的字符串将包含这个范围的字符
        val nonceScope = "1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"
        val scopeSize = nonceScope.length
        // 如何从指定范围中，随机挑选一个字符
        val nonceItem: (Int) -> Char = {nonceScope[(scopeSize * Math.random()).toInt()]}
        return Array(size, nonceItem).joinToString("")
    }

    fun getReqParams():RequestParam?{
        val params = DefaultRequestParam()
        params.put("systemId", "video")
        params.put("appId", "yy")
        params.put("requestId", "0")
        params.put("f", "json")
        params.put("nonce", generateNonce(10))
        params.put("timestamp", System.currentTimeMillis().toString())
        params.put("sign","")
        return params
    }

}
