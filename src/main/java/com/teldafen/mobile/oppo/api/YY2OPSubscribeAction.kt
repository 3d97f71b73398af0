package com.teldafen.mobile.oppo.api

/**
 * 关注：YY插件调用OPPO侧关注/取消关注主播，以及查询关注关系
 */
interface YY2OPSubscribeAction {
    /**
     * @param intention 1:关注，其他:取消关注
     * @param anchorId 主播uid
     * @param extendInfo 主播信息json
     */
    fun requestSubscribe(intention: Byte, anchorId: String, extendInfo: String, callback: OppoSubscribeCallback)

    /**
     * @param anchorIds 以逗号分隔的主播uid
     */
    fun querySubscribeStatus(uid: String, anchorIds: String, callback: OppoSubscribeStatusCallback)
}
