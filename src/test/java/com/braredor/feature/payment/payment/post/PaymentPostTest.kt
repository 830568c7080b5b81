package com.braredor.feature.payment.payment.post

import android.net.Uri
import android.os.Looper
import app.fetch.DataResource
import com.braredor.BSApplication
import com.braredor.feature.payment.payment.post.settle.PaymentPostSettleFragment
import com.braredor.manager.StripePaymentManager
import com.braredor.feature.payment.PaymentSession
import com.braredor.start.ProgramTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import payment.PaymentClient
import resources.StringIds
import stubs.stripe.StripeConfirmation

/** J91 (the parts that run): the payment link opens the settle page for a parent, whose Stripe client maps a decline; a babysitter is turned away. */
@RunWith(RobolectricTestRunner::class)
class PaymentPostTest : ProgramTest() {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun clearSettings() {
        StripeConfirmation.acceptPayments(false)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Signs a parent (or babysitter) in, starts the program, then follows the payment link as the program's router does. */
    private fun openPaymentLink(parent: Boolean): PaymentPostActivity {
        (app as BSApplication).appComponent.preferenceStore.getBounds().startLinkActivity(PaymentSession.home(parent).second, Uri.parse("bbs://deeplink/payment/babysitting/5"))
        return Robolectric.buildActivity(PaymentPostActivity::class.java, shadowOf(app).nextStartedActivity).setup().get().also { idle() }
    }

    @Test
    fun parentPaysAndADeclineIsShownAsOne() {
        val screen = openPaymentLink(parent = true)
        assertFalse(screen.isFinishing)
        val stripe: StripePaymentManager = screen.supportFragmentManager.fragments.filterIsInstance<PaymentPostSettleFragment>().single().paymentClient
        val pay = PaymentClient.PayData(12, "pm_card_visa", "pi_12_secret_abc", "bbs://deeplink/payment/babysitting/5")

        // the client hands each action once through its live data, as the settle page observes it
        val actions = mutableListOf<StripePaymentManager.PaymentAction>()
        stripe.loadingState.observeForever { it?.let(actions::add) }

        stripe.startPayment(screen, pay, true)
        idle()
        assertEquals(app.getString(StringIds.z5), (actions.single() as StripePaymentManager.PaymentAction.ErrorAction).error)

        StripeConfirmation.acceptPayments(true)
        stripe.startPayment(screen, pay, false)
        idle()
        assertTrue(actions.last() is StripePaymentManager.PaymentAction.ProcessingAction)
        assertEquals(DataResource.Status.LOADING, stripe.errorState.value)
    }

    @Test
    fun babysitterIsTurnedAway() {
        val screen = openPaymentLink(parent = false)
        assertTrue(screen.isFinishing)
        assertEquals(app.getString(StringIds.invalidRoleBabysitter), ShadowToast.getTextOfLatestToast())
    }
}
