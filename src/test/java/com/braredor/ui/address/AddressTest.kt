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

/** J114, J115, J143: a place searched and saved as an address, then the address list. */
@RunWith(RobolectricTestRunner::class)
class AddressTest : ProgramTest() {
    @Test
    fun placeIsSavedAsAnAddressAndListed() {
        backend.addPlace("p1", "Rue de Rivoli", "10 Rue de Rivoli, 75004 Paris", 48.85, 2.36, "Rue de Rivoli", "10", "75004", "Paris")
        val me = TestSession.signIn(parent = true)
        val home = ProgramHost.start()
        // J115: the place search finds the place and saves it as an address
        OnScreen.road(home, DialogAction.PlaceList(false, null, false))
        assertEquals(PlaceListActivity::class.java, OnScreen.next().javaClass)
        OnScreen.type("Rivoli")
        OnScreen.waitFor { OnScreen.shows("10 Rue de Rivoli") }
        OnScreen.tap("10 Rue de Rivoli")
        OnScreen.waitFor { backend.store.addresses.values.any { it.userId == me } }
        // J114: the address list shows it
        OnScreen.road(home, DialogAction.AddressList(false, 0))
        assertEquals(AddressListActivity::class.java, OnScreen.next().javaClass)
        OnScreen.waitFor { OnScreen.shows("Rivoli") }
    }
}
