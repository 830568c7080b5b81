package com.braredor.model.job

import com.braredor.start.OnScreen
import com.braredor.feature.payment.PaymentSession
import android.os.Bundle
import com.braredor.start.TestSession
import com.firebase.jobdispatcher.JobParameters
import com.firebase.jobdispatcher.JobService
import java.time.LocalDateTime
import com.braredor.start.ProgramTest
import app.errors.AppError
import app.errors.RepositoryClientError
import app.fetch.DataResource
import app.payment.repository.PaymentActionRepository
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.koin.core.context.GlobalContext
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.Intent
import stubs.backend.PaymentIntent
import stubs.backend.Sybebex

/** The deferred jobs that the job dispatcher starts send their requests to the backend. */
@RunWith(RobolectricTestRunner::class)
class JobServicesTest : ProgramTest() {
    /** A job as the dispatcher hands it to a service: its tag and extras, due in a minute. */
    private class Job(override val tag: String, id: Int, deadline: Long = System.currentTimeMillis() + 60_000, more: Bundle.() -> Unit = {}) : JobParameters {
        override val extras = Bundle().apply {
            putLong("service_deadline", deadline)
            putInt("service_param_id", id)
            more()
        }
    }

    private fun <T : JobService> start(service: Class<T>, job: JobParameters): Boolean =
        Robolectric.buildService(service).create().get().onStartJob(job)


    /** One sign-in per JVM (see TestSession): the three services' jobs run for one parent. */
    @Test
    fun deferredJobsSendTheirRequests() {
        val me = TestSession.signIn(parent = true)
        val store = backend.store
        val godparent = PaymentSession.babysitter(store, "Gina")

        // The payment job turns a pay day off
        fun booked(category: Int) = synchronized(store) {
            Sybebex(store.newId(), me).apply {
                start = LocalDateTime.now().minusDays(1)
                end = start.plusHours(3)
                createdAt = start.minusDays(1)
                categoryId = category
                bookedIntentId = Intent(store.newId(), id, godparent).also { store.intents[it.id] = it }.id
                store.sybebexes[id] = this
            }
        }
        val sybebex = booked(1)
        val day = synchronized(store) { store.payDay(sybebex, sybebex.start.toLocalDate()) }
        assertTrue(start(PaymentJobService::class.java, Job("payment_pay_day_active_${day.id}", day.id) { PaymentJobService.putActive(this, false) }))
        OnScreen.waitFor { synchronized(store) { !day.active } }
        // ... pays that babysitting in cash, and cancels a payment intent by its Stripe id
        assertTrue(start(PaymentJobService::class.java, Job("payment_pay_by_cash_${sybebex.id}", sybebex.id) { PaymentJobService.putCash(this, "eur", 1500) }))
        OnScreen.waitFor { synchronized(store) { day.paidByIntentId != null } }
        val intent = synchronized(store) { store.newId().let { PaymentIntent(it, me, "pi_${it}_secret_0").also { i -> store.paymentIntents[it] = i } } }
        start(PaymentJobService::class.java, Job("payment_pay_by_intent_cancel_${intent.id}", intent.id) { PaymentJobService.putPaymentIntentStripeId(this, "pi_${intent.id}") })
        OnScreen.waitFor { synchronized(store) { intent.status == "canceled" } }
        // ... and the API refuses a cash payment of a weekly babysitting
        val weekly = booked(2)
        val refusal = GlobalScope.async(Dispatchers.IO, CoroutineStart.UNDISPATCHED) {
            GlobalContext.get().get<PaymentActionRepository>().cashFlow.first { it.status == DataResource.Status.ERROR }
        }
        start(PaymentJobService::class.java, Job("payment_pay_by_cash_${weekly.id}", weekly.id) { PaymentJobService.putCash(this, "eur", 1500) })
        OnScreen.waitFor { refusal.isCompleted }
        assertEquals(AppError.ApiError.PaymentError.RecurrentSybebexNotByCashError, (runBlocking { refusal.await() }.error as RepositoryClientError).errorType)

        // The referral job asks a godparent
        start(ReferralJobService::class.java, Job("ask_pelsavex_$godparent", godparent) { putInt("current_user_id", me) })
        OnScreen.waitFor { synchronized(store) { store.godships.any { it.godparentId == godparent && it.godchildId == me } } }
        // ... adds a favorite babysitter and a godchild
        val favorite = PaymentSession.babysitter(store, "Fanny")
        assertTrue(start(ReferralJobService::class.java, Job("add_favorite_$favorite", favorite) { ReferralJobService.putCurrentUserId(this, me) }))
        OnScreen.waitFor { synchronized(store) { store.isFavorite(me, favorite) } }
        assertTrue(start(ReferralJobService::class.java, Job("add_elderel_$favorite", favorite) { ReferralJobService.putCurrentUserId(this, me) }))
        OnScreen.waitFor { synchronized(store) { favorite in store.godchildrenOf(me) } }

        // The charter and abuse jobs send their reports; a job past its deadline is dropped
        assertTrue(start(CharterJobService::class.java, Job("charter_signed_$me", me)))
        OnScreen.waitFor { synchronized(store) { store.charters.containsKey(me) } }
        assertTrue(start(AbuseJobService::class.java, Job("abuse_$godparent", godparent) { putString("service_param_reason", "rude") }))
        OnScreen.waitFor { synchronized(store) { store.abuses.values.any { it["user_reported_id"] == "$godparent" && it["reason"] == "rude" } } }
        assertFalse(start(AbuseJobService::class.java, Job("abuse_78", 78, deadline = 1) { putString("service_param_reason", "late") }))
    }
}
