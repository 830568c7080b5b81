package com.braredor.ui.dialog

import app.dialog7.DialogAction
import com.braredor.R
import com.braredor.start.OnScreen
import com.braredor.start.ProgramTest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer

/** The delete account dialog, from its road. */
@RunWith(RobolectricTestRunner::class)
class ProfileDeleteTest : ProgramTest() {
    /** The dialog deletes the account once its keyword is typed. */
    @Test
    fun deleteWithTheKeywordDeletesTheAccount() {
        val (me, home) = signedInDialog(DialogAction.ProfileDelete, "user_want_to_delete")
        OnScreen.type(home.getString(R.string.delete_profile_keyword))
        // The delete button's spinner animates without end, and Robolectric's choreographer draws the next frame
        // at once (moving the clock on), so one idle() never ends: from here frames follow the clock (waitFor).
        ShadowChoreographer.setPaused(true)
        OnScreen.tap(home.getString(R.string.delete_profile_delete))
        OnScreen.waitFor { backend.store.users[me]!!.deleted }
    }
}
