/*
 * Round-trips three nano protobuf messages: each is filled, encoded with MessageNano.toByteArray
 * and merged into a fresh instance with mergeFrom, and then the fields that were set are read
 * back. The test then checks the minType values of all three messages and the maxType of the
 * notify message.
 */
package protocol.server.nano

import com.google.protobuf.nano.MessageNano
import org.junit.Assert.*
import org.junit.Test

class OppoLiveOverTest {

    @Test
    fun theThreeMessagesWriteAndReadBackEveryField() {
        val req = MessageNano.mergeFrom(OppoLiveOver.QueryLiveoverHintReq(),
                MessageNano.toByteArray(OppoLiveOver.QueryLiveoverHintReq().apply { actid = "act-1" }))
        assertEquals("act-1", req.actid)

        val rsp = MessageNano.mergeFrom(OppoLiveOver.QueryLiveoverHintRsp(), MessageNano.toByteArray(OppoLiveOver.QueryLiveoverHintRsp().apply {
            // Negative popularity and duration check that negative int and long values survive the
            // round trip.
            result = 1; newAttention = 2; popularity = -1; diamondNum = 4; duration = -5L; message = "bye"
        }))
        // The fields are joined into one string, so a single assertion compares them all and shows
        // every value when it fails.
        assertEquals("1 2 -1 4 -5 bye", rsp.run { "$result $newAttention $popularity $diamondNum $duration $message" })

        val notify = MessageNano.mergeFrom(OppoLiveOver.NotifyLiveoverHint(), MessageNano.toByteArray(OppoLiveOver.NotifyLiveoverHint().apply {
            // Long.MIN_VALUE is the most negative long, so it checks that all 64 bits survive the
            // round trip.
            anchorId = Long.MIN_VALUE; popularity = 9; duration = 3600L
        }))
        assertEquals("${Long.MIN_VALUE} 9 3600", notify.run { "$anchorId $popularity $duration" })
        assertEquals(listOf(0x79, 0x7a, 0x7b), listOf(req, rsp, notify).map { it.minType.toInt() })
        assertEquals(0x403, notify.maxType.toInt())
    }
}
