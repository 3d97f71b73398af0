/*
 * Defines the request and response messages for a subscribe broadcast; both carry max type 7689,
 * with min type 1044 for the request and 1045 for the response. The request copies its seven
 * string fields into a Gson JsonObject and pushes that JSON text as one string into a Pack, whose
 * bytes become the ByteString payload. The response pops one string from an Unpack over the
 * received bytes and hands it to JsonParser to build a SubscribeBroadcastInfo.
 */
package com.teldafen.mobile.oppo.core.subscribe

import com.google.gson.JsonObject
import com.yy.mobile.util.json.JsonParser
import com.yy.mobile.yyprotocol.core.ByteString
import com.yy.mobile.yyprotocol.core.Pack
import com.yy.mobile.yyprotocol.core.Uint32
import com.yy.mobile.yyprotocol.core.Unpack
import com.yymobile.core.ent.protos.IEntProtocol

import java.io.Serializable

class OppoSubscribeBroadcastProtocol {

    companion object {
        /**
         * The outer companion holds the response's type pair, and PMobileSubscribeBroadcastRsp
         * returns these values from getMaxType and getMinType.
         */
        @JvmField
        val sMaxType = MsgMaxType.MAX_TYPE_SUBSCRIBE_BROADCAST
        @JvmField
        val sMinType = MsgMinType.MIN_TYPE_SUBSCRIBE_BROADCAST_RSP

    }

    object MsgMinType {
        val MIN_TYPE_SUBSCRIBE_BROADCAST_REQ = Uint32(1044)
        val MIN_TYPE_SUBSCRIBE_BROADCAST_RSP = Uint32(1045)
    }

    object MsgMaxType {
        val MAX_TYPE_SUBSCRIBE_BROADCAST = Uint32(7689)
    }


    class PMobileSubscribeBroadcastReq : IEntProtocol {
        var idolUid: String = ""
        var fansUid: String = ""
        var fansNick: String = ""
        var idolNick: String = ""
        var nobellevel: String = ""
        var source: String = ""
        var extInfo: String = ""
        /**
         * Kept across calls: each toString overwrites the same seven keys, and any other property
         * added to jsonStr beforehand is sent along too.
         */
        var jsonStr: JsonObject = JsonObject()

        companion object {
            val sMinType = MsgMinType.MIN_TYPE_SUBSCRIBE_BROADCAST_REQ
            val sMaxType = MsgMaxType.MAX_TYPE_SUBSCRIBE_BROADCAST
        }

        override fun toString(bs: ByteString) {
            val pack = Pack()
            jsonStr.addProperty("idolUid", idolUid)
            jsonStr.addProperty("fansUid", fansUid)
            jsonStr.addProperty("fansNick", fansNick)
            jsonStr.addProperty("idolNick", idolNick)
            jsonStr.addProperty("nobellevel", nobellevel)
            jsonStr.addProperty("source", source)
            jsonStr.addProperty("extInfo", extInfo)
            // The whole payload is a single packed string, which is the form the response side
            // pops back out.
            pack.push(jsonStr.toString())

            bs.setBytes(pack.toBytes())
        }

        override fun unString(bs: ByteString) {
        }

        override fun getMaxType(): Uint32 {
            return sMaxType
        }

        override fun getMinType(): Uint32 {
            return sMinType
        }
    }

    class PMobileSubscribeBroadcastRsp : IEntProtocol {
        var mSubscribeBroadcastInfo: SubscribeBroadcastInfo = SubscribeBroadcastInfo()

        override fun toString(bs: ByteString) {
        }

        override fun unString(bs: ByteString) {
            val unpack = Unpack(bs.bytes)
            // Exactly one string is read from the bytes, and it is expected to hold JSON for
            // SubscribeBroadcastInfo.
            mSubscribeBroadcastInfo = JsonParser.parseJsonObject(unpack.popString(),
                    SubscribeBroadcastInfo::class.java) as SubscribeBroadcastInfo
        }
        override fun getMaxType(): Uint32 {
            return sMaxType
        }

        override fun getMinType(): Uint32 {
            return sMinType
        }

        /**
         * Unlike the request, it has no source field, and any value not filled in stays null.
         */
        class SubscribeBroadcastInfo() : Serializable{
            var idolUid: String? = null
            var fansUid: String? = null
            var fansNick: String? = null
            var idolNick: String? = null
            var nobellevel: String? = null
            var extInfo: String? = null

        }
    }
}
