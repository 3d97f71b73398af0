package com.teldafen.mobile.oppo.gift.vm

/**
 * <p> AR 礼物实体类<p>
 */
data class ARGiftInfo(
    val type: Int,
    val level: Int,
    val curLevelGiftSetNum: Int
)
