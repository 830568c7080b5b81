package com.braredor.ui.filter

import androidx.fragment.app.FragmentActivity
import app.dialog7.DialogAction
import com.braredor.start.OnScreen
import com.braredor.start.ProgramHost
import com.braredor.start.ProgramTest
import com.braredor.start.TestSession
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
        // J116: the filter sheet loads the control panel
        OnScreen.road(home, DialogAction.FilterEdit)
        OnScreen.waitFor { home.supportFragmentManager.fragments.any { it is FilterFragment && it.view != null } }
        OnScreen.waitFor { backend.store.controlPanels.values.any { it.userId == me } }
        // J117: the long-distance explanation
        OnScreen.road(home, DialogAction.FilterLongDistanceDialog)
        OnScreen.dialog(home, "tag_long_distance")
    }
}
