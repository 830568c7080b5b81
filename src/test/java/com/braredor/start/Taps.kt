package com.braredor.start

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.Shadows.shadowOf

/** The user's taps and typing on a Compose screen, found by the texts that the screen shows. */
object Taps {
    /** The Compose nodes of [root] (an activity's or dialog's window), in reading order. */
    fun nodes(root: View): List<SemanticsNode> {
        val found = mutableListOf<SemanticsNode>()
        fun visitNode(node: SemanticsNode) {
            found += node
            node.children.forEach(::visitNode)
        }
        fun visit(view: View) {
            if (view is ViewRootForTest) visitNode(view.semanticsOwner.unmergedRootSemanticsNode)
            if (view is ViewGroup) for (i in 0 until view.childCount) visit(view.getChildAt(i))
        }
        visit(root)
        return found
    }

    private fun SemanticsNode.shows(text: String) =
        config.getOrNull(SemanticsProperties.Text)?.any { it.text.contains(text) } == true ||
            config.getOrNull(SemanticsProperties.ContentDescription)?.any { it.contains(text) } == true

    /** Taps the first clickable node that shows [text], or that holds it, or (with [after]) the [after]-th one after it. */
    fun click(activity: Activity, text: String, after: Int = 0, root: View = activity.window.decorView) {
        val all = nodes(root)
        val index = all.indexOfFirst { it.shows(text) }
        check(index >= 0) { "no '$text' on the screen" }
        val target = if (after > 0) {
            all.drop(index + 1).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }[after - 1]
        } else {
            generateSequence(all[index]) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        }
        target.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Types [text] into the first text field of the screen. */
    fun type(activity: Activity, text: String) {
        val field = nodes(activity.window.decorView).first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        shadowOf(Looper.getMainLooper()).idle()
    }
}
