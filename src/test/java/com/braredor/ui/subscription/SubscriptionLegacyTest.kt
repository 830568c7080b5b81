package com.braredor.ui.subscription

import android.content.Intent
import android.view.View
import com.braredor.R
import com.braredor.start.OnScreen
import com.braredor.start.ProgramHost
import com.braredor.start.ProgramTest
import com.braredor.start.TestSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.CreditCard

/** The legacy subscribe flow, which nothing in the app starts: started as Android would, with an explicit intent. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class SubscriptionLegacyTest : ProgramTest() {
    @Test
    fun thePlansPagerShowsTheBackendsPlansAndTheSettleWithTheSavedCardIsDeclined() {
        val me = TestSession.signIn(parent = true)
        synchronized(backend.store) { backend.store.newId().let { backend.store.creditCards[it] = CreditCard(it, me, "Alice", "visa", "4242", "12", "2030") } }
        val screen = ProgramHost.start(SubscriptionActivity::class.java.name, Intent()) as SubscriptionActivity
        // the message page leads; its next goes on to the plans page, which shows the backend's plans
        OnScreen.touch(screen.findViewById(R.id.text_next))
        OnScreen.pagedIn(screen.findViewById(R.id.text_confirm))
        OnScreen.waitFor { listOf("12.90 €", "29.90 €", "89.90 €").all(OnScreen::shows) }
        // the plans' description pager has a height: its summary's rows show with their words
        val summary = screen.findViewById<android.widget.TextView>(R.id.text_network)
        OnScreen.waitFor { summary.text.isNotEmpty() && android.graphics.Rect().let { summary.getGlobalVisibleRect(it) && it.height() == summary.height } }
        // its select goes on to the settle page, with the saved card; the settle pays with it, and Stripe's stand-in declines
        OnScreen.touch(screen.findViewById(R.id.text_confirm))
        val settle = screen.findViewById<View>(R.id.text_settle)
        OnScreen.pagedIn(settle)
        OnScreen.waitFor { OnScreen.shows("•••• 4242") && settle.isEnabled }
        OnScreen.reveal(settle)
        OnScreen.touch(settle)
        OnScreen.waitFor { OnScreen.shows(screen.getString(resources.StringIds.z5)) }
        assertEquals("incomplete", backend.store.subscriptions.values.single { it.userId == me }.status)
        assertFalse(backend.store.user(me)!!.subscribed)
    }
}
