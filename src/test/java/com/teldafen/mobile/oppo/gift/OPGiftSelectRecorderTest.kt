/*
 * Tests a recorder that keeps a selection record and a send record, each a page index, position
 * and pager count. recordSendPosition copies the selection into the send record, and
 * cancelSelectPositionRecord restores the last send record as the selection. resetAll zeroes both.
 */
package com.teldafen.mobile.oppo.gift

import org.junit.Assert.assertEquals
import org.junit.Test

class OPGiftSelectRecorderTest {

    private fun OPGiftSelectRecorder.send() = listOf(lastSendPageIndex, lastSendPosition, lastSendPagerCount)
    private fun OPGiftSelectRecorder.select() = listOf(lastSelectIndex, lastSelectPosition, lastSelectPagerCount)

    @Test
    fun selectionBecomesTheSendRecordOnlyWhenSentAndCancelGoesBackToIt() {
        val recorder = OPGiftSelectRecorder()
        recorder.recordSelectPosition(2, 3, 8)
        assertEquals(listOf(0, 0, 0), recorder.send())
        recorder.recordSendPosition()
        assertEquals(listOf(2, 3, 8), recorder.send())
        recorder.recordSelectPosition(0, 5, 8)
        recorder.cancelSelectPositionRecord()
        assertEquals(listOf(2, 3, 8), recorder.select())
        recorder.resetAll()
        assertEquals(listOf(0, 0, 0, 0, 0, 0), recorder.send() + recorder.select())
    }
}
