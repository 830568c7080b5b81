package com.braredor.start

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** Taps what a screen shows, as the user would: the view or Compose node that shows a text, through its click. */
object ScreenTaps {
    fun tap(root: View, text: String) {
        check(tapIn(root, text)) { "nothing clickable shows \"$text\"" }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the [index]-th of the [count] text-less clickable siblings (a row of stars, say) of the Compose screen. */
    fun tapInRow(root: View, count: Int, index: Int) {
        fun hasText(node: SemanticsNode): Boolean =
            node.config.getOrNull(SemanticsProperties.Text) != null || node.children.any(::hasText)
        fun find(node: SemanticsNode): List<SemanticsNode>? {
            val row = node.children.filter { it.config.getOrNull(SemanticsActions.OnClick) != null && !hasText(it) }
            if (row.size == count) return row
            return node.children.firstNotNullOfOrNull(::find)
        }
        val row = composeRoots(root).firstNotNullOf { find(it.semanticsOwner.unmergedRootSemanticsNode) }
        row[index].config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Types [text] into the [index]-th text field of the Compose screen under [root]. */
    fun type(root: View, index: Int, text: String) {
        val fields = mutableListOf<SemanticsNode>()
        fun visit(node: SemanticsNode) {
            if (node.config.getOrNull(SemanticsActions.SetText) != null) fields += node
            node.children.forEach(::visit)
        }
        composeRoots(root).forEach { visit(it.semanticsOwner.unmergedRootSemanticsNode) }
        fields[index].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Lets the main looper and the app's background work run until [done] holds (at most [millis]). */
    fun waitFor(millis: Long = 15000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    private fun tapIn(view: View, text: String): Boolean {
        if (view.visibility != View.VISIBLE) return false
        if (view is ViewRootForTest && tapNode(view.semanticsOwner.unmergedRootSemanticsNode, text, null)) return true
        if (view is TextView && view.text?.toString() == text) {
            var target: View? = view
            while (target != null && !target.isClickable) target = target.parent as? View
            return (target ?: view).performClick()
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) if (tapIn(view.getChildAt(i), text)) return true
        return false
    }

    private fun tapNode(node: SemanticsNode, text: String, clickable: SemanticsNode?): Boolean {
        val onClick = node.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null } ?: clickable
        val texts = node.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty()
        if (text in texts && onClick != null) {
            onClick.config[SemanticsActions.OnClick].action!!.invoke()
            return true
        }
        return node.children.any { tapNode(it, text, onClick) }
    }
}
