package com.braredor.ui.main.history.babysitter.passed

import androidx.fragment.app.FragmentActivity
import com.braredor.start.OnScreen
import com.braredor.start.ProgramHost
import com.braredor.start.ProgramTest
import com.braredor.start.TestSession
import com.braredor.ui.details.OfferFixture
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The legacy passed babysittings page, hosted on the signed-in babysitter's home. */
@RunWith(RobolectricTestRunner::class)
class HistoryPassedFragmentTest : ProgramTest() {
    private val offers = OfferFixture(backend)

    @Test
    fun showsThePassedBabysittingsRow() {
        val bea = offers.session(TestSession.signIn(parent = false, firstName = "Bea"))
        val emma = offers.session(firstName = "Emma")
        val sybebex = offers.postSybebex(emma, 1)
        offers.accept(emma, offers.apply(bea, sybebex))
        backend.setNow(LocalDateTime.now(ZoneOffset.UTC).plusHours(6))
        val home = ProgramHost.start() as FragmentActivity

        val page = HistoryPassedFragment.newInstance()
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, page, "history_passed").commitNow()
        val day = backend.store.sybebexes[sybebex]!!.start.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))
        OnScreen.waitFor { OnScreen.texts(page.requireView()).containsAll(listOf("Emma", day)) }
    }
}
