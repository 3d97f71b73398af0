/*
 * Defines the public-chat request and broadcast packets, which share one max type and differ by
 * min type. Each packet carries a single JSON object as one packed string. The request packs its
 * object into the outgoing ByteString, and the broadcast unpacks the incoming string back into its
 * own object.
 */
package com.teldafen.mobile.oppo.publicchat.broadcast

import com.yy.mobile.util.log.MLog
import com.yy.mobile.yyprotocol.core.ByteString
import com.yy.mobile.yyprotocol.core.Pack
import com.yy.mobile.yyprotocol.core.Uint32
import com.yy.mobile.yyprotocol.core.Unpack
import com.yymobile.core.ent.protos.EntProtocolAdapter
import org.json.JSONException
import org.json.JSONObject

/**
 * 公聊广播协议
 */
class OppoPublicChatBroadcastProtocol {

    object MsgMaxType {
        val MAX_TYPE_PUBLICCHAT_BROADCAST = Uint32(7689)
    }

    object MsgMinType {
        val MIN_TYPE_ENTERCHANNEL_REQ = Uint32(1098)
        val MIN_TYPE_ENTERCHANNEL_BROADCAST = Uint32(1099)
    }

    class PMobileEnterChannelReq : EntProtocolAdapter(MsgMaxType.MAX_TYPE_PUBLICCHAT_BROADCAST, MsgMinType.MIN_TYPE_ENTERCHANNEL_REQ) {
        /**
         * Read only when toString(ByteString) packs the request, so callers must fill it before
         * sending.
         */
        var jsonStr = JSONObject()

        override fun toString(bs: ByteString) {
            val pk = Pack()
            pk.push(jsonStr.toString())
            bs.setBytes(pk.toBytes())
        }

        override fun toString(): String {
            return "PMobileEnterChannelReq{" + "jsonStr=" + jsonStr + '}'
        }
    }

    class PMobileEnterChannelBroadCast : EntProtocolAdapter(MsgMaxType.MAX_TYPE_PUBLICCHAT_BROADCAST, MsgMinType.MIN_TYPE_ENTERCHANNEL_BROADCAST) {
        var jsonStr = JSONObject()

        override fun unString(bs: ByteString) {
            val unpk = Unpack(bs.bytes)
            val retValue: String
            try {
                retValue = unpk.popString()
                // On malformed JSON the error is logged and jsonStr keeps its earlier value, which
                // is an empty object unless set beforehand.
                jsonStr = JSONObject(retValue)
            } catch (e: JSONException) {
                MLog.error(TAG, e.message)
            }

        }
    }

    companion object {
        private const val TAG = "OppoPublicChatBroadcastProtocol"

    }
}
