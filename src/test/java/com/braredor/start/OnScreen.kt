package com.braredor.start

import android.app.Activity
import android.content.Intent
import android.graphics.Point
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import java.time.Duration
import android.view.View
import android.view.ViewGroup
import android.view.inspector.WindowInspector
import android.widget.TextView
import androidx.appcompat.view.menu.ActionMenuItemView
import androidx.appcompat.widget.ActionMenuView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.dialog7.DialogAction
import app.intent.RouteNavigator
import org.junit.After
import org.junit.Before
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub

/**
 * A test of the program against the backend stand-in: starts it (for the place search's maps client
 * too), keeps the background errors, stops both after.
 */
abstract class ProgramTest {
    protected val backend = BackendStub.start().also { System.setProperty("braredor.maps.url", it.url + "/") }

    @Before
    fun catchBackgroundErrors() = OnScreen.catchBackgroundErrors()

    @Before
    fun restartComposeDispatcher() = ProgramHost.restartComposeDispatcher()

    @After
    fun stop() {
        backend.stop()
        ProgramHost.stop()
    }
}

/**
 * What the user sees and does across every window of the process (activities and the dialogs over
 * them): the texts of views and Compose nodes, a tap on what shows a text, typing into a field.
 */
object OnScreen {
    private val backgroundErrors = java.util.Collections.synchronizedList(mutableListOf<Throwable>())

    /**
     * Keeps the exceptions that the app's background threads throw from now on, so that [waitFor] fails with
     * the first one (the crash reporter's handler, with no platform handler behind it, would end the test's JVM).
     */
    fun catchBackgroundErrors() {
        backgroundErrors.clear()
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            System.err.println("Uncaught in $thread")
            error.printStackTrace()
            backgroundErrors += error
        }
    }

    /** Opens the app's deep link braredor://app/[link] from the launcher's deep-link activity. */
    fun link(link: String) = ProgramHost.start(intent = Intent(Intent.ACTION_VIEW, Uri.parse("braredor://app/$link")))

    /** Takes [action] down the program's road (its RouteNavigator) from [activity]. */
    fun road(activity: Activity, action: DialogAction) =
        GlobalContext.get().get<RouteNavigator>().navigateRoute(activity as FragmentActivity, null, action)

    /** Starts the activity that the screen asked for last, as Android would. */
    fun next(): Activity = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.let { ProgramHost.start(it.component!!.className, it) }

    /** Waits for the dialog under [tag] to show and gives its window. */
    fun dialog(activity: Activity, tag: String): View {
        val manager = (activity as FragmentActivity).supportFragmentManager
        waitFor { (manager.findFragmentByTag(tag) as? DialogFragment)?.dialog?.isShowing == true }
        return (manager.findFragmentByTag(tag) as DialogFragment).dialog!!.window!!.decorView
    }

    private fun windows(): List<View> = WindowInspector.getGlobalWindowViews().filter { it.isShown }

    /**
     * Lets the main looper and the app's background work run until [done] holds (at most [millis]), laying out
     * the Compose content of every window as the device's next frame would: Robolectric draws no frames, and
     * Compose measures what changed after the first layout in its draw pass.
     */
    fun waitFor(millis: Long = 20000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            windows().flatMap(::views).filterIsInstance<ViewRootForTest>().forEach { it.measureAndLayoutForTest() }
            backgroundErrors.firstOrNull()?.let { throw AssertionError("the app's background work failed", it) }
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out; the screen shows ${texts()}" }
            Thread.sleep(25)
        }
    }

    /** Lets [millis] of the app's time pass (animations, delays). */
    fun pass(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** The texts of every window, or of [root] alone. */
    fun texts(root: View? = null): List<String> = (root?.let(::listOf) ?: windows()).flatMap { window ->
        views(window).filter { it.isShown }.flatMap { view ->
            val own = (view as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }?.let(::listOf).orEmpty()
            own + ((view as? ViewRootForTest)?.let { root -> nodesOf(root).flatMap { node ->
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                    listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)
            } }.orEmpty())
        }
    }.filter { it.isNotBlank() }

    fun shows(text: String) = texts().any { it.contains(text) }

    /**
     * Taps the view or Compose node that shows [text] (or the clickable that holds it), or with [after]
     * the [after]-th clickable node after it (a row's action beside its name); in the top window that
     * shows it, or in [root] alone.
     */
    fun tap(text: String, after: Int = 0, root: View? = null) {
        check((root?.let(::listOf) ?: windows().reversed()).any { tapIn(it, text, after) }) { "nothing shows \"$text\"; the screen shows ${texts()}" }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the [fromEnd]-th last button (a clickable Compose node that is no text field) under [root]. */
    fun tapButton(root: View, fromEnd: Int = 0) {
        val buttons = nodes(root).filter {
            it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsActions.SetText) == null
        }
        check(buttons.size > fromEnd) { "no such button; the screen shows ${texts(root)}" }
        buttons[buttons.size - 1 - fromEnd].config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Types [text] into the first (or [last]) text field of the top window that has one. */
    fun type(text: String, last: Boolean = false) {
        for (window in windows().reversed()) {
            val fields = nodes(window).filter { it.config.getOrNull(SemanticsActions.SetText) != null }
            val field = if (last) fields.lastOrNull() else fields.firstOrNull()
            if (field != null) {
                field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
                shadowOf(Looper.getMainLooper()).idle()
                return
            }
            val edit = views(window).filterIsInstance<android.widget.EditText>().firstOrNull { it.isShown }
            if (edit != null) {
                edit.setText(text)
                shadowOf(Looper.getMainLooper()).idle()
                return
            }
        }
        error("no text field; the screen shows ${texts()}")
    }

    /** Touches [field] where it is drawn, which focuses it as a finger does, and types [text] into it a key at a time through its input connection, as the keyboard does. */
    fun typeIn(field: android.widget.EditText, text: String) {
        reveal(field)
        touch(field)
        check(field.isFocused) { "the touch leaves $field without focus" }
        field.onCreateInputConnection(android.view.inputmethod.EditorInfo())!!.let { input -> text.forEach { input.commitText(it.toString(), 1) } }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Types [text] into the shown text field labelled [label] (its hint), once it shows. */
    fun typeIn(label: String, text: String) {
        var field: android.widget.EditText? = null
        waitFor {
            field = windows().reversed().firstNotNullOfOrNull { window ->
                views(window).firstOrNull { it is android.widget.EditText && it.isShown && it.hint?.toString() == label } as android.widget.EditText?
            }
            field != null
        }
        typeIn(field!!, text)
    }

    /** Types a card into the card form of a settle [page] as a user does: the name into its field, then the card into Stripe's widget's labelled fields. */
    fun typeCard(page: View, name: String, number: String, expiry: String, cvc: String) {
        typeIn(page.findViewById<android.widget.EditText>(com.braredor.R.id.card_name_input), name)
        mapOf("Card number" to number, "Expiration date" to expiry, "CVC" to cvc).forEach { (label, text) -> typeIn(label, text) }
    }

    /**
     * Touches [view] at ([x], [y]) of it (its middle unless given) through its window, as a finger does: only a
     * point that shows on the screen can be touched, and the touch reaches whatever shows there.
     */
    fun touch(view: View, x: Float = view.width / 2f, y: Float = view.height / 2f) {
        val at = IntArray(2).also(view::getLocationInWindow)
        val shown = Rect()
        val point = Point(at[0] + x.toInt(), at[1] + y.toInt())
        check(view.isShown && view.getGlobalVisibleRect(shown) && shown.contains(point.x, point.y) &&
            Rect(0, 0, view.rootView.width, view.rootView.height).contains(point.x, point.y)) { "no finger reaches $view at $point" }
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, it, at[0] + x, at[1] + y, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Touches the middle of the view that shows [text] in the top window that shows it, as a finger does. */
    fun touch(text: String) = (windows().reversed().firstNotNullOfOrNull { window ->
        views(window).firstOrNull { it is TextView && it.isShown && it.text?.toString()?.contains(text) == true }
    } ?: error("nothing shows \"$text\"; the screen shows ${texts()}")).let { reveal(it); touch(it) }

    /** Touches the item [id] where it stands in [activity]'s toolbar (a form's next or save), once it shows there with a size. */
    fun touchToolbarItem(activity: Activity, id: Int) {
        var item: View? = null
        waitFor {
            item = views(activity.window.decorView).firstOrNull { it is ActionMenuItemView && it.itemData.itemId == id && it.isShown && it.width > 0 && it.height > 0 }
            item != null
        }
        touch(item!!)
    }

    /** What [activity]'s toolbar shows of its menu, in order: each item's word, or null for the overflow button. */
    fun toolbarItems(activity: Activity): List<String?> = views(activity.window.decorView).filterIsInstance<ActionMenuView>()
        .flatMap { bar -> (0 until bar.childCount).map { (bar.getChildAt(it) as? TextView)?.text?.toString() } }

    /** Scrolls the list (or page) that holds [view] and can scroll as a finger would, until the whole view stands in its shown part (its middle in the middle). */
    fun reveal(view: View) {
        val list = generateSequence(view.parent) { it.parent }.filterIsInstance<View>()
            .firstOrNull { it.canScrollVertically(1) || it.canScrollVertically(-1) } ?: return
        repeat(5) {
            val shown = Rect().also { list.getGlobalVisibleRect(it) }
            // a view that shows nowhere has no visible rect (the one given is left half-made)
            val at = Rect()
            if (view.getGlobalVisibleRect(at) && at.height() == view.height && at.top >= shown.top && at.bottom <= shown.bottom) return
            val top = IntArray(2).also(view::getLocationInWindow)[1]
            list.scrollBy(0, top + view.height / 2 - shown.centerY())
            pass(100)
        }
    }

    /**
     * Touches the view [id] in a row of [list] once it stands whole in the list's shown part, scrolling as a finger would; the row
     * is looked up anew each try (not the first view with that id in the window), as a list that changes binds an item to a new row.
     */
    fun touchIn(list: androidx.recyclerview.widget.RecyclerView, id: Int) {
        var view: View? = null
        waitFor {
            view = (0 until (list.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { list.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<View>(id)?.takeIf { v -> v.isShown && v.height > 0 } }
            view?.let(::reveal) ?: list.scrollBy(0, 100)
            view?.let { it.isAttachedToWindow && Rect().let { shown -> it.getGlobalVisibleRect(shown) && shown.height() == it.height } } == true
        }
        touch(view!!)
    }

    /**
     * Waits until each pager that holds [view] has brought in the page with it, and gives [view]: a pager's smooth scroll only
     * moves in computeScroll, which the frames that Robolectric doesn't draw would call.
     */
    fun pagedIn(view: View): View = view.also {
        val pages = generateSequence(view) { it.parent as? View }.zipWithNext().filter { it.second is androidx.viewpager.widget.ViewPager }.toList()
        waitFor { view.isLaidOut && pages.onEach { it.second.computeScroll() }.all { (page, pager) -> page.left - pager.scrollX == pager.paddingLeft } }
    }

    /** The tallest band of [row] that none of its shown views fills (a view kept INVISIBLE still takes its room); its tap target aside. */
    fun blankBand(row: View): Int {
        val origin = IntArray(2).also(row::getLocationInWindow)[1]
        var reached = 0
        var band = 0
        views(row).filter { it !is ViewGroup && it.isShown && it.height > 0 && it.id != itemres.ViewIds.clickTarget }
            .map { IntArray(2).also(it::getLocationInWindow)[1] - origin to it.height }.sortedBy { it.first }
            .forEach { (top, height) -> band = maxOf(band, top - reached); reached = maxOf(reached, top + height) }
        return maxOf(band, row.height - reached)
    }

    /** Draws a stroke with the finger across the middle of [view], as on a signature pad. */
    fun draw(view: View) {
        val start = SystemClock.uptimeMillis()
        val y = view.height / 2f
        fun touch(action: Int, step: Int) = view.dispatchTouchEvent(
            MotionEvent.obtain(start, start + 16L * step, action, view.width * (0.4f + step * 0.02f), y + step * 4, 0)
        )
        touch(MotionEvent.ACTION_DOWN, 0)
        (1..10).forEach { touch(MotionEvent.ACTION_MOVE, it) }
        touch(MotionEvent.ACTION_UP, 10)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** [view] and every view under it. */
    fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /** The Compose nodes under [root] (a window's decor view), in reading order. */
    fun nodes(root: View): List<SemanticsNode> = views(root).filterIsInstance<ViewRootForTest>().flatMap(::nodesOf)

    private fun nodesOf(root: ViewRootForTest): List<SemanticsNode> {
        val found = mutableListOf<SemanticsNode>()
        fun visit(node: SemanticsNode) {
            found += node
            node.children.forEach(::visit)
        }
        visit(root.semanticsOwner.unmergedRootSemanticsNode)
        return found
    }

    private fun tapIn(root: View, text: String, after: Int): Boolean {
        val all = nodes(root)
        val index = all.indexOfFirst { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text.contains(text) } == true }
        if (index >= 0) {
            val clickable = if (after > 0) all.drop(index + 1).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }.getOrNull(after - 1)
                else generateSequence(all[index]) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null }
            if (clickable != null) return clickable.config[SemanticsActions.OnClick].action!!.invoke()
        }
        val view = views(root).firstOrNull { it is TextView && it.isShown && it.text?.toString()?.contains(text) == true } ?: return false
        val target = generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable } ?: view
        return target.performClick()
    }
}
