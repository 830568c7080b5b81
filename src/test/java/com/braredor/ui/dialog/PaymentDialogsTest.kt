package com.braredor.ui.dialog

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.braredor.BSApplication
import com.braredor.R
import com.braredor.feature.payment.creditcard.generation.CreditCardGenerationActivity
import com.braredor.start.OnScreen
import com.braredor.start.ProgramHost
import com.braredor.start.ProgramTest
import kotlinx.datetime.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The payment state and credit-card dialogs that the app's payment router opens. */
@RunWith(RobolectricTestRunner::class)
class PaymentDialogsTest : ProgramTest() {
    private val app = RuntimeEnvironment.getApplication()

    private val router get() = (app as BSApplication).appComponent.preferenceStore.getBounds()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun FragmentActivity.dialog(tag: String): DialogFragment =
        (supportFragmentManager.findFragmentByTag(tag) as DialogFragment).also { assertTrue(it.isAdded) }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun FragmentActivity.open(tag: String, show: (FragmentActivity) -> Unit): List<String> {
        show(this)
        idle()
        return texts(dialog(tag).requireView())
    }

    private fun FragmentActivity.click(tag: String, id: Int) {
        OnScreen.touch(dialog(tag).requireView().findViewById<View>(id))
        idle()
    }

    @Test
    fun paymentStateDialogs() {
        val screen = ProgramHost.start() as FragmentActivity
        assertEquals(listOf("Your payment is being processed"), screen.open("charge_wait_pa") { router.startSettingsActivity(it) })
        val payout = screen.open("charge_wait_bs") { router.startProductActivity(it, LocalDateTime(2026, 12, 24, 10, 0)) }
        assertEquals("Your payout is on its way", payout[0])
        assertTrue(payout[1], payout[1].startsWith(app.getString(R.string.wait_payout_bs_eta, "")) && payout[1].contains("2026"))
        assertEquals(app.getString(R.string.wait_payout_bs_no_eta), screen.open("charge_wait_bs") { router.startProductActivity(it, null) }[1])
        assertEquals(listOf("You can pay once the babysitting has started"), screen.open("cant_pay_not_started") { router.startOrderActivity(it) })

        // "add a card first" leads to the card form
        screen.open("cant_pay_add_credit_card") { router.startHelpActivity(it) }
        screen.click("cant_pay_add_credit_card", R.id.valid)
        assertEquals(CreditCardGenerationActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

    @Test
    fun creditCardDialogs() {
        val screen = ProgramHost.start() as FragmentActivity
        var confirmed = ""
        screen.supportFragmentManager.setFragmentResultListener("credit_card_modify_confirm", screen) { key, _ -> confirmed += key }
        screen.supportFragmentManager.setFragmentResultListener("credit_card_delete_confirm", screen) { key, _ -> confirmed += "|$key" }

        val modify = screen.open("credit_card_modify") { router.startAddCardActivity(it, "visa", 3, "4242") }
        assertEquals("Replace this credit card?", modify[0])
        assertTrue(modify[1], modify[1].contains("4242"))
        screen.click("credit_card_modify", R.id.confirm_text_view)
        screen.open("credit_card_delete") { router.startMainActivity(it) }
        screen.click("credit_card_delete", R.id.confirm)
        assertEquals("credit_card_modify_confirm|credit_card_delete_confirm", confirmed)

        assertEquals(listOf("Your credit card has expired"), screen.open("credit_card_obsolete") { router.startWalletActivity(it) })
        screen.open("credit_card_home") { router.startLoginActivity(it) }
        screen.click("credit_card_home", R.id.update)
        assertEquals(CreditCardGenerationActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }
}
