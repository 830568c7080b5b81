package com.braredor.ui.sybebex.actions

import androidx.fragment.app.FragmentActivity
import com.braredor.R
import com.braredor.start.OnScreen
import com.braredor.start.ProgramHost
import com.braredor.start.ProgramTest
import com.braredor.start.TestSession
import com.braredor.ui.details.OfferFixture
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The legacy actions dialog of a parent's booked offer, shown as Android shows a dialog fragment. */
@RunWith(RobolectricTestRunner::class)
class SybebexActionsDialogTest : ProgramTest() {
    private val fixture = OfferFixture(backend)

    @Test
    fun listsTheBookedOffersActionsAndDeletesIt() {
        val parent = fixture.session(TestSession.signIn(parent = true))
        val offer = fixture.postSybebex(parent)
        val bea = fixture.session(firstName = "Bea", role = "babysitter")
        fixture.accept(parent, fixture.apply(bea, offer))
        val home = ProgramHost.start() as FragmentActivity
        SybebexActionsDialog.newInstance(offer).show(home.supportFragmentManager, "sybebex_actions_legacy")
        val window = OnScreen.dialog(home, "sybebex_actions_legacy")
        OnScreen.waitFor { home.getString(R.string.main_dialog_sybebex_actions_title_punctual) in OnScreen.texts(window) }

        // Booked and not started yet: calendar, delete, duplicate, edit and unbook; neither end nor the empty text.
        val labels = listOf(R.string.action_start, R.string.action_duration, R.string.action_accept, R.string.action_cancel,
            R.string.action_edit, R.string.action_decline, R.string.action_note).map(home::getString)
        val shown = OnScreen.texts(window).filter { it in labels }
        check(shown == listOf(labels[0], labels[1], labels[2], labels[3], labels[6])) { "$shown" }

        OnScreen.tap(labels[1], root = window)
        OnScreen.tap(home.getString(R.string.main_dialog_sybebex_delete_button_positive))
        OnScreen.waitFor { backend.store.sybebexes[offer]!!.archived }
    }
}
