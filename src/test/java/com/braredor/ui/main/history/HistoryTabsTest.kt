package com.braredor.ui.main.history

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.braredor.start.OnScreen
import com.braredor.start.ProgramTest
import com.braredor.start.TestSession
import com.braredor.ui.details.DetailsSybebexActivity
import com.braredor.ui.details.OfferFixture
import com.braredor.feature.payment.subscription.info.SubscriptionInfoActivity
import com.braredor.ui.main.history.babysitter.HistoryBabysitterFragment
import com.braredor.ui.main.history.parent.HistoryParentFragment
import com.braredor.ui.main.home.babysitter.HomeBabysitterFragment
import java.time.LocalDateTime
import java.time.ZoneOffset
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf

/** The history tabs of the parent and of the babysitter, from the history link. */
@RunWith(RobolectricTestRunner::class)
class HistoryTabsTest : ProgramTest() {
    private val offers = OfferFixture(backend)

    /** Two past offers of [parent]'s, at €12 (the one given) and €13, booked with Bea when [booked]. */
    private fun pastOffers(parent: String, booked: Boolean): Int {
        val both = listOf(1200, 1300).map { offers.postSybebex(parent, 1, it) }
        val bea = offers.session(firstName = "Bea", role = "babysitter")
        if (booked) both.forEach { offers.accept(parent, offers.apply(bea, it)) }
        backend.setNow(LocalDateTime.now(ZoneOffset.UTC).plusHours(6))
        return both[0]
    }

    /** The row that shows [price] (under [root]) opens [sybebex]'s details where it shows its date; its tap target is as large as the row (no blank band). */
    private fun rowOpensDetails(screen: Activity, sybebex: Int, price: String, root: View = screen.window.decorView) {
        val started = shadowOf(screen.application)
        while (started.nextStartedActivity != null) Unit
        fun target(view: View): View? = if (view.id == itemres.ViewIds.clickTarget && OnScreen.texts(view.parent as View).any { it.contains(price) }) view
            else (view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { target(group.getChildAt(it)) } }
        OnScreen.waitFor { target(root)?.let { it.height > 0 && it.isShown } == true }
        check(target(root)!!.height == (target(root)!!.parent as View).height) { "the row's tap target is a band" }
        OnScreen.pagedIn((target(root)!!.parent as View).findViewById(itemres.ViewIds.titleText)).let { OnScreen.reveal(it); OnScreen.touch(it) }
        OnScreen.waitFor { started.peekNextStartedActivity() != null }
        val details = started.nextStartedActivity
        check(details.component!!.className == DetailsSybebexActivity::class.java.name)
        check(details.getBundleExtra("bundle")!!.getInt("extra_sybebex_id") == sybebex)
    }

    private fun textView(root: View, text: String): View? = if (root is android.widget.TextView && root.isShown && text in root.text.toString()) root
        else (root as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { textView(group.getChildAt(it), text) } }

    /** Whether [view] shows whole in [list]: none of the views between them clips it. */
    private fun whole(view: View, list: View): Boolean {
        val rect = android.graphics.Rect(0, 0, view.width, view.height)
        var child = view
        while (child !== list) {
            val parent = child.parent as View
            rect.offset(child.left - parent.scrollX, child.top - parent.scrollY)
            if (!rect.intersect(0, 0, parent.width, parent.height)) return false
            child = parent
        }
        return rect.height() == view.height && view.height > 0
    }

    /** What [text] shows of its words: a line cut short shows up to its ellipsis. */
    private fun shown(text: android.widget.TextView): String = text.layout.let { layout ->
        (0 until layout.lineCount).joinToString("") {
            val end = if (layout.getEllipsisCount(it) > 0) layout.getLineStart(it) + layout.getEllipsisStart(it) else layout.getLineEnd(it)
            text.text.substring(layout.getLineStart(it), end)
        }
    }

    /** The row of [list] that holds [view]. */
    private fun row(view: View, list: View): View = generateSequence(view) { it.parent as View }.first { it.parent === list }

    /** The list that shows [text]. */
    private fun list(screen: Activity, text: String) =
        generateSequence(textView(screen.window.decorView, text)) { it.parent as? View }.first { it is RecyclerView } as RecyclerView

    /** Whether the row of [list] that shows [price] shows it and its date whole. */
    private fun rowWhole(list: View, price: String) =
        textView(list, price)?.let { whole(it, list) && whole(row(it, list).findViewById(itemres.ViewIds.titleText), list) } == true

    /** Checks that the row of [list] that shows [price] has no blank band. */
    private fun noBlankBand(list: View, price: String) =
        check(OnScreen.blankBand(row(textView(list, price)!!, list)) == 0) { "the row of $price ends in ${OnScreen.blankBand(row(textView(list, price)!!, list))} px of blank" }

    /** Scrolls [list] down, as a finger would, until the view that shows [text] shows whole; gives that view. */
    private fun scrollTo(list: RecyclerView, text: String): View {
        var view: View? = null
        OnScreen.waitFor {
            view = textView(list, text)
            (view?.let { whole(it, list) } == true).also { if (!it) list.scrollBy(0, 40) }
        }
        return view!!
    }

    /** Rebuilds the view of [screen]'s history fragment while the fragment stays, as a return from the back stack does. */
    private fun rebuildView(screen: FragmentActivity) {
        val history = screen.supportFragmentManager.fragments.first { it is HistoryParentFragment || it is HistoryBabysitterFragment }
        screen.supportFragmentManager.beginTransaction().detach(history).commitNow()
        screen.supportFragmentManager.beginTransaction().attach(history).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** On a phone's screen: both rows show their price and date as the list opens, and neither ends in a blank band. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun parentSeesHerPastBabysittings() {
        val sybebex = pastOffers(offers.session(TestSession.signIn(parent = true, firstName = "Emma")), booked = true)
        val screen = OnScreen.link("history")
        OnScreen.waitFor { OnScreen.shows("Bea") }
        OnScreen.waitFor { rowWhole(list(screen, "Bea"), "€12") && rowWhole(list(screen, "Bea"), "€13") }
        listOf("€12", "€13").forEach { noBlankBand(list(screen, "Bea"), it) }
        // Its pay row: the device's clock has not reached the start yet, and the parent has no card.
        OnScreen.tap("Payment text")
        OnScreen.dialog(screen, "cant_pay_add_credit_card")
        rowOpensDetails(screen, sybebex, "€12")
    }

    /** An offer that passed unbooked is in the parent's failed tab; on a phone, the second row's price and date show. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun parentSeesHerUnfilledOffers() {
        val sybebex = pastOffers(offers.session(TestSession.signIn(parent = true, firstName = "Emma")), booked = false)
        val screen = OnScreen.link("history")
        OnScreen.tap("History parent failed tab")
        OnScreen.waitFor { OnScreen.shows("Rue de Rivoli") }
        OnScreen.waitFor { rowWhole(list(screen, "Rue de Rivoli"), "€12") && rowWhole(list(screen, "Rue de Rivoli"), "€13") }
        rowOpensDetails(screen, sybebex, "€12")
    }

    /** With no unfilled offer, the failed tab's empty card shows its button with the button's own label, also once the history's view is rebuilt. */
    @Test
    fun parentWithNoUnfilledOfferSeesTheEmptyCard() {
        TestSession.signIn(parent = true, firstName = "Emma")
        rebuildView(OnScreen.link("history") as FragmentActivity)
        OnScreen.tap("History parent failed tab")
        OnScreen.waitFor { OnScreen.shows("Empty history button") }
    }

    /** On a phone's screen: both applications show their price and date as the list opens, and neither ends in a blank band. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun babysitterSeesHerApplications() {
        val me = offers.session(TestSession.signIn(parent = false, firstName = "Bea"))
        val sybebex = offers.postSybebex(offers.session(firstName = "Carla"), 48, price = 1500)
        offers.apply(me, sybebex)
        offers.apply(me, offers.postSybebex(offers.session(firstName = "Dora"), 50, price = 1600))
        val screen = OnScreen.link("history")
        OnScreen.waitFor { OnScreen.shows("Section active") && OnScreen.shows("€15") }
        OnScreen.waitFor { rowWhole(list(screen, "€15"), "€15") && rowWhole(list(screen, "€15"), "€16") }
        listOf("€15", "€16").forEach { noBlankBand(list(screen, "€15"), it) }
        rowOpensDetails(screen, sybebex, "€15")
    }

    /**
     * The booked tab holds what is to come, the passed tab and no longer the active applications what has passed.
     * On a phone's screen, with text drawn as the device draws it: the tabs show their words whole and apart, and a row
     * shows none of the lines that its offer leaves empty or hides.
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun babysitterSeesHerBookedAndPassedBabysittings() {
        val userId = TestSession.signIn(parent = false, firstName = "Bea")
        backend.setSubscribed(userId, true)
        val me = offers.session(userId)
        val parent = offers.session(firstName = "Carla")
        synchronized(backend.store) { backend.store.users.getValue(backend.store.sessions.getValue(parent)).telephone = "0612345678" }
        val booked = offers.postSybebex(parent, 72, price = 1500)
        val passed = offers.postSybebex(parent, 1, price = 1700)
        offers.accept(parent, offers.apply(me, offers.postSybebex(parent, 96, price = 1600)))
        offers.accept(parent, offers.apply(me, booked))
        offers.accept(parent, offers.apply(me, passed))
        backend.setNow(LocalDateTime.now(ZoneOffset.UTC).plusHours(6))
        val screen = OnScreen.link("history")
        fun applications(): View? = screen.findViewById(com.braredor.FragmentIds.applicationsRoot)
        OnScreen.waitFor { applications()?.let { page -> OnScreen.texts(page).any { "€15" in it } } == true }
        check(OnScreen.texts(applications()!!).none { "€17" in it })
        // The tabs show their words whole, and apart.
        val tabs = screen.findViewById<com.google.android.material.tabs.TabLayout>(resources.ViewIds.tabsLayoutId)
        val titles = (0 until 3).map { tabs.getTabAt(it)!!.view.let { tab -> (0 until tab.childCount).map(tab::getChildAt).first { it is android.widget.TextView } as android.widget.TextView } }
        check(titles.map(::shown) == titles.map { it.text.toString() } && titles.map(::shown).distinct().size == 3) { titles.map(::shown) }
        // The booked rows (their calendar entries), then the passed one: the applications page is gone by then.
        OnScreen.tap("Booked")
        OnScreen.waitFor { OnScreen.shows("Calendar text") }
        val list = list(screen, "Calendar text")
        // The second row's price and date show as the list opens.
        OnScreen.waitFor { rowWhole(list, "€16") }
        // Its contact row (her own intent gives it the application) texts the parent: the list scrolls to it (its row is whole).
        OnScreen.touch(OnScreen.pagedIn(scrollTo(list, "Details drawer application text contact sitter in group")))
        OnScreen.waitFor { shadowOf(screen.application).nextStartedActivity?.data?.toString() == "smsto:0612345678" }
        rowOpensDetails(screen, booked, "€15", root = list)
        OnScreen.tap("Passed")
        OnScreen.waitFor { OnScreen.shows("€17") }
        // A punctual offer's passed row hides its day labels.
        val price = textView(screen.window.decorView, "€17")!!
        check(OnScreen.texts(row(price, generateSequence(price) { it.parent as View }.first { it is RecyclerView })).none { it == "Monday" })
        rowOpensDetails(screen, passed, "€17")
    }

    /** With no passed babysitting, the passed page's empty card takes the babysitter home, also once the history's view is rebuilt. */
    @Test
    fun babysitterWithNothingPassedGoesHome() {
        TestSession.signIn(parent = false, firstName = "Bea")
        val screen = OnScreen.link("history") as FragmentActivity
        rebuildView(screen)
        OnScreen.tap("Passed")
        val passed = screen.findViewById<View>(com.braredor.ViewResIds.historyRootLayout)
        OnScreen.waitFor { "Sybebex empty button" in OnScreen.texts(passed) }
        OnScreen.tap("Sybebex empty button", root = passed)
        OnScreen.waitFor { screen.supportFragmentManager.fragments.any { it is HomeBabysitterFragment && it.isVisible } }
    }

    /** With no application, the applications page's empty card opens the upgrade prompt. */
    @Test
    fun babysitterWithNoApplicationsIsOfferedTheUpgrade() {
        TestSession.signIn(parent = false, firstName = "Bea")
        val screen = OnScreen.link("history")
        fun applications(): View? = screen.findViewById(com.braredor.FragmentIds.applicationsRoot)
        OnScreen.waitFor { applications()?.let { "Empty button" in OnScreen.texts(it) } == true }
        OnScreen.tap("Empty button", root = applications())
        OnScreen.waitFor { shadowOf(screen.application).peekNextStartedActivity()?.component?.className == SubscriptionInfoActivity::class.java.name }
    }
}
