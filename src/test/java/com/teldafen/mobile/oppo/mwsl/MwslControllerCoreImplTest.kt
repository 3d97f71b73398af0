/*
 * Drives the traffic controller core with fake ITrafficObject holders that log each grant. It
 * checks that only one holder has traffic at a time and that waiters are granted in request order
 * once the holder reports it is over. It also checks that at most 100 entries wait.
 */
package com.teldafen.mobile.oppo.mwsl

import org.junit.Assert.*
import org.junit.Test

class MwslControllerCoreImplTest {

    private class Traffic(val name: String, val granted: MutableList<String>) : ITrafficObject {
        var over = false
        override fun overTraffic() = over
        override fun allowTraffic() { granted += name }
    }

    @Test
    fun oneHolderAtATimeInRequestOrderWithAtMostHundredWaiting() {
        val granted = mutableListOf<String>()
        val core = MwslControllerCoreImpl()
        val a = Traffic("a", granted)
        val b = Traffic("b", granted)
        val c = Traffic("c", granted)
        core.requestTraffic(a)
        core.requestTraffic(b)
        core.requestTraffic(c)
        // A null request is accepted and grants nothing.
        core.requestTraffic(null)
        assertEquals(listOf("a"), granted)
        a.over = true
        core.overTradic(a)
        assertEquals(listOf("a", "b"), granted)
        // After clear(), finishing b grants nothing even though c was queued, so clear drops the
        // waiters.
        core.clear()
        b.over = true
        core.overTradic(b)
        assertEquals(listOf("a", "b"), granted)

        granted.clear()
        val holder = Traffic("h", granted)
        core.requestTraffic(holder)
        // 101 waiters queue behind h. w1 never gets a grant, so once the queue holds 100 the
        // oldest waiter is dropped to admit w101.
        val waiting = (1..101).map { Traffic("w$it", granted).also { t -> core.requestTraffic(t) } }
        holder.over = true
        core.overTradic(holder)
        waiting.forEach { it.over = true; core.overTradic(it) }
        assertEquals(listOf("h") + (2..101).map { "w$it" }, granted)
    }
}
