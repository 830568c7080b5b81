package com.braredor.ui.dialog

import app.dialog7.DialogAction
import com.braredor.R
import com.braredor.start.OnScreen
import com.braredor.start.ProgramTest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J72: the delete account dialog, from its road. */
@RunWith(RobolectricTestRunner::class)
class ProfileDeleteTest : ProgramTest() {
    /** The dialog deletes the account once its keyword is typed. */
    @Test
    fun deleteWithTheKeywordDeletesTheAccount() {
        val (me, home) = signedInDialog(DialogAction.ProfileDelete, "user_want_to_delete")
        OnScreen.type(home.getString(R.string.delete_profile_keyword))
        OnScreen.tap(home.getString(R.string.delete_profile_delete))
        OnScreen.waitFor { backend.store.users[me]!!.deleted }
    }
}
