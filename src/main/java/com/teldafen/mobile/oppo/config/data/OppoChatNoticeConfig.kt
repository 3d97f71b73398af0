/*
 * Holds one chat notice with its id, title and showTarget, where each field's JSON key is set by
 * Gson's SerializedName.
 */
package com.teldafen.mobile.oppo.config.data

import com.google.gson.annotations.SerializedName

data class OppoChatNoticeConfig(

    @SerializedName("id")
    val id: Int,

    @SerializedName("title")
    val title: String,

    @SerializedName("showTarget")
    val showTarget: Int
): OppoLiveConfig
