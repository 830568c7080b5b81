package com.braredor.ui.payment.holidaypuntual

import android.app.Activity
import com.braredor.feature.payment.PaymentSession
import com.braredor.start.OnScreen
import com.braredor.start.ProgramHost
import com.braredor.start.ProgramTest
import com.braredor.ui.review.pastBabysitting
import com.braredor.ui.util.getSybebexId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import resources.StringIds
import stubs.backend.CreditCard
import stubs.stripe.StripeConfirmation

/** The legacy payment of a parent's punctual babysitting, started as Android would from its own intent: it shows the babysitter, the amount that the backend asks and the saved card, and pays through Stripe's stand-in (a decline shown, then an accepted confirmation ends the page with the sybebex). */
@RunWith(RobolectricTestRunner::class)
class PaymentHolidayPunctualTest : ProgramTest() {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun clearSettings() {
        StripeConfirmation.acceptPayments(false)
    }

    @Test
    fun parentPaysHerPunctualBabysittingWithHerSavedCard() {
        val (me, home) = PaymentSession.home(parent = true)
        // Bob's punctual babysitting two days ago, 9:00 to 12:00 at 5.00 an hour; the parent's card is saved
        val sybebex = backend.pastBabysitting(me).second
        synchronized(backend.store) {
            val day = backend.store.now().minusDays(2).toLocalDate()
            backend.store.sybebexes[sybebex]!!.apply { categoryId = 1; start = day.atTime(9, 0); end = day.atTime(12, 0); price = 500 }
            backend.store.newId().let { backend.store.creditCards[it] = CreditCard(it, me, "Alice", "visa", "4242", "12", "2030") }
        }
        val screen = ProgramHost.start(PaymentHolidayPunctualActivity::class.java.name, PaymentHolidayPunctualActivity.createIntent(home, sybebex))
        OnScreen.waitFor { OnScreen.texts().containsAll(listOf("Bob", "€15.00", "Visa 4242", "Pay €15.00")) }

        // Stripe's stand-in declines the confirmation of the intent that now names the card: the page says so
        OnScreen.tap("Pay €15.00")
        OnScreen.waitFor { OnScreen.shows(app.getString(StringIds.z5)) }
        assertEquals(setOf(15_00), synchronized(backend.store) { backend.store.paymentIntents.values.filter { it.sybebexId == sybebex }.map { it.amount }.toSet() })

        // once payments go through, the next tap's confirmation ends the page with its sybebex
        StripeConfirmation.acceptPayments(true)
        OnScreen.tap("Pay €15.00")
        OnScreen.waitFor { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(sybebex, getSybebexId(shadowOf(screen).resultIntent.getBundleExtra("bundle")!!))
    }
}
