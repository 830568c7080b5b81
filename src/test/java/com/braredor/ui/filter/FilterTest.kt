package com.braredor.ui.filter

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.dialog7.DialogAction
import com.google.android.material.chip.Chip
import com.braredor.start.OnScreen
import com.braredor.start.ProgramHost
import com.braredor.start.ProgramTest
import com.braredor.start.TestSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.Address

/** The babysitter's filters (the control panel) and the long-distance dialog, from their roads. */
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
                stubs.backend.View(backend.store, null).controlPanelOf(backend.store.users.getValue(me)).minPrice = 1500
            }
        }
        val home = ProgramHost.start() as FragmentActivity
        // The filter sheet shows the control panel and the babysitter's address; with tutoring
        // switched off, saving sends the other categories and that address, and closes the sheet
        OnScreen.road(home, DialogAction.FilterEdit)
        OnScreen.waitFor { home.supportFragmentManager.fragments.any { it is FilterFragment && it.view != null } }
        val sheet = home.supportFragmentManager.fragments.first { it is FilterFragment }
        OnScreen.waitFor { OnScreen.texts(sheet.requireView()).any { "Rue de Rivoli" in it } }
        // the sheet draws on a surface of its own; the applications and hidden chips show their words
        // (not the chip's own colour), and a touch on each opens its explanation, closed by its button
        val view = sheet.requireView()
        // the distance and price chips show the saved filter's values (10 km, in this locale's miles 6; 15)
        assertEquals(listOf(sheet.getString(filterres.R.string.filter_value_label, "6"), sheet.getString(filterres.R.string.price_filter_chip_text, "15")),
            listOf(filterres.R.id.chip, filterres.R.id.price_filter_chip).map { view.findViewById<Chip>(it).text.toString() })
        // the address field's frame takes a finger where it is drawn, and its touch opens the address list
        view.findViewById<View>(filterres.R.id.address_frame).let { OnScreen.reveal(it); OnScreen.touch(it) }
        OnScreen.waitFor { shadowOf(home.application).nextStartedActivity != null }
        assertEquals(255, Color.alpha((view.background as ColorDrawable).color))
        for ((chipId, tag) in listOf(filterres.R.id.custom_filter_chip to "tag_full_bs", filterres.R.id.hidden_filter_chip to "tag_hidden_bs")) {
            val chip = view.findViewById<Chip>(chipId)
            assertTrue(chip.text.isNotBlank() && Color.alpha(chip.currentTextColor) > 0 && chip.currentTextColor != chip.chipBackgroundColor!!.defaultColor)
            OnScreen.touch(chip)
            OnScreen.tapButton(OnScreen.dialog(home, tag))
            OnScreen.waitFor { home.supportFragmentManager.findFragmentByTag(tag) == null }
        }
        // the tutoring switch shows its word, and a touch on it switches tutoring off
        val tutoring = view.findViewById<TextView>(filterres.R.id.li_tutoring)!!
        assertEquals(sheet.getString(filterres.R.string.category_tutoring), tutoring.text.toString())
        OnScreen.touch(tutoring)
        // the save button shows whole below the scrolling controls, under the sheet's toolbar
        val save = view.findViewById<TextView>(filterres.R.id.button)
        assertEquals("Validation save", save.text.toString())
        assertTrue(save.height >= save.minHeight && view.findViewById<View>(filterres.R.id.toolbar_id).height > 0)
        OnScreen.touch(save)
        OnScreen.waitFor { !sheet.isAdded }
        val panel = backend.store.controlPanels.values.single { it.userId == me }
        // the applications filter, untouched and with no saved limit, stays "no limit"
        assertEquals(listOf("one_time,recurrent,long_time", address.id, 10_000, 1500, 200_000), listOf(panel.categories, panel.addressId, panel.maxDistance, panel.minPrice, panel.maxApplications))
        // The long-distance explanation
        OnScreen.road(home, DialogAction.FilterLongDistanceDialog)
        OnScreen.dialog(home, "tag_long_distance")
    }
}
