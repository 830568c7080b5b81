package com.braredor.ui.main.home

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.address.AddressRepository
import app.sybebex.repository.SybebexRepository
import com.braredor.kmm.data.config.AddressConfigs
import com.braredor.kmm.data.config.SybebexRepositoryConfig
import kotlinx.datetime.LocalDateTime
import org.junit.Assert.fail
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub
import java.time.Duration
import com.braredor.start.TestSession
import com.braredor.start.OnScreen
import com.braredor.R
import com.braredor.ui.sybebex.startdate.PostSybebexStartDateFragment
import com.braredor.model.viewmodel.SybebexFormViewModel
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import java.time.temporal.ChronoUnit

/** The signed-in parent's offers, posted through the app's own repositories (address, then sybebex). */
object SybebexTestData {
    fun address(backend: BackendStub): Int {
        backend.addPlace("place-1", "Home", "1 rue de Paris, 75001 Paris", 48.86, 2.34)
        val addresses = GlobalContext.get().get<AddressRepository>()
        TestSession.call(addresses.postFlow) { addresses.postAddress(AddressConfigs.PostParams("place-1", true, "token")) }
        return backend.store.addresses.keys.max()
    }

    /** A punctual evening offer [daysAhead] days from now (a tutoring one with a [tag]); returns its id at the backend. */
    fun post(backend: BackendStub, addressId: Int, daysAhead: Int = 2, tag: app.account.SubjectType? = null): Int {
        val sybebexes = GlobalContext.get().get<SybebexRepository>()
        val day = java.time.LocalDate.now().plusDays(daysAhead.toLong())
        val start = LocalDateTime(day.year, day.monthValue, day.dayOfMonth, 19, 0)
        val end = LocalDateTime(day.year, day.monthValue, day.dayOfMonth, 23, 0)
        TestSession.call(sybebexes.postFlow) {
            sybebexes.postSybebex(
                SybebexRepositoryConfig.PostParams(start, end, 12, "per_hour", addressId, "Two kids", false, null, null, null,
                    null, tag?.id, tag?.label, SybebexRepositoryConfig.postConfigLazy)
            )
        }
        return backend.store.sybebexes.keys.max()
    }

    /**
     * Picks [day] on the start date page of [screen] as a finger does: the forward arrow until the calendar
     * shows [day]'s month (it shows [shown] first), then a tap on the day in the month's grid (Monday first, six rows);
     * waits until [form] holds that day.
     */
    fun pickOnCalendar(screen: FragmentActivity, form: SybebexFormViewModel, day: LocalDate, shown: YearMonth = YearMonth.now()) {
        val page = screen.supportFragmentManager.fragments.single { it is PostSybebexStartDateFragment }.requireView()
        // the pager brings the page in with the frames that the device draws (its scroll runs in their computeScroll)
        OnScreen.waitFor { (page.parent as View).computeScroll(); IntArray(2).also(page::getLocationInWindow)[0] == 0 }
        repeat(shown.until(YearMonth.from(day), ChronoUnit.MONTHS).toInt()) { OnScreen.touch(page.findViewById(R.id.forward_button)) }
        val grid = page.findViewById<View>(R.id.calendar_view)
        val cell = day.withDayOfMonth(1).dayOfWeek.value - 1 + day.dayOfMonth - 1
        OnScreen.touch(grid, (cell % 7 + 0.5f) * grid.width / 7, (cell / 7 + 0.5f) * grid.height / 6)
        OnScreen.waitFor { form.startDate.value?.toInstant()?.atZone(ZoneId.systemDefault())?.toLocalDate() == day }
    }

    /** Runs the main looper (and its delayed work) until [done] holds. */
    fun waitUntil(what: String, done: () -> Boolean) {
        repeat(100) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(20)
        }
        fail("never: $what")
    }

    /** Waits until the dialog fragment [tag] is shown and drawn; gives the texts of the windows above the activity. */
    fun dialog(activity: FragmentActivity, tag: String): List<String> {
        fun above() = windows().filter { it != activity.window.decorView }.flatMap { texts(it) }
        waitUntil("dialog $tag") {
            (activity.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dialog?.isShowing == true && above().isNotEmpty()
        }
        return above()
    }

    /** The texts of the Compose nodes and views under [root] (a Compose dialog opens a window of its own). */
    private fun texts(root: View): List<String> =
        nodes(root).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } } +
            views(root).filterIsInstance<TextView>().map { it.text.toString() }

    /** Clicks the Compose node that reads [label] (itself or its content), in the newest window that has one. */
    fun click(label: String) {
        fun reads(n: SemanticsNode): Boolean =
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } || n.children.any { reads(it) }
        val node = windows().reversed().flatMap { nodes(it) }.last { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && reads(n) }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Suppress("UNCHECKED_CAST")
    private fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        return (global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>).toList()
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun nodes(root: View): List<SemanticsNode> {
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        return views(root).filterIsInstance<ViewRootForTest>().flatMap { all(it.semanticsOwner.rootSemanticsNode) }
    }
}
