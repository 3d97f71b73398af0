package com.teldafen.mobile.oppo.privilege

import com.yy.mobile.yyprotocol.core.ByteString
import com.yy.mobile.yyprotocol.core.Uint32
import com.yy.mobile.yyprotocol.core.Unpack
import com.yymobile.core.MobileServers
import com.yymobile.core.ent.protos.IEntProtocol
import com.yymobile.core.ent.v2.ProtosMapperV2

/**
 * 用户权益广播协议：升级、进场等通知，内容是一段json
 */
class UserPrivilegeProtocol {

    companion object {
        /**
         * This must run before the first of these broadcasts arrives; until then their type pairs
         * map to no class.
         */
        @JvmStatic
        fun registerProtocols() {
            // Both broadcasts are registered on the mobile service app so that incoming frames
            // with these type pairs are mapped back to their classes.
            ProtosMapperV2.getInstanceByServiceApp(MobileServers.sMobileSrv).apply {
                add(OppoUserNotifyBroadcast::class.java,
                        OppoUserOnlyNotifyBroadcast::class.java)
            }
        }
    }

    /**
     * Both broadcasts share the max type and differ only by min type.
     */
    object MsgMaxType {
        val MAX_TYPE_USER_NOTIFY = Uint32(7689)
    }

    object MsgMinType {
        /** 频道内广播 */
        val MIN_TYPE_USER_NOTIFY_BROADCAST = Uint32(1100)
        /** 只发给当前用户的单播 */
        val MIN_TYPE_USER_ONLY_NOTIFY_BROADCAST = Uint32(1101)
    }

    /**
     * 频道内的用户通知广播
     */
    class OppoUserNotifyBroadcast : IEntProtocol {
        /** json: {"type": ..., "content": ...} */
        var message: String = ""

        override fun toString(bs: ByteString) {
        }

        /**
         * The whole body is one packed string holding the JSON message.
         */
        override fun unString(bs: ByteString) {
            // Only one string is read, so any bytes after it are ignored.
            val unpack = Unpack(bs.bytes)
            message = unpack.popString()
        }

        override fun toString(): String {
            return "OppoUserNotifyBroadcast [message=$message]"
        }

        /**
         * The pair 7689/1100 identifies this broadcast. The only-to-me variant uses 1101.
         */
        override fun getMaxType(): Uint32 = MsgMaxType.MAX_TYPE_USER_NOTIFY

        override fun getMinType(): Uint32 = MsgMinType.MIN_TYPE_USER_NOTIFY_BROADCAST
    }

    /**
     * 只发给当前用户的通知
     */
    class OppoUserOnlyNotifyBroadcast : IEntProtocol {
        /** json: {"type": ..., "content": ...} */
        var message: String = ""

        override fun toString(bs: ByteString) {
        }

        override fun unString(bs: ByteString) {
            // The layout is the same as OppoUserNotifyBroadcast: one string holding the json.
            val unpack = Unpack(bs.bytes)
            message = unpack.popString()
        }

        override fun toString(): String {
            return "OppoUserOnlyNotifyBroadcast [message=$message]"
        }

        override fun getMaxType(): Uint32 = MsgMaxType.MAX_TYPE_USER_NOTIFY

        override fun getMinType(): Uint32 = MsgMinType.MIN_TYPE_USER_ONLY_NOTIFY_BROADCAST
    }
}
