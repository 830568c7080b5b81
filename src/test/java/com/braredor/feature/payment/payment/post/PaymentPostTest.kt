package com.braredor.feature.payment.payment.post

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.braredor.BSApplication
import com.braredor.R
import com.braredor.feature.payment.PaymentSession
import com.braredor.feature.payment.payment.post.settle.PaymentPostSettleFragment
import com.braredor.manager.StripePaymentManager
import com.braredor.start.OnScreen
import com.braredor.start.ProgramTest
import com.braredor.ui.time.TimePickerFragment
import com.braredor.ui.review.pastBabysitting
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import resources.StringIds
import stubs.backend.CreditCard
import stubs.backend.PaymentIntent
import stubs.stripe.StripeConfirmation

/** The payment link opens the settle page of a parent's ended babysitting, which shows the saved card and pays through Stripe (a decline shown, then a second tap processed once, then the paid state and, opened again, why it can't be paid), takes its hours from the time picker and a charge discount from its deduct link, and with no saved card opens its card form from the add intro, saves the typed card and pays (a decline shown and left readable, then paid); its card is replaced through the modify dialog, and pays; a fully discounted intent is settled by its free button; a babysitter is turned away. */
@RunWith(RobolectricTestRunner::class)
class PaymentPostTest : ProgramTest() {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun clearSettings() {
        StripeConfirmation.acceptPayments(false)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Follows the payment link of [sybebex] from [home] as the program's router does. */
    private fun openPaymentLink(home: FragmentActivity, sybebex: Int): ActivityController<PaymentPostActivity> {
        (app as BSApplication).appComponent.preferenceStore.getBounds().startLinkActivity(home, Uri.parse("bbs://deeplink/payment/babysitting/$sybebex"))
        return Robolectric.buildActivity(PaymentPostActivity::class.java, shadowOf(app).nextStartedActivity).setup().also { idle() }
    }

    /** Bob's babysitting of [me] two days ago, 9:00 to 12:00 at 5.00 an hour; the parent's card is saved unless [card] is false. */
    private fun paidThreeHours(me: Int, card: Boolean = true): Int = backend.pastBabysitting(me).second.also { sybebex ->
        synchronized(backend.store) {
            val day = backend.store.now().minusDays(2).toLocalDate()
            backend.store.sybebexes[sybebex]!!.apply { start = day.atTime(9, 0); end = day.atTime(12, 0); price = 500 }
            if (card) backend.store.newId().let { backend.store.creditCards[it] = CreditCard(it, me, "Alice", "visa", "4242", "12", "2030") }
        }
    }

    @Test
    fun parentPaysAndADeclineIsShownAsOne() {
        val (me, home) = PaymentSession.home(parent = true)
        val sybebex = paidThreeHours(me)

        // the page loads the sybebex's payment intent: the babysitter, the hours, the amount to pay and the card that pays
        val page = openPaymentLink(home, sybebex)
        val screen = page.get()
        OnScreen.waitFor { OnScreen.texts().containsAll(listOf("Bob", "09:00", "12:00", "15.00", "Visa 4242", "Pay €15")) }
        // the fee text is drawn in its text color
        assertEquals(0xFF212121.toInt(), screen.findViewById<android.widget.TextView>(R.id.fee_text).currentTextColor)
        // every confirm that Stripe's stand-in answers comes back once on the payment client
        val answers = mutableListOf<StripePaymentManager.PaymentAction>()
        screen.supportFragmentManager.fragments.filterIsInstance<PaymentPostSettleFragment>().single().paymentClient.loadingState.observe(screen) { it?.let(answers::add) }
        // Stripe's stand-in declines: the page says so, and the button is free again; the decline's state change sends nothing
        OnScreen.tap("Pay €15")
        OnScreen.waitFor { OnScreen.shows(app.getString(StringIds.z5)) }
        OnScreen.waitFor { OnScreen.shows("Pay €15") }
        // once payments go through, the second tap confirms once and the payment is processed: the pay button turns busy
        StripeConfirmation.acceptPayments(true)
        OnScreen.tap("Pay €15")
        OnScreen.waitFor { screen.findViewById<View>(R.id.button_progress).isShown && !OnScreen.shows("Pay €15") }
        assertEquals(listOf(true, false), answers.map { it is StripePaymentManager.PaymentAction.ErrorAction })
        // the backend marks the intent paid (as Stripe's webhook would) and Stripe's relay answers the page: it reads the intent again and shows its tick
        backend.setPaymentPaid(synchronized(backend.store) { backend.store.paymentIntents.values.single { it.sybebexId == sybebex }.id })
        shadowOf(screen).receiveResult(shadowOf(app).nextStartedActivity, Activity.RESULT_OK, Intent())
        OnScreen.waitFor { screen.findViewById<View>(R.id.button_icon).isShown && !screen.findViewById<View>(R.id.button_progress).isShown }
        // left (and ended, as Android ends a finished activity: its view model's pending put of the amount, sent after the
        // payment, would bring the paid intent into the reopened page through the shared repository) and opened again,
        // the paid babysitting's page shows its title, why it can't be paid and its button
        screen.finish()
        page.pause().stop().destroy()
        val again = openPaymentLink(home, sybebex).get()
        OnScreen.waitFor { listOf(R.id.info_title, R.id.info_subtitle, R.id.info_button).all { again.findViewById<View>(it).run { isShown && height > 0 } } }
    }

    @Test
    fun anEarlierEndTimeLowersTheAmount() {
        val (me, home) = PaymentSession.home(parent = true)
        val sybebex = paidThreeHours(me)
        val screen = openPaymentLink(home, sybebex).get()
        OnScreen.waitFor { OnScreen.shows("Pay €15") }
        // the end time opens the time picker on the babysitting's hours; the picker hands 9:00 to 11:00 back as its confirm does
        OnScreen.touch(screen.findViewById<View>(R.id.settle_time_end_button))
        OnScreen.waitFor { screen.supportFragmentManager.fragments.any { it is TimePickerFragment } }
        val picker = screen.supportFragmentManager.fragments.filterIsInstance<TimePickerFragment>().single()
        assertEquals("09:00" to "12:00", picker.requireArguments().let { it.getString("time_picker_start") to it.getString("time_picker_end") })
        val picked = Bundle().apply { putString("time_picker_start", "09:00"); putString("time_picker_end", "11:00") }
        (picker.targetFragment as TimePickerFragment.TimePickerListener).onTimePickerResult(picker.targetRequestCode, Activity.RESULT_OK, Intent().putExtra("bundle", picked))
        // two hours at 5.00: the page's amount and its payment intent's are 10.00
        OnScreen.waitFor { OnScreen.shows("Pay €10") && synchronized(backend.store) { backend.store.paymentIntents.values.any { it.sybebexId == sybebex && it.amount == 1000 } } }
    }

    @Test
    fun aChargeDiscountFromTheDeductLinkIsPutOnTheIntent() {
        val (me, home) = PaymentSession.home(parent = true)
        val sybebex = paidThreeHours(me)
        backend.addPromoCode("SITTER5", 500, null, type = "charge")
        synchronized(backend.store) { backend.store.appliedPromoCodes.getOrPut(me) { mutableListOf() } += "SITTER5" }
        val screen = openPaymentLink(home, sybebex).get()
        OnScreen.waitFor { OnScreen.shows("Pay €15") }
        // the deduct link opens the discounts of a babysitting payment; the charge code's tap hands it back to the page
        OnScreen.touch(screen.findViewById<View>(R.id.deduct_text))
        OnScreen.waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val list = OnScreen.next()
        OnScreen.waitFor { OnScreen.shows("SITTER5") }
        OnScreen.tap("SITTER5")
        OnScreen.waitFor { list.isFinishing }
        shadowOf(screen).receiveResult(list.intent, shadowOf(list).resultCode, shadowOf(list).resultIntent)
        // the page puts the code on its payment intent, its deduct line shows the saving and the parent pays the rest
        OnScreen.waitFor { synchronized(backend.store) { backend.store.paymentIntents.values.any { it.sybebexId == sybebex && it.discountCode == "SITTER5" } } }
        OnScreen.waitFor { screen.findViewById<android.widget.TextView>(R.id.deduct_text).text.contains("€5") && OnScreen.shows("Pay €10") }
    }

    @Test
    fun aFullyDiscountedPaymentIsSettledByItsFreeButton() {
        val (me, home) = PaymentSession.home(parent = true)
        val sybebex = paidThreeHours(me)
        // The babysitting's open intent carries a charge code that covers all of its €15
        backend.addPromoCode("SITTER15", 1500, null, type = "charge")
        synchronized(backend.store) {
            PaymentIntent(backend.store.newId(), me, "pi_free_secret").apply { sybebexId = sybebex; discountCode = "SITTER15"; reduction = 1500; updatedAt = backend.store.now() }
                .also { backend.store.paymentIntents[it.id] = it }
        }
        val screen = openPaymentLink(home, sybebex).get()
        val free = app.getString(R.string.payment_button_with_amount, "€0")
        OnScreen.waitFor { OnScreen.shows(free) }
        // its tap posts the free intent, which the backend settles: the button shows its tick
        OnScreen.tap(free)
        OnScreen.waitFor { screen.findViewById<View>(R.id.button_icon).isShown }
        // the tick draws, and the button's word shows beside it where the code blanks its label
        val label = screen.findViewById<android.widget.TextView>(R.id.button_label)
        assertTrue(screen.findViewById<android.widget.ImageView>(R.id.button_icon).drawable != null && label.text.isEmpty() && label.hint == app.getString(R.string.payment_settle_button_hint))
        assertEquals("succeeded", synchronized(backend.store) { backend.store.paymentIntents.values.single { it.sybebexId == sybebex }.status })
    }

    @Test
    fun theSavedCardIsReplacedThroughTheModifyDialog() {
        val (me, home) = PaymentSession.home(parent = true)
        val sybebex = paidThreeHours(me)
        val screen = openPaymentLink(home, sybebex).get()
        // On the settle page: the current card's tap opens the replace dialog; its confirm turns the card row into the form
        OnScreen.waitFor { OnScreen.shows("Visa 4242") }
        screen.findViewById<View>(R.id.cvc_container).let { OnScreen.reveal(it); OnScreen.touch(it) }
        OnScreen.touch(OnScreen.dialog(screen, "credit_card_modify").findViewById<View>(R.id.confirm_text_view))
        OnScreen.waitFor { screen.findViewById<View>(R.id.card_name_input).isShown && !OnScreen.shows("Visa 4242") }
        OnScreen.typeCard(screen.window.decorView, "Alice Martin", "5555 5555 5555 4444", "11/31", "321")
        // the card button saves the typed card in place of the old one (tapped again while the typed fields reach its params), and the row shows it
        val add = app.getString(R.string.card_add_button)
        var tapped = 0L
        OnScreen.waitFor { OnScreen.shows("Mastercard 4444") || false.also { if (OnScreen.shows(add) && System.currentTimeMillis() - tapped > 1000) { tapped = System.currentTimeMillis(); OnScreen.tap(add) } } }
        assertEquals(listOf("4444"), backend.store.creditCards.values.filter { it.userId == me }.map { it.lastFour })
        // She pays with the new card without leaving the page: once the save is done, the pay button takes her finger
        paysOnThePage(screen)
    }

    /** Once the page is payable, her touch on the pay button sends the payment, which Stripe's stand-in accepts: the button turns busy. */
    private fun paysOnThePage(screen: Activity) {
        StripeConfirmation.acceptPayments(true)
        touchesPay(screen)
        OnScreen.waitFor { screen.findViewById<View>(R.id.button_progress).isShown && !OnScreen.shows("Pay €15") }
    }

    /** Her touch on the pay button, once it shows €15 and takes touches. */
    private fun touchesPay(screen: Activity) {
        val pay = screen.findViewById<View>(R.id.button_label)
        OnScreen.waitFor { OnScreen.shows("Pay €15") && pay.isClickable }
        OnScreen.touch(pay)
    }

    @Test
    fun aParentWithNoSavedCardOpensTheFormFromTheAddIntroSavesACardAndPays() {
        val (me, home) = PaymentSession.home(parent = true)
        val sybebex = paidThreeHours(me, card = false)
        val screen = openPaymentLink(home, sybebex).get()
        // With no saved card: the add intro shows alone; its touch opens the card form
        val intro = app.getString(R.string.payment_settle_add_card)
        val name = screen.findViewById<View>(R.id.card_name_input)
        OnScreen.waitFor { OnScreen.shows(intro) && !name.isShown }
        OnScreen.touch(intro)
        OnScreen.waitFor { name.isShown && !OnScreen.shows(intro) }
        // she types her card into the labelled fields; one touch of the card button saves it, and the row shows it
        OnScreen.typeCard(screen.window.decorView, "Alice Martin", "4242 4242 4242 4242", "08/29", "731")
        OnScreen.tap(app.getString(R.string.card_add_button))
        OnScreen.waitFor { OnScreen.shows("Visa 4242") }
        assertEquals(listOf("4242"), synchronized(backend.store) { backend.store.creditCards.values.filter { it.userId == me }.map { it.lastFour } })
        // her first touch of pay is declined by Stripe's stand-in: the page says why, and a second later still does
        touchesPay(screen)
        val declined = app.getString(StringIds.z5)
        OnScreen.waitFor { OnScreen.shows(declined) }
        repeat(20) { OnScreen.pass(50); assertTrue(OnScreen.shows(declined) && !OnScreen.shows(app.getString(StringIds.settlePending))) }
        // once its snack has gone, she pays again and Stripe's stand-in accepts
        OnScreen.waitFor { !OnScreen.shows(declined) }
        paysOnThePage(screen)
    }

    @Test
    fun aBabysittingNotBookedShowsWhyItCannotBePaid() {
        val (me, home) = PaymentSession.home(parent = true)
        val sybebex = backend.pastBabysitting(me).second
        synchronized(backend.store) { backend.store.sybebexes[sybebex]!!.bookedIntentId = null }
        openPaymentLink(home, sybebex)
        // the backend refuses the payment intent: the page's info names the error instead of a pay button
        OnScreen.waitFor { OnScreen.shows(app.getString(StringIds.paymentSettleTitle)) }
        assertTrue(OnScreen.texts().none { it.startsWith("Pay ") })
    }

    @Test
    fun babysitterIsTurnedAway() {
        val screen = openPaymentLink(PaymentSession.home(parent = false).second, 5).get()
        assertTrue(screen.isFinishing)
        assertEquals(app.getString(StringIds.invalidRoleBabysitter), ShadowToast.getTextOfLatestToast())
    }
}
