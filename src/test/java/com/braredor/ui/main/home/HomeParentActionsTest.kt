package com.braredor.ui.main.home

import android.provider.CalendarContract
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.fetch.DataResource
import app.sybebex.repository.SybebexRepository
import com.braredor.kmm.data.config.SybebexRepositoryConfig
import com.braredor.kmm.feature.home.flows.HomePaItem2
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import androidx.fragment.app.FragmentActivity
import app.dialog7.DialogAction
import com.braredor.R
import com.braredor.start.OnScreen
import com.braredor.start.ProgramHost
import com.braredor.start.ProgramTest
import com.braredor.start.TestSession
import com.braredor.ui.details.OfferFixture
import com.braredor.ui.main.home.parent.HomeParentFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The parent's confirmations of a booked offer's actions, from her home. */
@RunWith(RobolectricTestRunner::class)
class HomeParentActionsTest : ProgramTest() {
    private val fixture = OfferFixture(backend)

    /** The babysitter Bea's session, and the offer of the signed-in parent that she is booked on. */
    private class Booked(val offer: Int, val application: Int, val bea: String)

    /** Posts the parent's offer, Bea applies, the parent accepts her; then the parent's home starts and its booked card names Bea. */
    private fun bookedOfferAtHome(): Pair<FragmentActivity, Booked> {
        val parent = fixture.session(TestSession.signIn(parent = true))
        val offer = fixture.postSybebex(parent)
        val bea = fixture.session(firstName = "Bea", role = "babysitter")
        val application = fixture.apply(bea, offer)
        fixture.accept(parent, application)
        val home = ProgramHost.start() as FragmentActivity
        val list = home.supportFragmentManager.fragments.filterIsInstance<HomeParentFragment>().single().requireView().findViewById<RecyclerView>(homelist.ViewIds.recyclerView)!!
        OnScreen.waitFor { list.scrollBy(0, 60); OnScreen.shows("Bea") }
        return home to Booked(offer, application, bea)
    }

    /** The end confirmation of a booked offer reaches /sybebex/{id}/end. */
    @Test
    fun endConfirmationEndsABookedOffer() {
        val (home, booked) = bookedOfferAtHome()
        val offer = booked.offer
        val coordinator = home.supportFragmentManager.fragments.filterIsInstance<HomeParentFragment>().single().coordinator
        val content = home.findViewById<ViewGroup>(android.R.id.content)

        val end = backend.store.sybebexes[offer]!!.end
        coordinator.handleAction(home, content, DialogAction.SybebexActionEndDialog(offer))
        check(home.getString(R.string.sybebex_end_title) in SybebexTestData.dialog(home, "sybebex_action_end"))
        SybebexTestData.click(home.getString(R.string.sybebex_end_confirm))
        SybebexTestData.waitUntil("ended") { backend.store.sybebexes[offer]!!.end != end }
    }

    /** The unbook confirmation of a booked offer opens the report of the unbooking. */
    @Test
    fun unbookConfirmationOpensTheReport() {
        val (home, booked) = bookedOfferAtHome()
        OnScreen.road(home, DialogAction.SybebexActionUnbookDialog(booked.offer, booked.application, backend.userIdOfSession(booked.bea)!!))
        OnScreen.dialog(home, "sybebex_action_unbook")
        OnScreen.tap(home.getString(R.string.unbook_dialog_confirm))
        OnScreen.dialog(home, "abuse")
        check(home.supportFragmentManager.findFragmentByTag("abuse") is com.braredor.ui.report.unbook.ReportUnbookDialog)
    }
    /** The booked offer's menu reads it again; its calendar entry names Bea and the offer's place. */
    @Test
    fun menuCalendarEntryNamesTheBabysitterAndThePlace() {
        val (home, booked) = bookedOfferAtHome()
        val fragment = home.supportFragmentManager.fragments.filterIsInstance<HomeParentFragment>().single()
        val list = fragment.requireView().findViewById<RecyclerView>(homelist.ViewIds.recyclerView)!!
        var card: HomePaItem2.BelviNex? = null
        OnScreen.waitFor {
            card = (list.adapter as ListAdapter<*, *>).currentList.filterIsInstance<HomePaItem2.BelviNex>().firstOrNull { it.sybebexId == booked.offer }
            card != null
        }
        val sybebexes = GlobalContext.get().get<SybebexRepository>()
        val read = GlobalScope.async(Dispatchers.IO, CoroutineStart.UNDISPATCHED) {
            sybebexes.fetchFlow.first { it.status == DataResource.Status.SUCCESS && it.request.value?.contains(SybebexRepositoryConfig.getGetConfig()) == true }
        }
        OnScreen.touchIn(list, coverlayout.ViewIds.coverImage)
        OnScreen.dialog(home, "sybebex_actions")
        OnScreen.waitFor { read.isCompleted }
        OnScreen.pass(500)
        OnScreen.tap(home.getString(R.string.action_start))
        val event = shadowOf(home.application).nextStartedActivity
        check(event.getStringExtra(CalendarContract.Events.TITLE)!!.endsWith("Bea")) { "${event.extras}" }
        check(event.getStringExtra(CalendarContract.Events.EVENT_LOCATION) == "Rue de Rivoli, Paris") { "${event.extras}" }
    }
}
