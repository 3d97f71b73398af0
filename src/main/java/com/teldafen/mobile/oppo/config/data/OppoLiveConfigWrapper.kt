/*
 * Generic envelope that pairs metadata such as code, status, isLastPage and limitNum with a data
 * payload typed by the Configs parameter.
 */
package com.teldafen.mobile.oppo.config.data

import com.yy.mobile.util.DontProguardClass

@DontProguardClass
data class OppoLiveConfigWrapper<Configs>(
    val biz: String,
    val code: Int,
    val id: Int,
    val isLastPage: Int,
    val limitNum: Int,
    val name: String,
    val sort: Int,
    val status: Int,
    val subbiz: String,
    val type: Int,
    val data: Configs // 具体的内容
)
