package com.braredor.feature.payment.creditcard.generation

import com.braredor.feature.payment.PaymentSession.waitUntil
import android.app.Activity
import android.os.Looper
import android.widget.EditText
import com.braredor.R
import com.braredor.start.OnScreen
import com.braredor.start.ProgramTest
import com.braredor.start.TestSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A parent adds a credit card through the card form that the settings' payment item opens, and deletes one once she confirms. */
@RunWith(RobolectricTestRunner::class)
class CreditCardGenerationTest : ProgramTest() {
    private val app = RuntimeEnvironment.getApplication()


    @Test
    fun parentSavesACard() {
        val me = TestSession.signIn(parent = true)
        // the parent's payment item on the settings tab opens the card form
        OnScreen.link("settings")
        OnScreen.waitFor { OnScreen.shows(app.getString(R.string.settings_payment_pa_optional_text)) }
        OnScreen.tap(app.getString(R.string.settings_payment_pa_optional_text))
        val form = OnScreen.next() as CreditCardGenerationActivity
        fun type(id: Int, text: String) = form.findViewById<EditText>(id).setText(text)
        type(R.id.credit_card_number, "4242424242424242")
        type(R.id.credit_card_exp_month, "12")
        type(R.id.credit_card_exp_year, "30")
        type(R.id.credit_card_cvc, "123")
        type(R.id.credit_card_name, "Alice Martin")
        OnScreen.touch(form.findViewById<android.view.View>(R.id.credit_card_save))
        waitUntil("the card saved") { synchronized(backend.store) { backend.store.creditCards.values.any { it.userId == me && it.lastFour == "4242" } } }
        waitUntil("the form closed") { form.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
    }

    @Test
    fun parentDeletesHerCardOnceSheConfirms() {
        val me = TestSession.signIn(parent = true)
        synchronized(backend.store) { backend.store.newId().let { backend.store.creditCards[it] = stubs.backend.CreditCard(it, me, "Alice", "visa", "4242", "12", "2030") } }
        // From the credit cards link: the form shows the saved card; its delete asks in the payment router's dialog first
        val form = OnScreen.link("credit_cards") as CreditCardGenerationActivity
        OnScreen.waitFor { OnScreen.shows("4242") }
        OnScreen.touch(form.findViewById<android.view.View>(R.id.credit_card_delete))
        OnScreen.touch(OnScreen.dialog(form, "credit_card_delete").findViewById<android.view.View>(R.id.confirm))
        waitUntil("the card deleted") { synchronized(backend.store) { backend.store.creditCards.values.none { it.userId == me } } }
        waitUntil("the form closed") { form.isFinishing }
    }
}
