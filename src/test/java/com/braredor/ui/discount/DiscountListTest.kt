package com.braredor.ui.discount

import androidx.fragment.app.FragmentActivity
import com.braredor.BSApplication
import com.braredor.R
import com.braredor.start.OnScreen
import com.braredor.ui.dialog.DiscountsDialog
import com.braredor.start.ProgramHost
import com.braredor.start.ProgramTest
import com.braredor.start.TestSession
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A parent applies two promo codes on the discounts screen (an unknown one is refused in words), then opens the payment's discounts dialog and applies another there. */
@RunWith(RobolectricTestRunner::class)
class DiscountListTest : ProgramTest() {
    @Test
    fun parentAppliesAPromoCode() {
        val me = TestSession.signIn(parent = true)
        backend.addPromoCode("WELCOME5", 500, null)
        val home = ProgramHost.start() as FragmentActivity
        (home.application as BSApplication).appComponent.preferenceStore.getRestrictions().openDiscountsOfStore(home, null, null)
        val screen = OnScreen.next()
        assertEquals(DiscountListActivity::class.java, screen.javaClass)
        OnScreen.waitFor { OnScreen.texts().isNotEmpty() }
        // a code the backend doesn't know: the screen says so in words, not by the error's id
        OnScreen.type("NOPE")
        OnScreen.tapButton(screen.window.decorView)
        OnScreen.waitFor { OnScreen.shows(home.getString(R.string.api_promo_code_error_not_found)) }
        OnScreen.type("WELCOME5")
        OnScreen.tapButton(screen.window.decorView)
        OnScreen.waitFor { synchronized(backend.store) { backend.store.appliedPromoCodes[me].orEmpty().contains("WELCOME5") } }
        // the field takes a second code in the same visit once the success tick has gone
        backend.addPromoCode("SPRING3", 300, null)
        OnScreen.waitFor { runCatching { OnScreen.type("SPRING3") }.isSuccess }
        OnScreen.tapButton(screen.window.decorView)
        OnScreen.waitFor { synchronized(backend.store) { backend.store.appliedPromoCodes[me].orEmpty().contains("SPRING3") } }
        // The discounts dialog of a payment (no starter in the program) lists the applied code
        DiscountsDialog.newInstance("all").show(home.supportFragmentManager, "discounts")
        OnScreen.waitFor { OnScreen.texts(OnScreen.dialog(home, "discounts")).contains("WELCOME5") }
        // and applies another code from its own field
        backend.addPromoCode("SUMMER2", 200, null)
        OnScreen.type("SUMMER2")
        OnScreen.tap(home.getString(R.string.payment_dialog_discount_apply), root = OnScreen.dialog(home, "discounts"))
        OnScreen.waitFor { synchronized(backend.store) { backend.store.appliedPromoCodes[me].orEmpty().contains("SUMMER2") } }
        OnScreen.waitFor { OnScreen.texts(OnScreen.dialog(home, "discounts")).contains("SUMMER2") }
    }
}
