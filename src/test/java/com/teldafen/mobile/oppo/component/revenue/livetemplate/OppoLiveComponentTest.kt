/*
 * Checks that the live component's presenter builds its module manager from the generated
 * ELModulesFactory, in the factory's order. It also checks that stopping the host tears the
 * component down, so the rank entry row is detached from its parent.
 */
package com.teldafen.mobile.oppo.component.revenue.livetemplate

import org.junit.After
import com.teldafen.mobile.oppo.R
import com.teldafen.mobile.oppo.component.revenue.richtop.OppoRichTopModule
import com.teldafen.mobile.oppo.example.OppoHost
import com.teldafen.mobile.oppo.gift.OPGiftModule
import com.yy.live.basic.module.management.ELModulesManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OppoLiveComponentTest {
    @After
    fun stopHost() {
        OppoHost.stopRunning()
    }


    @Test
    fun itsPresenterRunsTheSeventeenModulesOfItsFactoryFromInitToDispose() {
        val host = OppoHost().start().buildRoom()
        val component = host.activity.supportFragmentManager.fragments.first { it is OppoLiveComponent } as OppoLiveComponent
        val manager = (component.presenter as OppoLiveComponentPresenter).moduleManager as ELModulesManager
        // The generated factory is the reference: the manager must have the same 17 keys, in the
        // same order, and each value's class name must equal its key.
        val factory = `OppoLiveComponent$$ELModulesFactory`.createModules(OppoLiveComponent::class.java.name)
        assertEquals(17, factory.size)
        assertEquals(factory.keys.toList(), manager.modules.keys.toList())
        assertEquals(factory.keys.toList(), manager.modules.values.map { it.javaClass.name })
        assertTrue(manager.modules.values.any { it is OppoRichTopModule } && manager.modules.values.any { it is OPGiftModule })

        // The entry row is the parent of tv_rank_live.
        val entry = component.view!!.findViewById<android.view.View>(R.id.tv_rank_live).parent as android.view.View
        assertNotNull(entry.parent)
        // Stopping the host removes the row from the hierarchy.
        host.stop()
        assertNull(entry.parent)
    }
}
