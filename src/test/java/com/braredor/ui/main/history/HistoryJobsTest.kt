package com.braredor.ui.main.history

import app.fetch.DataResource
import app.history.HistoryRepository2
import com.braredor.kmm.data.config.HistoryConfigs
import com.braredor.start.ProgramTest
import com.braredor.start.TestSession
import com.braredor.ui.details.OfferFixture
import java.time.LocalDateTime
import java.time.ZoneOffset
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The babysittings to rate. */
@RunWith(RobolectricTestRunner::class)
class HistoryJobsTest : ProgramTest() {
    private val offers = OfferFixture(backend)

    /** [parent]'s offer starting in [startInHours], applied to by [babysitter], booked when [book]. */
    private fun offer(parent: String, babysitter: String, startInHours: Long, book: Boolean): Int {
        val sybebexId = offers.postSybebex(parent, startInHours)
        val applicationId = offers.apply(babysitter, sybebexId)
        if (book) offers.accept(parent, applicationId)
        return sybebexId
    }

    @Test
    fun babysittingsToRateAreThePastBookedOnes() {
        val userId = TestSession.signIn(parent = false, firstName = "Bea")
        val babysitter = offers.session(userId)
        offer(offers.session(firstName = "Carla"), babysitter, 48, book = true)
        val past = offer(offers.session(firstName = "Emma"), babysitter, 1, book = true)
        backend.setNow(LocalDateTime.now(ZoneOffset.UTC).plusHours(6))
        val history = GlobalContext.get().get<HistoryRepository2>()
        val result = TestSession.call(history.toRateFlow) {
            history.fetchToRate(HistoryConfigs.GetHistoryToRateBabysittingsParams(userId), System.currentTimeMillis())
        }
        assertEquals(DataResource.Status.SUCCESS, result.status)
        assertEquals(listOf(past), (result.data as app.model.InfoList).data?.map { (it as model.Babysitting).id })
    }
}
