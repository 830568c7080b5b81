package com.braredor.ui.main.history

import com.braredor.start.OnScreen
import com.braredor.start.ProgramTest
import com.braredor.start.TestSession
import com.braredor.ui.details.OfferFixture
import java.time.LocalDateTime
import java.time.ZoneOffset
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J47-J51: the history tabs of the parent and of the babysitter, from the history link. */
@RunWith(RobolectricTestRunner::class)
class HistoryTabsTest : ProgramTest() {
    private val offers = OfferFixture(backend)

    /** A past offer of [parent]'s, booked with Bea when [booked]. */
    private fun pastOffer(parent: String, booked: Boolean) {
        val sybebex = offers.postSybebex(parent, 1)
        if (booked) offers.accept(parent, offers.apply(offers.session(firstName = "Bea", role = "babysitter"), sybebex))
        backend.setNow(LocalDateTime.now(ZoneOffset.UTC).plusHours(6))
    }

    @Test
    fun parentSeesHerPastBabysittings() {
        pastOffer(offers.session(TestSession.signIn(parent = true, firstName = "Emma")), booked = true)
        val screen = OnScreen.link("history")
        OnScreen.waitFor { OnScreen.shows("Bea") }
        // Its pay row: the device's clock has not reached the start yet, and the parent has no card.
        OnScreen.tap("Payment text")
        OnScreen.dialog(screen, "cant_pay_add_credit_card")
    }

    @Test
    fun parentSeesHerUnfilledOffers() {
        pastOffer(offers.session(TestSession.signIn(parent = true, firstName = "Emma")), booked = false)
        OnScreen.link("history")
        OnScreen.tap("History parent failed tab")
        OnScreen.waitFor { OnScreen.shows("Rue de Rivoli") }
    }

    @Test
    fun babysitterSeesHerApplications() {
        val me = offers.session(TestSession.signIn(parent = false, firstName = "Bea"))
        offers.apply(me, offers.postSybebex(offers.session(firstName = "Carla"), 48, price = 1500))
        OnScreen.link("history")
        OnScreen.waitFor { OnScreen.shows("Section active") && OnScreen.shows("€15") }
    }

    @Test
    fun babysitterSeesHerBookedAndPassedBabysittings() {
        val me = offers.session(TestSession.signIn(parent = false, firstName = "Bea"))
        val parent = offers.session(firstName = "Carla")
        offers.accept(parent, offers.apply(me, offers.postSybebex(parent, 72, price = 1500)))
        offers.accept(parent, offers.apply(me, offers.postSybebex(parent, 1, price = 1700)))
        backend.setNow(LocalDateTime.now(ZoneOffset.UTC).plusHours(6))
        OnScreen.link("history")
        // The booked row (its calendar entry), then the passed one: the applications page is gone by then.
        OnScreen.tap("History babysitter confirmed tab")
        OnScreen.waitFor { OnScreen.shows("Calendar text") }
        OnScreen.tap("History babysitter passed tab")
        OnScreen.waitFor { OnScreen.shows("€17") }
    }
}
