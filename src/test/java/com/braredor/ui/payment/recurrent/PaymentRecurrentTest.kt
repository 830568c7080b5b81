package com.braredor.ui.payment.recurrent

import com.braredor.feature.payment.PaymentSession.waitUntil
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import java.time.temporal.IsoFields
import app.model.PayDay
import app.ui.cell.PayWeekCell
import androidx.fragment.app.DialogFragment
import com.braredor.BSApplication
import com.braredor.R
import com.braredor.feature.payment.PaymentSession
import com.braredor.start.OnScreen
import com.braredor.start.ProgramHost
import com.braredor.start.ProgramTest
import com.braredor.start.TestSession
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.CreditCard
import stubs.backend.PaymentIntent
import stubs.backend.Sybebex
import stubs.backend.WeekDay

/** A parent opens the pay weeks of a booked weekly babysitting, sets a day's times, and pays the days she checks; its babysitter sees the paid weeks. */
@RunWith(RobolectricTestRunner::class)
class PaymentRecurrentTest : ProgramTest() {
    private val app = RuntimeEnvironment.getApplication()


    /** [sitter]'s booked babysitting of [me], every day from 9:00 to 12:00 since ten days ago, at 0.12 an hour. */
    private fun weeklyBabysitting(me: Int, sitter: Int = PaymentSession.babysitter(backend.store)): Sybebex {
        val store = backend.store
        return synchronized(store) {
            Sybebex(store.newId(), me).apply {
                categoryId = 2
                price = 12
                start = store.now().minusDays(10).withHour(9).withMinute(0).withSecond(0).withNano(0)
                end = start.plusDays(30).withHour(12)
                createdAt = start.minusDays(1)
                weekDays = (0..6).map { WeekDay(store.newId(), it, "09:00", "12:00") }
                store.sybebexes[id] = this
                val application = stubs.backend.Application(store.newId(), id, sitter).also { store.applications[it.id] = it }
                bookedIntentId = stubs.backend.Intent(store.newId(), id, sitter).also {
                    it.applicationId = application.id
                    store.intents[it.id] = it
                }.id
            }
        }
    }

    @Test
    fun parentSeesPayWeeksAndSetsADaysTimes() {
        val (me, home) = PaymentSession.home(parent = true)
        val store = backend.store
        val sybebex = weeklyBabysitting(me)
        (app as BSApplication).appComponent.preferenceStore.getBounds().startPaymentRecurrentActivity(home, sybebex.id, null)
        val screen = Robolectric.buildActivity(PaymentRecurrentActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        waitUntil("the pay weeks") { synchronized(store) { store.payDays.values.any { it.sybebexId == sybebex.id } } && OnScreen.texts(screen.window.decorView).size > 2 }
        assertFalse(screen.isFinishing)

        // the time picker hands its result back to the weeks list, which puts the day's new times
        val day = synchronized(store) { store.payDays.values.first { it.sybebexId == sybebex.id } }
        val list = screen.supportFragmentManager.fragments.filterIsInstance<PaymentPAListRecurrentFragment>().single()
        val cell = list.adapter.items.filterIsInstance<PayWeekCell>().first()
        list.onTimePickerResult(0, Activity.RESULT_OK, Intent().putExtra("bundle", Bundle().apply {
            putString("time_picker_start", "10:00")
            putString("time_picker_end", "11:30")
            putInt("time_picker_day", day.id)
        }))
        waitUntil("the day's times put") { synchronized(store) { day.start?.hour == 10 && day.end?.minute == 30 } }

        // A day's status click takes it off the pay schedule; the router's notice tells of edited pay days
        list.onStatusClick(cell, cell.payWeek.unpaidDays!!.data!!.filterIsInstance<PayDay>().first { it.id == day.id })
        waitUntil("the day turned off") { synchronized(store) { !day.active } }
        app.appComponent.preferenceStore.getBounds().startSignInActivity(screen)
        waitUntil("the edit pay days notice") { app.getString(R.string.edit_pay_days_title) in OnScreen.texts(screen.window.decorView) ||
            (screen.supportFragmentManager.findFragmentByTag("edit_pay_days") as? DialogFragment)?.dialog?.isShowing == true }
    }

    @Test
    fun parentPaysTheCheckedDaysOnly() {
        val me = PaymentSession.home(parent = true).first
        val sybebex = weeklyBabysitting(me)
        synchronized(backend.store) { backend.store.newId().let { backend.store.creditCards[it] = CreditCard(it, me, "Alice", "visa", "4242", "12", "2030") } }
        // 36 cents a day: the page's button says "€3.96", the list's title "3,96€"
        fun euros(days: Int) = "€%d.%02d".format(days * 36 / 100, days * 36 % 100)
        fun title(days: Int) = "Pay title amount: %d,%02d€".format(days * 36 / 100, days * 36 % 100)
        // the recurrent payment link opens the weeks list, every day checked, beside the settle page of their payment intent
        val screen = ProgramHost.start(intent = Intent(Intent.ACTION_VIEW, Uri.parse("braredor://deeplink/payment/recurrent/babysitting/${sybebex.id}"))) as PaymentRecurrentActivity
        OnScreen.waitFor { synchronized(backend.store) { backend.store.paymentIntents.isNotEmpty() } }
        val days = synchronized(backend.store) { backend.store.paymentIntents.values.single().payDayIds.size }
        OnScreen.waitFor { OnScreen.shows(title(days)) && OnScreen.shows("Pay ${euros(days)}") }
        // one day unchecked, the title counts one day less; the pay button takes the checked days to the settle page, whose intent holds them alone
        fun View.boxes(): List<CheckBox> = if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).boxes() } else listOfNotNull(this as? CheckBox)
        screen.supportFragmentManager.fragments.filterIsInstance<PaymentPAListRecurrentFragment>().single().requireView().boxes().first { it.isShown }.let { OnScreen.reveal(it); OnScreen.touch(it) }
        OnScreen.waitFor { OnScreen.shows(title(days - 1)) }
        // the day's label toggles its box as well: checked again, then off again
        val label = (screen.supportFragmentManager.fragments.filterIsInstance<PaymentPAListRecurrentFragment>().single().requireView().boxes().first { it.isShown }.parent as View).findViewById<View>(R.id.label)
        listOf(days, days - 1).forEach { OnScreen.reveal(label); OnScreen.touch(label); OnScreen.waitFor { OnScreen.shows(title(it)) } }
        OnScreen.touch(screen.findViewById<View>(R.id.cta_button))
        OnScreen.waitFor { OnScreen.shows("Pay ${euros(days - 1)}") && synchronized(backend.store) { backend.store.paymentIntents.values.single().payDayIds.size == days - 1 } }
    }

    @Test
    fun babysitterSeesHerPaidWeekWithItsCharge() {
        val me = TestSession.signIn(parent = false, firstName = "Bea")
        val store = backend.store
        val sybebex = weeklyBabysitting(PaymentSession.babysitter(store, "Alice"), me)
        // the parent paid the first week by card
        val intent = synchronized(store) {
            val week = store.daysOf(sybebex, store.now()).filter { it.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR) == sybebex.start.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR) }
            PaymentIntent(store.newId(), sybebex.parentId, "pi_0_secret_0").apply {
                sybebexId = sybebex.id
                payDayIds = week.map { store.payDay(sybebex, it).id }
                amount = payDayIds.size * 36
                store.paymentIntents[id] = this
            }
        }
        backend.setPaymentPaid(intent.id)
        // her pay page, from its link, lists that week with its charge
        val screen = ProgramHost.start(intent = Intent(Intent.ACTION_VIEW, Uri.parse("braredor://deeplink/payment/recurrent/babysitting/${sybebex.id}")))
        assertTrue(screen is PaymentRecurrentActivity)
        OnScreen.waitFor { OnScreen.shows(app.getString(R.string.paid_charge_title)) && OnScreen.shows("%d,%02d€".format(intent.amount / 100, intent.amount % 100)) }
    }
}
