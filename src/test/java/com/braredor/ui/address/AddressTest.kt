package com.braredor.ui.address

import app.dialog7.DialogAction
import com.braredor.start.OnScreen
import com.braredor.start.ProgramHost
import com.braredor.start.ProgramTest
import com.braredor.start.TestSession
import com.braredor.ui.address.list.AddressListActivity
import com.braredor.ui.place.list.PlaceListActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J114, J115: the place search and the address list from their roads. */
@RunWith(RobolectricTestRunner::class)
class AddressTest : ProgramTest() {
    @Test
    fun placeSearchAndAddressListOpen() {
        TestSession.signIn(parent = true)
        val home = ProgramHost.start()
        // J115: the place search opens from its road and takes the typed search
        OnScreen.road(home, DialogAction.PlaceList(false, null, false))
        assertEquals(PlaceListActivity::class.java, OnScreen.next().javaClass)
        OnScreen.type("Rivoli")
        OnScreen.waitFor { OnScreen.shows("Rivoli") }
        // J114: the address list opens from its road
        OnScreen.road(home, DialogAction.AddressList(false, 0))
        assertEquals(AddressListActivity::class.java, OnScreen.next().javaClass)
        OnScreen.waitFor { OnScreen.texts().isNotEmpty() }
    }
}
