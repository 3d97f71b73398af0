/*
 * Round-trips the replay protocol messages through yyprotocol's Pack and Unpack. Requests are
 * packed by their classes and read back field by field. Responses are pushed by hand and unpacked
 * by their classes. The order of fields in each class must therefore match the order popped or
 * pushed here.
 */
package com.teldafen.mobile.oppo.protocol

import com.yy.mobile.yyprotocol.core.*
import org.junit.Assert.*
import org.junit.Test

class OppoReplayProtocolTest {

    /**
     * Reads a string-to-string map from the current Unpack position into a new HashMap.
     */
    private fun Unpack.map() = HashMap<String, String>().also { UnmarshalContainer.unmarshalMapStringString(this, it) }

    @Test
    fun requestsPackAndResponsesUnpackInTheWrittenOrder() {
        val query = ByteString().also { OppoReplayProtocol.QueryRecordByPidReq().apply { pid = "p-1"; extend = mapOf("a" to "1") }.toString(it) }
        Unpack(query.bytes).run { assertEquals("p-1 {a=1}", "${popString()} ${map()}") }

        val add = ByteString().also {
            // 4000000000 is above Int.MAX_VALUE, so the check shows that Uint32 carries an
            // unsigned value through intact.
            OppoReplayProtocol.AddRecordWatchCountReq().apply { anchorId = Uint32(4000000000L); pid = "p-2"; extendInfo = mapOf("b" to "2") }.toString(it)
        }
        Unpack(add.bytes).run { assertEquals("4000000000 p-2 {b=2}", "${popUint32()} ${popString()} ${map()}") }

        val records = listOf(mapOf("url" to "u1"), mapOf("url" to "u2", "title" to "t2"))
        val queryRsp = Pack().push(0).also {
            MarshalContainer.marshalColMapStringString(it, records)
            MarshalContainer.marshalMapStringString(it, mapOf("c" to "3"))
        }.toBytes()
        OppoReplayProtocol.QueryRecordByPidRsp().apply { unString(ByteString(queryRsp)) }.run {
            assertEquals(0, result)
            assertEquals(records, recordList)
            assertEquals(mapOf("c" to "3"), extend)
        }

        // 4294967295 is the largest 32-bit unsigned value. The response must keep it unchanged
        // next to result 7, the pid and the map.
        val addRsp = Pack().push(7).push(Uint32(4294967295L)).push("p-3").also { MarshalContainer.marshalMapStringString(it, mapOf("d" to "4")) }.toBytes()
        OppoReplayProtocol.AddRecordWatchCountRsp().apply { unString(ByteString(addRsp)) }.run {
            assertEquals("7 4294967295 p-3 {d=4}", "$result $anchorId $pid $extendInfo")
        }
    }
}
