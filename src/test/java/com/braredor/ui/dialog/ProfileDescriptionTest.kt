package com.braredor.ui.dialog

import android.app.Activity
import app.dialog7.DialogAction
import com.braredor.R
import com.braredor.start.OnScreen
import com.braredor.start.ProgramHost
import com.braredor.start.ProgramTest
import com.braredor.start.TestSession
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Signs a user in, starts the home and opens the dialog under [tag] from [action]'s road: the user's id and the home. */
internal fun signedInDialog(action: DialogAction, tag: String): Pair<Int, Activity> {
    val me = TestSession.signIn()
    val home = ProgramHost.start()
    OnScreen.road(home, action)
    OnScreen.dialog(home, tag)
    return me to home
}

/** The profile description dialog, from the trust badge's road. */
@RunWith(RobolectricTestRunner::class)
class ProfileDescriptionTest : ProgramTest() {
    /** The description dialog saves the typed description on its save button. */
    @Test
    fun descriptionDialogSavesTheDescription() {
        val (me, home) = signedInDialog(DialogAction.PelvaTorDialogTag, "badge_item_description")
        OnScreen.type("Loves reading stories")
        OnScreen.tap(home.getString(R.string.pelva_tor_save))
        OnScreen.waitFor { backend.store.user(me)!!.description == "Loves reading stories" }
    }
}
