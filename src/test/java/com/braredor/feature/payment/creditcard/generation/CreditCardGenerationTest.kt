package com.braredor.feature.payment.creditcard.generation

import com.braredor.feature.payment.PaymentSession.waitUntil
import android.app.Activity
import android.os.Looper
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.braredor.BSApplication
import com.braredor.R
import com.braredor.start.ProgramHost
import com.braredor.start.ProgramTest
import com.braredor.start.TestSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J97, J140: a parent adds a credit card through the card form that the payment router opens. */
@RunWith(RobolectricTestRunner::class)
class CreditCardGenerationTest : ProgramTest() {
    private val app = RuntimeEnvironment.getApplication()


    @Test
    fun parentSavesACard() {
        val me = TestSession.signIn(parent = true)
        val home = ProgramHost.start() as FragmentActivity
        (app as BSApplication).appComponent.preferenceStore.getBounds().openCreditCards(home, true)
        val started = shadowOf(app).nextStartedActivity
        val form = Robolectric.buildActivity(CreditCardGenerationActivity::class.java, started).setup().get()
        fun type(id: Int, text: String) = form.findViewById<EditText>(id).setText(text)
        type(R.id.credit_card_number, "4242424242424242")
        type(R.id.credit_card_exp_month, "12")
        type(R.id.credit_card_exp_year, "30")
        type(R.id.credit_card_cvc, "123")
        type(R.id.credit_card_name, "Alice Martin")
        form.findViewById<android.view.View>(R.id.credit_card_save).performClick()
        waitUntil("the card saved") { synchronized(backend.store) { backend.store.creditCards.values.any { it.userId == me && it.lastFour == "4242" } } }
        waitUntil("the form closed") { form.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
    }
}
