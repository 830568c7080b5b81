package app.payment.repository

import app.fetch.DataResource
import app.model.PaymentIntent
import com.braredor.kmm.data.config.RepositoryConfigDefaults
import com.braredor.feature.payment.PaymentSession
import com.braredor.start.TestSession
import java.time.LocalDateTime
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.GlobalScope
import com.braredor.start.OnScreen
import com.braredor.start.ProgramTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import stubs.backend.Sybebex

/** The app's payment intent data: a sybebex intent made from its unpaid days, then a promo code deducted. */
@RunWith(RobolectricTestRunner::class)
class PaymentIntentRepositoryTest : ProgramTest() {
    /** As TestSession.call, but gives an error result too: the main looper runs while the result waits for its collectors. */
    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    private fun call(flow: MutableSharedFlow<DataResource>, action: suspend () -> Unit): DataResource {
        val result = GlobalScope.async(Dispatchers.IO, CoroutineStart.UNDISPATCHED) { flow.first { it.status != DataResource.Status.LOADING } }
        runBlocking { action() }
        OnScreen.waitFor { result.isCompleted }
        return result.getCompleted().also { check(it.data != null || it.status == DataResource.Status.ERROR) { "no data: $it" } }
    }

    @Test
    fun sybebexIntentFromItsDaysThenAPromoCodeDeducted() {
        val me = TestSession.signIn(parent = true)
        val store = backend.store
        val sitter = PaymentSession.babysitter(store)
        val sybebex = synchronized(store) {
            Sybebex(store.newId(), me).apply {
                price = 10
                start = LocalDateTime.now().minusDays(1).withHour(9).withMinute(0).withSecond(0).withNano(0)
                end = start.withHour(12)
                createdAt = start.minusDays(1)
                store.sybebexes[id] = this
                bookedIntentId = stubs.backend.Intent(store.newId(), id, sitter).also { store.intents[it.id] = it }.id
            }
        }
        backend.addPromoCode("FIVE", 5, null)
        val intents = GlobalContext.get().get<PaymentIntentRepository2>()

        val created = call(intents.sybebexFlow) {
            intents.postSybebex(RepositoryConfigDefaults.PostPaymentIntentSybebexParams(sybebex.id))
        }.let { it.data as? PaymentIntent ?: error("intent not made: ${it.error}") }
        assertEquals(30, created.amount)

        val deducted = call(intents.putSybebexFlow) {
            intents.putSybebex(RepositoryConfigDefaults.PutPaymentIntentSybebexParams(created.id, sybebex.id, 30, "FIVE", null, null))
        }.data as PaymentIntent
        assertEquals(5, deducted.reduction)
        assertEquals(5, synchronized(store) { store.paymentIntents.getValue(created.id).reduction })

        // an intent that still costs something cannot be settled as free
        val free = call(intents.freeFlow) { intents.postFree(RepositoryConfigDefaults.PostPaymentIntentFreeParams(created.id)) }
        assertEquals(DataResource.Status.ERROR, free.status)
    }
}
