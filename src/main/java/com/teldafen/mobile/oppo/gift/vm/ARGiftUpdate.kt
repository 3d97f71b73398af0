/*
 * Carries an update flag together with a type, send id and count.
 */
package com.teldafen.mobile.oppo.gift.vm

data class ARGiftUpdate(
    val isUpdate: Boolean,
    val type: Int,
    val sendId: Int,
    val num: Int
)
