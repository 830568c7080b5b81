package com.braredor.ui.address

import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.core.view.allViews
import androidx.recyclerview.widget.RecyclerView
import app.dialog7.DialogAction
import com.braredor.R
import com.braredor.start.OnScreen
import com.braredor.start.ProgramHost
import com.braredor.start.ProgramTest
import com.braredor.start.TestSession
import com.braredor.ui.address.list.AddressListActivity
import com.braredor.ui.place.list.PlaceListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.Address

/** The place search and the address list (listing, its separators, deleting) from their roads. */
@RunWith(RobolectricTestRunner::class)
class AddressTest : ProgramTest() {
    @Test
    @Config(qualifiers = "h800dp") // a phone's height: the list has room for two places
    fun aPlaceFoundBecomesAnAddressAndTheAddressListOpens() {
        val me = TestSession.signIn(parent = true)
        backend.addPlace("place-rivoli", "Rue de Rivoli", "Rue de Rivoli, 75001 Paris", 48.86, 2.34, city = "Paris")
        backend.addPlace("place-rivoli-bis", "Passage Rivoli", "Passage Rivoli, 75001 Paris", 48.86, 2.34, city = "Paris")
        val home = ProgramHost.start()
        // The place search lists the places found for the typed search; the one tapped is saved as an address
        OnScreen.road(home, DialogAction.PlaceList(false, null, false))
        val search = OnScreen.next()
        assertEquals(PlaceListActivity::class.java, search.javaClass)
        val cards = listOf(R.string.empty_title, R.string.error_title).map { search.getString(it) }
        // before a search, neither the empty nor the error card
        assertEquals(listOf(false, false), cards.map { it in OnScreen.texts(search.window.decorView) })
        OnScreen.type("Rivoli")
        // the places found show alone (a row each), without the empty or error card
        OnScreen.waitFor { OnScreen.shows("Rue de Rivoli") && OnScreen.shows("Passage Rivoli") }
        assertEquals(listOf(false, false), cards.map { it in OnScreen.texts(search.window.decorView) })
        // the row tapped stays in its place and shows its place saved
        val tapped = ArrayList<View>().also { search.window.decorView.findViewsWithText(it, "Rue de Rivoli", View.FIND_VIEWS_WITH_TEXT) }
            .let { found -> generateSequence(found.first()) { it.parent as? View }.first { it.parent is RecyclerView } }
        OnScreen.tap("Rue de Rivoli")
        OnScreen.waitFor { search.isFinishing }
        assertEquals(View.VISIBLE, tapped.findViewById<View>(R.id.place_valid_image).visibility)
        assertEquals(listOf("place-rivoli"), backend.store.addresses.values.filter { it.userId == me }.map { it.place.placeId })
        // The address list opens from its road in the deep link's mode and lists the saved addresses;
        // a row's delete action deletes its address at the backend, and its row leaves the list;
        // a row tapped becomes the current address and is handed back
        backend.addPlace("place-lappe", "Rue de Lappe", "Rue de Lappe, 75011 Paris", 48.85, 2.37, city = "Paris")
        backend.addPlace("place-oberkampf", "Rue Oberkampf", "Rue Oberkampf, 75011 Paris", 48.86, 2.37, city = "Paris")
        val other = synchronized(backend.store) {
            listOf("place-lappe", "place-oberkampf").map { Address(backend.store.newId(), me, backend.store.places.getValue(it)).also { backend.store.addresses[it.id] = it } }.last()
        }
        OnScreen.road(home, DialogAction.AddressList(true, 0))
        val list = OnScreen.next()
        assertEquals(AddressListActivity::class.java, list.javaClass)
        OnScreen.waitFor { OnScreen.texts(list.window.decorView).containsAll(listOf("Rue de Rivoli", "Rue de Lappe")) }
        val found = ArrayList<View>().also { list.window.decorView.findViewsWithText(it, "Rue de Lappe", View.FIND_VIEWS_WITH_TEXT) }
        val row = generateSequence(found.first()) { it.parent as? View }.first { it.parent is RecyclerView }
        // Between two addresses stands a separator, a thin line without a button
        val rows = row.parent as RecyclerView
        val between = rows.getChildAt(rows.indexOfChild(row) - 1)
        check("Rue de Rivoli" in OnScreen.texts(rows.getChildAt(rows.indexOfChild(row) - 2)))
        check(between.height in 1..4 && between.allViews.none { it is Button }) { "between two addresses: ${between.height} px" }
        OnScreen.tap(list.getString(R.string.address_delete), root = row)
        OnScreen.waitFor { synchronized(backend.store) { backend.store.addresses.values.filter { it.userId == me }.map { it.place.placeId } } == listOf("place-rivoli", "place-oberkampf") }
        OnScreen.waitFor { OnScreen.texts(list.window.decorView).let { "Rue de Lappe" !in it && "Rue de Rivoli" in it } }
        OnScreen.tap("Rue Oberkampf", root = list.window.decorView)
        OnScreen.waitFor { list.isFinishing }
        assertEquals(other.id, backend.store.users.getValue(me).currentAddressId)
    }

    /** The place search opened for an address saves no place; a place tapped there leaves the search open, not loading for ever. */
    @Test
    fun aPlaceTappedForAnAddressLeavesTheSearchOpen() {
        TestSession.signIn(parent = true)
        backend.addPlace("place-rivoli", "Rue de Rivoli", "Rue de Rivoli, 75001 Paris", 48.86, 2.34, city = "Paris")
        backend.addPlace("place-lappe", "Rue de Lappe", "Rue de Lappe, 75011 Paris", 48.85, 2.37, city = "Paris")
        val home = ProgramHost.start()
        OnScreen.road(home, DialogAction.PlaceList(false, 7, false))
        val search = OnScreen.next()
        OnScreen.type("Rivoli")
        OnScreen.waitFor { OnScreen.shows("Rue de Rivoli") }
        OnScreen.tap("Rue de Rivoli")
        OnScreen.type("Lappe")
        OnScreen.waitFor { OnScreen.shows("Rue de Lappe") }
        assertTrue(search.findViewById<EditText>(R.id.search_edit_text).isEnabled)
    }

    @Test
    fun anEmptyAddressListOffersToAddAnAddress() {
        TestSession.signIn(parent = true)
        val home = ProgramHost.start()
        // With no address yet: the empty card says so, and its action opens the place search
        OnScreen.road(home, DialogAction.AddressList(true, 0))
        val list = OnScreen.next()
        OnScreen.waitFor { OnScreen.shows(list.getString(R.string.address_empty_title)) }
        OnScreen.touch(list.getString(R.string.address_empty_cta))
        assertEquals(PlaceListActivity::class.java, OnScreen.next().javaClass)
    }
}
