package com.braredor.ui.dialog

import app.dialog7.DialogAction
import com.braredor.R
import com.braredor.start.OnScreen
import com.braredor.start.ProgramHost
import com.braredor.start.ProgramTest
import com.braredor.start.TestSession
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J70: the profile description dialog, from the trust badge's road. */
@RunWith(RobolectricTestRunner::class)
class ProfileDescriptionTest : ProgramTest() {
    /** The description dialog saves the typed description on its save button. */
    @Test
    fun descriptionDialogSavesTheDescription() {
        val me = TestSession.signIn()
        val home = ProgramHost.start()
        OnScreen.road(home, DialogAction.PelvaTorDialogTag)
        OnScreen.dialog(home, "badge_item_description")
        OnScreen.type("Loves reading stories")
        OnScreen.tap(home.getString(R.string.pelva_tor_save))
        OnScreen.waitFor { backend.store.user(me)!!.description == "Loves reading stories" }
    }
}
