package com.braredor.ui.filter

import android.view.View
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

/** J116, J117: the babysitter's filters (the control panel) and the long-distance dialog, from their roads. */
@RunWith(RobolectricTestRunner::class)
class FilterTest : ProgramTest() {
    @Test
    fun babysitterFiltersAreSavedAndTheLongDistanceDialogOpens() {
        val me = TestSession.signIn(parent = false)
        val home = ProgramHost.start() as FragmentActivity
        // J116: the filter sheet shows the control panel; with tutoring switched off, saving sends the
        // other categories (and no address: the babysitter has none) and closes the sheet
        OnScreen.road(home, DialogAction.FilterEdit)
        OnScreen.waitFor { home.supportFragmentManager.fragments.any { it is FilterFragment && it.view != null } }
        val sheet = home.supportFragmentManager.fragments.first { it is FilterFragment }
        sheet.requireView().findViewById<View>(filterres.R.id.li_tutoring).performClick()
        OnScreen.tap("Validation save")
        OnScreen.waitFor { !sheet.isAdded }
        assertEquals("one_time,recurrent,long_time", backend.store.controlPanels.values.single { it.userId == me }.categories)
        // J117: the long-distance explanation
        OnScreen.road(home, DialogAction.FilterLongDistanceDialog)
        OnScreen.dialog(home, "tag_long_distance")
    }
}
