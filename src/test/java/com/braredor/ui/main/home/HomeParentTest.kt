package com.braredor.ui.main.home

import android.os.Looper
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.res3.ResourceIds
import app.ui.roaddelete.RoadDeleteDialogFactory
import com.braredor.kmm.feature.home.flows.HomePaItem2
import com.braredor.start.OnScreen
import com.braredor.start.ProgramHost
import com.braredor.start.ProgramTest
import com.braredor.start.TestSession
import com.braredor.ui.main.home.parent.HomeParentFragment
import homelist.ViewIds
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The parent's home tab: her offers' cards and the action menu each card opens. */
@RunWith(RobolectricTestRunner::class)
class HomeParentTest : ProgramTest() {
    private fun homeWithOffer(): Pair<FragmentActivity, Int> {
        TestSession.signIn(parent = true)
        val offer = SybebexTestData.post(backend, SybebexTestData.address(backend))
        shadowOf(Looper.getMainLooper()).idle()
        return ProgramHost.start() as FragmentActivity to offer
    }

    private fun FragmentActivity.home() = supportFragmentManager.fragments.filterIsInstance<HomeParentFragment>().single()

    /** The items of the home's list. */
    private fun FragmentActivity.cards(): List<HomePaItem2> =
        (home().requireView().findViewById<RecyclerView>(ViewIds.recyclerView)!!.adapter as ListAdapter<*, *>).currentList.filterIsInstance<HomePaItem2>()

    private fun android.view.View.buttons(): List<android.widget.Button> =
        (this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).buttons() } } ?: listOfNotNull(this as? android.widget.Button)

    /** A parent without a credit card finds the add-card prompt among her home's cards; its close mark dismisses it. */
    @Test
    fun homeCardsPromptTheCreditCard() {
        TestSession.signIn(parent = true)
        val home = ProgramHost.start() as FragmentActivity
        SybebexTestData.waitUntil("the add-card home card") { home.cards().any { it is HomePaItem2.CardItem } }
        // the intro card above it shows its words and no blank button (the shared row's road buttons are the details page's)
        val list = home.home().requireView().findViewById<RecyclerView>(ViewIds.recyclerView)!!
        var intro: android.view.View? = null
        OnScreen.waitFor { intro = list.findViewHolderForAdapterPosition(home.cards().indexOfFirst { it is HomePaItem2.IntroItem })?.itemView; intro != null }
        check(home.getString(ResourceIds.introButton) in OnScreen.texts(intro) && intro!!.buttons().none { it.isShown && it.text.isBlank() })
        OnScreen.touchIn(list, res.ViewIds.cardAction)
        OnScreen.waitFor { synchronized(backend.store) { backend.store.homeCards.all { it.dismissed } } && home.cards().none { it is HomePaItem2.CardItem } }
    }

    /** A tap on the offer's card (its date) opens its details; the card's tap target is the whole card, and it holds no blank band. */
    @Test
    fun cardOpensItsDetails() {
        val (home, offer) = homeWithOffer()
        val list = home.home().requireView().findViewById<RecyclerView>(ViewIds.recyclerView)!!
        var card: android.view.View? = null
        OnScreen.waitFor { card = list.findViewHolderForAdapterPosition(home.cards().indexOfFirst { it is HomePaItem2.BelviNex })?.itemView; card != null }
        check(card!!.findViewById<android.view.View>(itemres.ViewIds.clickTarget).height == card!!.height) { "the card's tap target is a band" }
        // no blank band: the request's views stand in their container, and the detail and settle lines that nothing fills take no room
        val lines = listOf(ids.ViewIds.detailSummary, ids.ViewIds.detailText, ids.ViewIds.infoAction, ids.ViewIds.infoSubtitle).map { card!!.findViewById<android.widget.TextView>(it) }
        check(OnScreen.blankBand(card!!) == 0 && lines.none { it.isShown && it.text.isEmpty() }) { "the card's blank: ${OnScreen.blankBand(card!!)} px, ${lines.map { it.height }}" }
        card!!.findViewById<android.view.View>(itemres.ViewIds.titleText).let { OnScreen.reveal(it); OnScreen.touch(it) }
        SybebexTestData.waitUntil("the details") { shadowOf(home.application).peekNextStartedActivity() != null }
        val details = shadowOf(home.application).nextStartedActivity
        check(details.component!!.className == com.braredor.ui.details.DetailsSybebexActivity::class.java.name)
        check(details.getBundleExtra("bundle")!!.getInt("extra_sybebex_id") == offer)
    }

    /** The offer's card, its action menu (edit, duplicate, delete), and a confirmed delete archives it. */
    @Test
    fun cardMenuDeletesTheOffer() {
        val (home, offer) = homeWithOffer()
        var card: HomePaItem2.BelviNex? = null
        SybebexTestData.waitUntil("the offer's card") {
            card = home.cards().filterIsInstance<HomePaItem2.BelviNex>().firstOrNull { it.sybebexId == offer }
            card != null
        }
        val menu = card!!.stateDataUI.editRoad
        check(menu.hasOptionEdit && menu.hasOptionDelete && menu.hasOptionDuplicate && !menu.hasOptionUnbook)
        // the card's cover opens its menu
        OnScreen.touchIn(home.home().requireView().findViewById(ViewIds.recyclerView)!!, coverlayout.ViewIds.coverImage)
        val menuTexts = SybebexTestData.dialog(home, "sybebex_actions")
        // the sheet's edit, duplicate and delete stay once it has read the offer's actions
        check(home.getString(ResourceIds.statusPunctual) in menuTexts && home.getString(ResourceIds.actionCancel) in menuTexts)
        OnScreen.tap(home.getString(ResourceIds.actionDuration))
        val confirm = GlobalContext.get().get<RoadDeleteDialogFactory>().getWording().confirmText
        SybebexTestData.dialog(home, "sybebex_action_delete")
        SybebexTestData.click(confirm)
        SybebexTestData.waitUntil("archived") { backend.store.sybebexes[offer]!!.archived }
    }
}
