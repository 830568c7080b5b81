package com.braredor.ui.payment.recurrent

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.braredor.feature.payment.PaymentSession
import com.braredor.feature.payment.subscription.post.page.plan.page.payment.PaymentViewModel
import com.braredor.start.OnScreen
import com.braredor.start.ProgramTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.CreditCard
import stubs.backend.Sybebex
import stubs.backend.WeekDay

/** The legacy recurrent payment page, which nothing starts, hosted as Android would: it shows the babysitter and the weekly babysitting's unpaid days, and pays the pay days that it is handed. */
@RunWith(RobolectricTestRunner::class)
class PaymentRecurrentFragmentTest : ProgramTest() {
    @Test
    fun parentPaysThePayDaysThatThePageIsHanded() {
        val me = PaymentSession.home(parent = true).first
        val store = backend.store
        // Bea's booked babysitting of the parent, every day from 9:00 to 12:00 since ten days ago, at 0.12 an hour: 36 cents a day
        val sybebex = synchronized(store) {
            val sitter = PaymentSession.babysitter(store)
            Sybebex(store.newId(), me).apply {
                categoryId = 2
                price = 12
                start = store.now().minusDays(10).withHour(9).withMinute(0).withSecond(0).withNano(0)
                end = start.plusDays(30).withHour(12)
                createdAt = start.minusDays(1)
                weekDays = (0..6).map { WeekDay(store.newId(), it, "09:00", "12:00") }
                store.sybebexes[id] = this
                val application = stubs.backend.Application(store.newId(), id, sitter).also { store.applications[it.id] = it }
                bookedIntentId = stubs.backend.Intent(store.newId(), id, sitter).also { it.applicationId = application.id; store.intents[it.id] = it }.id
                store.newId().let { store.creditCards[it] = CreditCard(it, me, "Alice", "visa", "4242", "12", "2030") }
            }
        }
        fun euros(days: Int) = "€%d.%02d".format(days * 36 / 100, days * 36 % 100)
        // the page joins its created host, whose payment view model is then given the sybebex, before the page's view loads it
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).create()
        val host = controller.get()
        val page = PaymentRecurrentFragment.newInstance(0)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        ViewModelProvider(host, page.mViewModelFactory).get(PaymentViewModel::class.java).sybebexId = sybebex.id
        controller.start().resume().visible()
        OnScreen.waitFor { synchronized(store) { store.paymentIntents.isNotEmpty() } }
        val days = synchronized(store) { store.paymentIntents.values.single().payDayIds }
        OnScreen.waitFor { OnScreen.texts(host.window.decorView).containsAll(listOf("Bea", "Visa 4242", "Pay ${euros(days.size)}")) }

        // handed the first day alone, paying puts that day alone on the intent
        page.selectPayDays(0, arrayListOf(days.first()))
        OnScreen.tap("Pay ${euros(days.size)}", root = host.window.decorView)
        OnScreen.waitFor { synchronized(store) { store.paymentIntents.values.single().payDayIds == listOf(days.first()) } }
        assertEquals(36, synchronized(store) { store.paymentIntents.values.single().amount })
    }
}
