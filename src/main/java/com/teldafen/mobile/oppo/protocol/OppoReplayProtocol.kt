/*
 * Defines the request and response messages for the replay service: registerProtocols adds all
 * four classes to the ProtosMapperV2 instance for MobileServers.sMobileSrv. Each class returns
 * OPPO_REPLAY as its max type and its own min type. The two requests only encode, writing their
 * fields into a Pack inside toString(ByteString). The two responses only decode, reading fields
 * from an Unpack inside unString. The order of push and pop calls is the wire layout, so it must
 * match the peer's field order exactly.
 */
package com.teldafen.mobile.oppo.protocol

import com.yy.mobile.yyprotocol.core.ByteString
import com.yy.mobile.yyprotocol.core.MarshalContainer
import com.yy.mobile.yyprotocol.core.Pack
import com.yy.mobile.yyprotocol.core.Uint32
import com.yy.mobile.yyprotocol.core.UnmarshalContainer
import com.yy.mobile.yyprotocol.core.Unpack
import com.yymobile.core.MobileServers
import com.yymobile.core.ent.protos.IEntProtocol
import com.yymobile.core.ent.v2.ProtosMapperV2

class OppoReplayProtocol {

    /**
     * 查询录像请求 / 查询录像返回
     * 增加录像观众人数请求 / 增加录像观众人数返回
     */

    companion object {
        @JvmStatic
        fun registerProtocols() {
            ProtosMapperV2.getInstanceByServiceApp(MobileServers.sMobileSrv).apply {
                // Request and response classes are passed together in a single add call.
                add(QueryRecordByPidReq::class.java,
                        QueryRecordByPidRsp::class.java,
                        AddRecordWatchCountReq::class.java,
                        AddRecordWatchCountRsp::class.java)
            }
        }
    }

    object MsgMaxType {
        val OPPO_REPLAY = Uint32(0xC8B)
    }

    object MsgMinType {

        /**
         * Each request and its response differ by one in the min type, for example 0x4E for the
         * request and 0x4F for the response.
         */
        val QUERY_REPLAY_BY_PID_REQ = Uint32(0x4E)
        val QUERY_REPLAY_BY_PID_RESP = Uint32(0x4F)

        val ADD_REPLAY_WATCH_COUNT_REQ = Uint32(0x1E)
        val ADD_REPLAY_WATCH_COUNT_RESP = Uint32(0x1F)

    }

    /**
     * 查询录像请求
     */
    class QueryRecordByPidReq : IEntProtocol {

        //参数列表
        /** 回放ID  */
        var pid: String? = null

        /** 扩展字段  */
        var extend: Map<String, String> = HashMap()

        /**
         * This body is left empty, so decoding into a request changes none of its fields.
         */
        override fun unString(bs: ByteString) {

        }

        /**
         * Writes pid first and then the extend map. Reordering these calls changes the bytes that
         * are sent.
         */
        override fun toString(bs: ByteString) {
            bs.bytes = Pack().apply {
                push(pid)

                MarshalContainer.marshalMapStringString(this, extend)
            }.toBytes()
        }

        override fun toString(): String {
            return "QueryRecordByPidReq [pid=" + pid + ", extend=" + extend + ']'
        }

        override fun getMaxType(): Uint32 = MsgMaxType.OPPO_REPLAY

        override fun getMinType(): Uint32 = MsgMinType.QUERY_REPLAY_BY_PID_REQ
    }

    /**
     * 查询录像返回
     */
    class QueryRecordByPidRsp : IEntProtocol {

        //参数列表
        /** 结果  */
        var result = -1

        /** 回放列表  */
        var recordList: List<Map<String, String>> = ArrayList()

        /** 扩展字段  */
        var extend: Map<String, String> = HashMap()


        override fun unString(bs: ByteString) {
            bs.bytes.run {

                Unpack(this).apply {

                    // Reads result, then the record list, then the extend map, in the order the
                    // payload holds them. result stays -1 until this line overwrites it.
                    result = popInt()

                    // No value is assigned back here, so recordList keeps the same list instance
                    // that is passed in.
                    UnmarshalContainer.unmarshalColMapStringString(this, recordList)

                    UnmarshalContainer.unmarshalMapStringString(this, extend)
                }
            }
        }

        /**
         * This body is left empty, so encoding a response leaves bs unchanged.
         */
        override fun toString(bs: ByteString) {

        }

        override fun toString(): String {
            return "QueryRecordByPidRsp [result=" + result + ", recordList=" + recordList +
                    ", extend=" + extend + ']'
        }

        override fun getMaxType(): Uint32 {
            return MsgMaxType.OPPO_REPLAY
        }

        override fun getMinType(): Uint32 {
            return MsgMinType.QUERY_REPLAY_BY_PID_RESP
        }
    }

    /**
     * 增加录像观众人数请求
     */
    class AddRecordWatchCountReq : IEntProtocol {

        /** 主播YY号  */
        var anchorId: Uint32? = null

        /** 录像id  */
        var pid: String? = null

        /** 扩展字段  */
        var extendInfo: Map<String, String> = HashMap()


        override fun unString(bs: ByteString) {

        }

        override fun toString(bs: ByteString) {
            bs.bytes = Pack().apply {
                // anchorId goes out as a Uint32 ahead of pid. The response reads the same two
                // fields in that order.
                push(anchorId)
                push(pid)

                MarshalContainer.marshalMapStringString(this, extendInfo)
            }.toBytes()
        }

        override fun toString(): String {
            return "AddRecordWatchCountReq [anchorId=" + anchorId + ", pid=" + pid + ", extendInfo=" + extendInfo + ']'
        }

        override fun getMaxType(): Uint32 {
            return MsgMaxType.OPPO_REPLAY
        }

        override fun getMinType(): Uint32 {
            return MsgMinType.ADD_REPLAY_WATCH_COUNT_REQ
        }
    }

    /**
     * 增加录像观众人数返回
     */
    class AddRecordWatchCountRsp : IEntProtocol {

        /** 结果  */
        var result = -1

        /** 主播YY号  */
        var anchorId: Long = -1

        /** 录像id  */
        var pid: String? = null

        /** 扩展字段  */
        var extendInfo: Map<String, String> = HashMap()


        override fun unString(bs: ByteString) {
            bs.bytes.run {

                Unpack(this).apply {

                    result = popInt()
                    // Widening to Long keeps large unsigned values positive. For example,
                    // 0xFFFFFFFF becomes 4294967295 and not a negative Int. The default of -1
                    // means no value has been decoded yet.
                    anchorId = popUint32().toLong()
                    pid = popString()

                    // The extend map is read last and must follow pid in the payload.
                    UnmarshalContainer.unmarshalMapStringString(this, extendInfo)
                }
            }
        }

        override fun toString(bs: ByteString) {

        }

        override fun toString(): String {
            return "AddRecordWatchCountRsp [result=" + result + ", anchorId=" + anchorId +
                    ", pid=" + pid + ", extendInfo=" + extendInfo + ']'
        }

        override fun getMaxType(): Uint32 {
            return MsgMaxType.OPPO_REPLAY
        }

        override fun getMinType(): Uint32 {
            return MsgMinType.ADD_REPLAY_WATCH_COUNT_RESP
        }
    }

}
