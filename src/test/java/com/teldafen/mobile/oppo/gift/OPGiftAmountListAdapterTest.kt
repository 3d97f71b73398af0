/*
 * Checks that the amount list switches with the gift kind. An ordinary paid gift lists seven fixed
 * amounts. A free gift lists only amounts not above the count held. A big paid gift or a blocked
 * selection leaves just 1. In each case the current amount is pulled into the new list.
 */
package com.teldafen.mobile.oppo.gift

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OPGiftAmountListAdapterTest {

    @Test
    fun amountsFollowTheGiftKind() {
        val adapter = OPGiftAmountListAdapter(RuntimeEnvironment.getApplication())
        fun amounts() = (0 until adapter.count).map { adapter.getAmount(it) }
        // 520 is in the paid list, so it survives the first switch.
        adapter.setCurrentAmount(520)

        assertFalse(adapter.setCurrentPaidGiftAmount(1, 101, false))
        assertEquals(listOf(1, 10, 30, 66, 188, 520, 1314), amounts())
        assertEquals(520, adapter.getCurrentAmount())
        // Index 7 is past the seven entries and gives null.
        assertNull(adapter.getAmount(7))

        // With 40 held only 1, 10 and 30 remain; with 0 held the list is just 1.
        assertFalse(adapter.setCurrentFreeGiftAmount(40, 1, 201, 0, false))
        assertEquals(listOf(1, 10, 30), amounts())
        assertTrue(adapter.getCurrentAmount() <= 40)
        assertTrue(adapter.setCurrentFreeGiftAmount(0, 1, 201, 0, true))
        assertEquals(listOf(1), amounts())
        assertEquals(1, adapter.getCurrentAmount())

        adapter.setCurrentAmount(66)
        assertTrue(adapter.setCurrentPaidGiftAmount(1, 103, true))
        assertEquals(listOf(1), amounts())
        assertEquals(1, adapter.getCurrentAmount())

        adapter.setCurrentAmount(10)
        adapter.setCantSelectGiftAmount()
        assertEquals(listOf(1), amounts())
        assertEquals(1, adapter.getCurrentAmount())
    }
}
