package com.braredor.ui.main.home

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.dialog7.DialogAction
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.datepicker.MaterialDatePicker
import com.braredor.R
import com.braredor.kmm.feature.home.sybebex.HomeBSItemAdapter
import com.braredor.kmm.feature.home.sybebex.HomeItem
import com.braredor.start.OnScreen
import com.braredor.start.ProgramHost
import com.braredor.start.ProgramTest
import com.braredor.start.TestSession
import com.braredor.ui.details.OfferFixture
import com.braredor.ui.filter.FilterFragment
import com.braredor.ui.main.home.babysitter.HomeBabysitterFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import res.ViewIds

/** The babysitter's home tab: the feed of open offers and what its swipes and badges open. */
@RunWith(RobolectricTestRunner::class)
class HomeBabysitterTest : ProgramTest() {
    /** Another parent posts two offers through the backend; then a babysitter signs in and the launcher opens her home. */
    private fun homeWithOffers(): Triple<FragmentActivity, List<Int>, Int> {
        val fixture = OfferFixture(backend)
        val parent = fixture.session(firstName = "Carla")
        val offers = listOf(fixture.postSybebex(parent, 48), fixture.postSybebex(parent, 72))
        val babysitter = TestSession.signIn(parent = false, firstName = "Bella")
        shadowOf(Looper.getMainLooper()).idle()
        return Triple(ProgramHost.start() as FragmentActivity, offers, babysitter)
    }

    private fun FragmentActivity.content() = findViewById<android.view.ViewGroup>(android.R.id.content)

    /** The offers that the home's list holds, in its order. */
    private fun FragmentActivity.feed() = home().requireView().findViewById<RecyclerView>(ViewIds.recyclerView)!!
        .let { (it.adapter as HomeBSItemAdapter).currentList.filterIsInstance<HomeItem.BelviNex>().map { item -> item.sybebexId } }

    private fun FragmentActivity.home() = supportFragmentManager.fragments.filterIsInstance<HomeBabysitterFragment>().single()

    /**
     * The day-by-day feed shows the parent's open offers; the locked, seen-by,
     * favorite-has-viewed and badge explanation dialogs open from their roads; the hide and decline dialogs
     * of a swiped offer: each confirmation reaches its own backend action.
     */
    @Test
    fun feedAndItsDialogs() {
        val (home, offers, babysitter) = homeWithOffers()
        // an offer that runs past midnight shows on both of its days
        SybebexTestData.waitUntil("offers in the feed") { home.feed().distinct() == offers }
        // the offers' rows show under the adjust-the-filters row and the cards row
        OnScreen.waitFor { OnScreen.shows(home.getString(R.string.type_punctual)) }
        // their kind's chip shows readable words on its colour (4.5 to 1, the least for text)
        val kind = home.home().requireView().findViewById<RecyclerView>(ViewIds.recyclerView)!!.findViewById<Chip>(R.id.category_chip)
        check(ColorUtils.calculateContrast(kind.currentTextColor, kind.chipBackgroundColor!!.getColorForState(kind.drawableState, 0)) >= 4.5)

        home.home().coordinator.handleAction(home, home.content(), DialogAction.LockedDialog(offers[0]))
        check(home.getString(R.string.sybebex_locked_title) in SybebexTestData.dialog(home, "sybebex_locked"))
        home.home().coordinator.handleAction(home, home.content(), DialogAction.TagHiddenBSDialog)
        SybebexTestData.dialog(home, "tag_hidden_bs")
        home.home().coordinator.handleAction(home, home.content(), DialogAction.TutoringBsDialogTag)
        check(home.getString(R.string.tag_tutoring_bs_subtitle) in SybebexTestData.dialog(home, "tag_tutoring"))
        home.home().coordinator.handleAction(home, home.content(), DialogAction.TagPunctualBSDialog)
        SybebexTestData.dialog(home, "tag_punctual")
        home.home().coordinator.handleAction(home, home.content(), DialogAction.SeenByDialog)
        SybebexTestData.dialog(home, "seen_by")
        home.home().coordinator.handleAction(home, home.content(), DialogAction.FavoriteHasViewedDialog2(true))
        SybebexTestData.dialog(home, "favorite_has_viewed")

        home.home().coordinator.handleAction(home, home.content(), DialogAction.HideDialog(offers[0]))
        SybebexTestData.dialog(home, "sybebex_hide")
        SybebexTestData.click(home.getString(R.string.sybebex_hide_confirm))
        SybebexTestData.waitUntil("hidden") { babysitter in backend.store.sybebexes[offers[0]]!!.hiddenFor }

        home.home().coordinator.handleAction(home, home.content(), DialogAction.DeclineDialog(offers[1]))
        SybebexTestData.dialog(home, "sybebex_decline")
        SybebexTestData.click(home.getString(R.string.sybebex_decline_confirm))
        SybebexTestData.waitUntil("declined") {
            backend.store.intents.values.any { it.sybebexId == offers[1] && it.babysitterId == babysitter && it.declined }
        }
    }

    /** A touch on an offer's row (its title), where it is drawn, opens its details; the row's tap target is the whole row. */
    @Test
    fun rowOpensItsDetails() {
        val (home) = homeWithOffers()
        OnScreen.waitFor { OnScreen.shows(home.getString(R.string.type_punctual)) }
        val target = home.home().requireView().findViewById<RecyclerView>(ViewIds.recyclerView)!!.findViewById<android.view.View>(itemres.ViewIds.clickTarget)
        check(target.height == (target.parent as android.view.View).height) { "the row's tap target is a band" }
        val row = (target.parent as android.view.View).findViewById<android.view.View>(itemres.ViewIds.titleText)
        OnScreen.reveal(row)
        OnScreen.touch(row)
        OnScreen.waitFor { shadowOf(home.application).peekNextStartedActivity() != null }
        check(shadowOf(home.application).nextStartedActivity.component!!.className == com.braredor.ui.details.DetailsSybebexActivity::class.java.name)
    }

    /** In a time zone behind UTC, the date button's picker hands back the day confirmed on it: opened again, it shows that day. */
    @Test
    fun datePickerKeepsTheConfirmedDayBehindUtc() {
        val zone = java.util.TimeZone.getDefault()
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("America/New_York"))
        try {
            val (home) = homeWithOffers()
            fun confirmPicker(): Long? {
                home.findViewById<android.view.View>(resources.ViewIds.fabButton).performClick()
                shadowOf(Looper.getMainLooper()).idle()
                @Suppress("UNCHECKED_CAST")
                val picker = home.home().childFragmentManager.findFragmentByTag("tag_calendar") as MaterialDatePicker<Long>
                picker.requireView().findViewById<android.view.View>(com.google.android.material.R.id.confirm_button).performClick()
                shadowOf(Looper.getMainLooper()).idle()
                return picker.selection
            }
            val day = confirmPicker()
            check(confirmPicker() == day) { "the picker moved off the confirmed day" }
        } finally {
            java.util.TimeZone.setDefault(zone)
        }
    }

    /**
     * The feed's "adjust the filters" row opens the filter sheet; a filter saved there (holidays off)
     * reloads the open home, which then leaves out the holiday offer.
     */
    @Test
    fun adjustRowOpensTheFiltersAndASavedFilterReloadsTheFeed() {
        val (home, offers) = homeWithOffers()
        // the second offer is a holiday one (kind 3 in the backend)
        synchronized(backend.store) { backend.store.sybebexes.getValue(offers[1]).categoryId = 3 }
        SybebexTestData.waitUntil("offers in the feed") { home.feed().distinct() == offers }
        OnScreen.waitFor { OnScreen.shows(home.getString(R.string.adjust_text)) }
        OnScreen.touch(home.getString(R.string.adjust_text))
        OnScreen.waitFor { home.supportFragmentManager.fragments.any { it is FilterFragment && it.view != null } }
        val sheet = home.supportFragmentManager.fragments.first { it is FilterFragment }.requireView()
        OnScreen.touch(sheet.findViewById(filterres.R.id.li_longTime))
        OnScreen.touch(sheet.findViewById(filterres.R.id.button))
        SybebexTestData.waitUntil("the holiday offer left out") { home.feed().distinct() == offers.take(1) }
    }
}
