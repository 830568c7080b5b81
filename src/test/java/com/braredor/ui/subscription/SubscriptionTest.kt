package com.braredor.ui.subscription

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import app.dialog7.DialogAction
import com.braredor.R
import com.braredor.feature.payment.subscription.info.SubscriptionInfoActivity
import com.braredor.manager.router.activity.SubscriptionRouter
import com.braredor.start.OnScreen
import com.braredor.start.ProgramHost
import com.braredor.start.ProgramTest
import com.braredor.start.TestSession
import com.braredor.ui.subscription.renewal.SubscriptionRenewalActivity
import com.braredor.ui.util.getSubscriptionId
import com.braredor.ui.widget.ViewPagerCustomDuration
import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.braredor.feature.payment.subscription.post.SubscriptionPostActivity
import com.braredor.manager.StripePaymentManager
import stubs.backend.CreditCard
import stubs.backend.PaymentIntent
import stubs.stripe.StripeConfirmation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Subscribing (with its pay button, its decline and the settings' success dialog), the subscription's page, renewal (with its pay button), success and cancel, from their roads. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionTest : ProgramTest() {
    @Test
    fun subscriptionScreensOpenAndTheCancelReachesTheBackend() {
        val me = TestSession.signIn(parent = true)
        val home = ProgramHost.start() as FragmentActivity
        backend.setSubscribed(me, true)
        val subscription = backend.store.subscriptions.values.single { it.userId == me }
        // The subscription's page; the renewal screen
        OnScreen.road(home, DialogAction.SubscriptionInfo(null))
        val info = OnScreen.next()
        assertEquals(SubscriptionInfoActivity::class.java, info.javaClass)
        OnScreen.road(home, DialogAction.SubscriptionRenewal)
        assertEquals(SubscriptionRenewalActivity::class.java, OnScreen.next().javaClass)
        // The success dialog, with its message once the subscription is loaded
        SubscriptionRouter().showSubscriptionSuccessDialog(home, subscription.id)
        val success = OnScreen.dialog(home, "subscription_success")
        OnScreen.waitFor { OnScreen.texts(success).any { it.startsWith("Subscription success message: ") } }
        // The confirmation retry (nothing starts it; shown over the home as its host) closes once
        // the retried subscription is active on the backend
        val retry = SubscriptionConfirmationRetryDialog.newInstance(subscription.id)
        retry.show(home.supportFragmentManager, "subscription_retry")
        OnScreen.touch(OnScreen.dialog(home, "subscription_retry").findViewById(R.id.text_retry))
        OnScreen.waitFor { retry.dialog == null }
        // The page's cancel, once it shows the active subscription, is confirmed and goes to /subscription/{id}/cancel
        OnScreen.waitFor { OnScreen.texts(info.window.decorView).any { it.startsWith("Subscription active") } }
        OnScreen.tap(info.getString(R.string.extend_cancel_text), root = info.window.decorView)
        OnScreen.touch(OnScreen.dialog(info, "subscription_terminate").findViewById(R.id.terminate_text_view))
        OnScreen.waitFor { subscription.status == "canceled" }
        // the page then shows the canceled subscription, without its cancel
        val cancel = info.getString(R.string.extend_cancel_text)
        OnScreen.waitFor { OnScreen.texts(info.window.decorView).let { texts -> texts.any { it.startsWith("Subscription canceled") } && cancel !in texts } }
    }

    @Test
    fun subscribeWalksTheMessagePlanAndSettlePagesAndBackLeaves() {
        TestSession.signIn(parent = true)
        val home = ProgramHost.start() as FragmentActivity
        // From the settings' subscribe road; the message page shows until it is passed
        OnScreen.road(home, DialogAction.SubscriptionAction.SubscriptionFromSettings(true))
        val post = OnScreen.next() as FragmentActivity
        val pager = post.findViewById<ViewPagerCustomDuration>(R.id.pager)
        OnScreen.waitFor { OnScreen.shows("€12.90") }
        assertEquals(0, pager.currentItem)
        OnScreen.tap("Next message")
        OnScreen.pagedIn(post.supportFragmentManager.fragments[1].requireView())
        // the plan page's intro leads to its other pages: its help goes to the support page
        val plans = post.supportFragmentManager.fragments[1].requireView().findViewById<ViewPager>(R.id.view_pager)
        val help = post.getString(R.string.plan_intro_need_help)
        OnScreen.waitFor { if (OnScreen.shows(help)) OnScreen.tap(help); plans.currentItem == 4 }
        // the plan panel's next, touched by its word, goes on to the settle page with the card form
        val next = post.supportFragmentManager.fragments[1].requireView().findViewById<android.widget.TextView>(R.id.next_button)
        assertEquals(post.getString(R.string.plan_panel_next), next.text.toString())
        OnScreen.touch(next)
        OnScreen.waitFor { pager.currentItem == 2 }
        assertTrue(post.supportFragmentManager.fragments[2].requireView().findViewById<View>(R.id.card_widget).isShown)
        // back goes a page back, and leaves the screen from the first one
        post.onBackPressed()
        OnScreen.waitFor { pager.currentItem == 1 }
        post.onBackPressed()
        OnScreen.waitFor { pager.currentItem == 0 }
        post.onBackPressed()
        OnScreen.waitFor { post.isFinishing }
    }

    /** The settings road to the subscription screen, through its message and plan pages to the settle page. */
    private fun settlePage(home: FragmentActivity): SubscriptionPostActivity {
        OnScreen.road(home, DialogAction.SubscriptionAction.SubscriptionFromSettings(true))
        val post = OnScreen.next() as SubscriptionPostActivity
        val pager = post.findViewById<ViewPagerCustomDuration>(R.id.pager)
        OnScreen.waitFor { OnScreen.shows("€12.90") }
        OnScreen.tap("Next message")
        OnScreen.pagedIn(post.supportFragmentManager.fragments[1].requireView())
        // the plan panel's next goes on once the panel holds its selected plan
        val next = post.supportFragmentManager.fragments[1].requireView().findViewById<View>(R.id.next_button)
        OnScreen.waitFor { if (pager.currentItem == 1 && next.isShown) OnScreen.touch(next); pager.currentItem == 2 }
        return post
    }

    @Test
    fun payingWithTheSavedCardIsDeclinedUntilTheTestPaysThenTheSettingsShowTheSuccess() {
        val me = TestSession.signIn(parent = true)
        // the parent's saved card
        synchronized(backend.store) { backend.store.newId().let { backend.store.creditCards[it] = CreditCard(it, me, "Alice", "visa", "4242", "12", "2030") } }
        val home = ProgramHost.start(intent = Intent(Intent.ACTION_VIEW, Uri.parse("braredor://app/settings"))) as FragmentActivity
        val post = settlePage(home)
        // The settle page shows the saved card and the pay button; Stripe's stand-in declines
        val actions = mutableListOf<StripePaymentManager.PaymentAction>()
        post.paymentClient.loadingState.observeForever { it?.let(actions::add) }
        OnScreen.waitFor { OnScreen.shows("Visa 4242") && OnScreen.shows("Subscribe button") }
        OnScreen.tap("Subscribe button")
        OnScreen.waitFor { actions.isNotEmpty() }
        val app = RuntimeEnvironment.getApplication()
        assertEquals(app.getString(resources.StringIds.z5), (actions.single() as StripePaymentManager.PaymentAction.ErrorAction).error)
        // the page tells the decline as its snack
        OnScreen.waitFor { OnScreen.shows(app.getString(resources.StringIds.z5)) }
        // with the intent posted, the deduct link (to the discounts) takes taps again
        OnScreen.waitFor(3000) { post.findViewById<android.widget.TextView>(R.id.deduct_text).isEnabled }
        val subscription = backend.store.subscriptions.values.single { it.userId == me }
        assertEquals("incomplete", subscription.status)
        assertFalse(backend.store.user(me)!!.subscribed)
        // the decline frees the pay button; once the test lets Stripe's stand-in take payments, a second tap pays again
        StripeConfirmation.acceptPayments(true)
        OnScreen.waitFor { OnScreen.shows("Subscribe button") }
        OnScreen.tap("Subscribe button")
        OnScreen.waitFor { actions.last() is StripePaymentManager.PaymentAction.ProcessingAction }
        // the test's own call pays the intent (as Stripe's webhook would); Stripe's return to the screen (its activity
        // result) has it fetch the intent again, and it leaves with the subscription's id
        backend.setPaymentPaid(subscription.paymentIntentId!!)
        shadowOf(post).callOnActivityResult(50000, Activity.RESULT_OK, null)
        OnScreen.waitFor { post.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(post).resultCode)
        assertEquals(subscription.id, shadowOf(post).resultIntent.getBundleExtra("bundle")!!.getSubscriptionId())
        // Android hands that result to the home that asked for it; its settings tab shows the success dialog
        shadowOf(home).receiveResult(post.intent, shadowOf(post).resultCode, shadowOf(post).resultIntent)
        OnScreen.dialog(home, "subscription_success")
    }

    @Test
    fun aParentWithoutACardTypesOneInAndTheSettleButtonSavesItThenPostsTheSubscription() {
        val me = TestSession.signIn(parent = true)
        val home = ProgramHost.start() as FragmentActivity
        val post = settlePage(home)
        // With no saved card the settle page takes a new one; its button saves the card, then posts the subscription
        OnScreen.pagedIn(post.supportFragmentManager.fragments[2].requireView())
        OnScreen.typeCard(post.supportFragmentManager.fragments[2].requireView(), "Alice Martin", "4000 0566 5566 5556", "11/30", "319")
        // the button takes the typed card once the form has read it: a tap before that sends the empty form, which the backend refuses
        val pay = RuntimeEnvironment.getApplication().getString(commonres.StringIds.C6)
        OnScreen.waitFor { backend.store.creditCards.values.any { it.userId == me } || false.also { if (OnScreen.shows(pay)) OnScreen.tap(pay) } }
        OnScreen.waitFor { backend.store.subscriptions.values.any { it.userId == me } }
        assertEquals("5556", backend.store.creditCards.values.single { it.userId == me }.lastFour)
        // Stripe's stand-in declines until a test's own call pays
        assertEquals("incomplete", backend.store.subscriptions.values.single { it.userId == me }.status)
    }

    /** [me]'s subscription, past due: the backend's monthly charge failed, its payment awaits the parent's action; the renewal link's screen. */
    private fun pastDueRenewal(me: Int): Activity {
        synchronized(backend.store) { backend.store.newId().let { backend.store.creditCards[it] = CreditCard(it, me, "Alice", "visa", "4242", "12", "2030") } }
        ProgramHost.start()
        backend.setSubscribed(me, true)
        synchronized(backend.store) {
            val subscription = backend.store.subscriptionOf(me)!!
            val intent = PaymentIntent(backend.store.newId(), me, "pi_renewal_secret").apply { status = "requires_action"; subscriptionId = subscription.id; amount = 1290; updatedAt = backend.store.now() }
            backend.store.paymentIntents[intent.id] = intent
            subscription.paymentIntentId = intent.id
            subscription.status = "past_due"
        }
        // The renewal link opens the screen with the past-due subscription and the saved card
        val renewal = OnScreen.link("renewal_subscription")
        assertEquals(SubscriptionRenewalActivity::class.java, renewal.javaClass)
        OnScreen.waitFor { OnScreen.shows(renewal.getString(app.res.strings.StringIds.renewalPastDue)) && OnScreen.shows("visa •••• 4242") }
        return renewal
    }

    @Test
    fun aDeclinedRenewalIsTriedAgainAndLeavesWithTheSubscription() {
        val me = TestSession.signIn(parent = true)
        val renewal = pastDueRenewal(me)
        // its renew pays with the card; Stripe's stand-in declines, and the screen shows why
        OnScreen.tap(renewal.getString(app.resources.StringIds.renewPastDueLabel))
        OnScreen.waitFor { OnScreen.shows(renewal.getString(resources.StringIds.z5)) }
        // once the test lets Stripe's stand-in take payments, a second renew is processed: the screen leaves with the subscription's id
        StripeConfirmation.acceptPayments(true)
        OnScreen.tap(renewal.getString(app.resources.StringIds.renewPastDueLabel))
        OnScreen.waitFor { renewal.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(renewal).resultCode)
        assertEquals(backend.store.subscriptionOf(me)!!.id, shadowOf(renewal).resultIntent.getBundleExtra("bundle")!!.getSubscriptionId())
    }

    @After
    fun declinePayments() = StripeConfirmation.acceptPayments(false)
}
