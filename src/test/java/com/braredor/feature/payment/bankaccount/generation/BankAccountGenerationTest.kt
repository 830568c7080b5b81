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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.braredor.start.OnScreen
import com.braredor.start.ProgramTest
import stubs.backend.BankAccount

/** A babysitter adds a payout IBAN (a wrong one is told once, under its field), confirms it in the dialog, and the backend keeps it; she deletes a saved account and saves one in pounds (an empty account number is told under its field). */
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
        // a wrong check digit is told once, under the field
        screen.findViewById<EditText>(R.id.edit_text).apply { requestFocus(); setText("FR1420041010050500013M02607") }
        waitUntil("save enabled") { screen.findViewById<View>(R.id.action_button).isEnabled }
        OnScreen.touch(screen.findViewById<View>(R.id.action_button))
        val error = app.getString(R.string.error_iban_check_digit)
        OnScreen.waitFor { OnScreen.shows(error) }
        OnScreen.pass(500)
        assertEquals(1, OnScreen.texts().count { it == error })
        screen.findViewById<EditText>(R.id.edit_text).apply { requestFocus(); setText("FR1420041010050500013M02606") }
        // the typed IBAN reaches the button's params through the app's background flows; a touch before then sends the old one, so it is touched again
        var touched = 0L
        OnScreen.waitFor { screen.dialog("confirm_bank_account")?.isAdded == true || false.also { if (System.currentTimeMillis() - touched > 1000) { touched = System.currentTimeMillis(); OnScreen.touch(screen.findViewById<View>(R.id.action_button)) } } }
        val confirm = screen.dialog("confirm_bank_account")!!.requireView()
        assertTrue(confirm.findViewById<TextView>(R.id.subtitle_text_view).text.contains("FR1420041010050500013M02606"))
        OnScreen.touch(confirm.findViewById<View>(R.id.confirm))
        waitUntil("the account saved") { synchronized(backend.store) { backend.store.bankAccounts.values.any { it.userId == me && it.lastFour == "2606" } } }
        waitUntil("the form closed") { screen.isFinishing }
    }

    @Test
    fun babysitterDeletesHerAccountThenSavesAPoundsOne() {
        val (me, home) = PaymentSession.home(parent = false)
        synchronized(backend.store) { backend.store.newId().let { backend.store.bankAccounts[it] = BankAccount(it, me, "2606", "eur", "FR", null) } }
        (app as BSApplication).appComponent.preferenceStore.getBounds().openBankAccounts(home)
        val screen = OnScreen.next() as FragmentActivity
        // The saved account's button asks to delete it; the confirm deletes it on the backend and the empty form shows
        OnScreen.waitFor { OnScreen.shows("2606") && screen.findViewById<View>(R.id.action_button).isEnabled }
        // The saved account stands with its height, and its button below it
        val (account, button) = listOf(R.id.edit_text, R.id.action_button).map { screen.findViewById<View>(it) }
        check(account.height > 0 && IntArray(2).also(account::getLocationInWindow)[1] + account.height <= IntArray(2).also(button::getLocationInWindow)[1]) { "the account is ${account.height} px high" }
        OnScreen.touch(screen.findViewById<View>(R.id.action_button))
        OnScreen.touch(OnScreen.dialog(screen, "suppress_bank_account").findViewById<View>(R.id.confirm))
        OnScreen.waitFor { synchronized(backend.store) { backend.store.bankAccounts.values.none { it.userId == me } } && OnScreen.shows("EUR") }
        // the currency dialog's pounds turn the form to a sort code and an account number, saved once confirmed
        OnScreen.tap("EUR")
        OnScreen.touch(OnScreen.dialog(screen, "currency_select").findViewById<View>(R.id.gbp_text_view))
        OnScreen.waitFor { OnScreen.shows("GBP") }
        screen.findViewById<EditText>(R.id.edit_text).apply { requestFocus(); setText("123456") }
        // saved without an account number, the empty one is told under its field
        OnScreen.waitFor { OnScreen.shows("12-34-56") && screen.findViewById<View>(R.id.action_button).isEnabled }
        OnScreen.touch(screen.findViewById<View>(R.id.action_button))
        OnScreen.waitFor { OnScreen.shows(app.getString(R.string.error_account_number_empty)) }
        screen.findViewById<EditText>(R.id.account_number_input).apply { requestFocus(); setText("12345678") }
        OnScreen.waitFor { OnScreen.shows("12-34-56") && screen.findViewById<View>(R.id.action_button).isEnabled }
        OnScreen.touch(screen.findViewById<View>(R.id.action_button))
        OnScreen.touch(OnScreen.dialog(screen, "confirm_bank_account").findViewById<View>(R.id.confirm))
        OnScreen.waitFor { synchronized(backend.store) { backend.store.bankAccounts.values.any { it.userId == me && it.lastFour == "5678" && it.currency == "GBP" } } }
    }
}
