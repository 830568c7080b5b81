package com.braredor.ui.filter

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.dialog7.DialogAction
import com.braredor.start.OnScreen
import com.braredor.start.ProgramHost
import com.braredor.start.ProgramTest
import com.braredor.start.TestSession
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Address

/** J116, J117: the babysitter's filters (the control panel) and the long-distance dialog, from their roads. */
@RunWith(RobolectricTestRunner::class)
class FilterTest : ProgramTest() {
    @Test
    fun babysitterFiltersAreSavedAndTheLongDistanceDialogOpens() {
        val me = TestSession.signIn(parent = false)
        backend.addPlace("place-rivoli", "Rue de Rivoli", "Rue de Rivoli, 75001 Paris", 48.86, 2.34, city = "Paris")
        val address = synchronized(backend.store) {
            Address(backend.store.newId(), me, backend.store.places.getValue("place-rivoli")).also {
                backend.store.addresses[it.id] = it
                backend.store.users.getValue(me).currentAddressId = it.id
            }
        }
        val home = ProgramHost.start() as FragmentActivity
        // J116: the filter sheet shows the control panel and the babysitter's address; with tutoring
        // switched off, saving sends the other categories and that address, and closes the sheet
        OnScreen.road(home, DialogAction.FilterEdit)
        OnScreen.waitFor { home.supportFragmentManager.fragments.any { it is FilterFragment && it.view != null } }
        val sheet = home.supportFragmentManager.fragments.first { it is FilterFragment }
        OnScreen.waitFor { OnScreen.texts(sheet.requireView()).any { "Rue de Rivoli" in it } }
        // the tutoring switch shows its word, and a tap on it switches tutoring off
        val tutoring = sheet.requireView().findViewById<TextView>(filterres.R.id.li_tutoring)!!
        assertEquals(sheet.getString(filterres.R.string.category_tutoring), tutoring.text.toString())
        tutoring.performClick()
        OnScreen.tap("Validation save")
        OnScreen.waitFor { !sheet.isAdded }
        val panel = backend.store.controlPanels.values.single { it.userId == me }
        assertEquals(listOf("one_time,recurrent,long_time", address.id), listOf(panel.categories, panel.addressId))
        // J117: the long-distance explanation
        OnScreen.road(home, DialogAction.FilterLongDistanceDialog)
        OnScreen.dialog(home, "tag_long_distance")
    }
}
