package com.braredor.feature.payment.bankaccount.generation

import com.braredor.feature.payment.PaymentSession.waitUntil
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.braredor.BSApplication
import com.braredor.R
import com.braredor.feature.payment.PaymentSession
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.braredor.start.ProgramTest

/** J99, J100, J140: a babysitter adds a payout IBAN, confirms it in the dialog, and the backend keeps it. */
@RunWith(RobolectricTestRunner::class)
class BankAccountGenerationTest : ProgramTest() {
    private val app = RuntimeEnvironment.getApplication()


    private fun FragmentActivity.dialog(tag: String) = supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    @Test
    fun babysitterSavesAConfirmedIban() {
        val (me, home) = PaymentSession.home(parent = false)
        (app as BSApplication).appComponent.preferenceStore.getBounds().openBankAccounts(home)
        val screen = Robolectric.buildActivity(BankAccountGenerationActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        waitUntil("the form") { screen.findViewById<View>(R.id.edit_text)?.isShown == true }
        screen.findViewById<EditText>(R.id.edit_text).apply { requestFocus(); setText("FR1420041010050500013M02606") }
        waitUntil("save enabled") { screen.findViewById<View>(R.id.action_button).isEnabled }
        screen.findViewById<View>(R.id.action_button).performClick()
        waitUntil("the confirmation") { screen.dialog("confirm_bank_account")?.isAdded == true }
        val confirm = screen.dialog("confirm_bank_account")!!.requireView()
        assertTrue(confirm.findViewById<TextView>(R.id.subtitle_text_view).text.contains("FR1420041010050500013M02606"))
        confirm.findViewById<View>(R.id.confirm).performClick()
        waitUntil("the account saved") { synchronized(backend.store) { backend.store.bankAccounts.values.any { it.userId == me && it.lastFour == "2606" } } }
        waitUntil("the form closed") { screen.isFinishing }
    }
}
