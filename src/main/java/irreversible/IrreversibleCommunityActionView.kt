package irreversible

import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.braredor.kmm.feature.community.action.item.irreversible.IrreversibleCommunityActionItem
import com.braredor.kmm.ui.isVisible
import com.braredor.util.behavior.clicks
import communityui.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.shareIn

/**
 * The section of the community actions dialog for an action that can't be undone (ask someone to
 * be a godparent): the add text, a progress while it is sent, then a "waiting" or "already" text.
 */
internal interface IrreversibleCommunityActionView {
    val container: ViewGroup
    val addView: TextView
    val progressBar: ProgressBar
    val waitView: TextView
    val alreadyView: TextView

    fun render(item: IrreversibleCommunityActionItem?)

    fun createEventFlows(coroutineScope: CoroutineScope): IrreversibleEventUI

    /** Taps on the add text. */
    data class IrreversibleEventUI(val addEventUI: Flow<Unit>)

    class IrreversibleCommunityActionViewImpl(view: ViewGroup) : IrreversibleCommunityActionView {
        override val container: ViewGroup = view
        override val addView: TextView = view.findViewById(R.id.action_title)
        override val progressBar: ProgressBar = view.findViewById(R.id.action_progress)
        override val waitView: TextView = view.findViewById(R.id.action_wait)
        override val alreadyView: TextView = view.findViewById(R.id.action_already)
        private var rendered = false

        override fun render(item: IrreversibleCommunityActionItem?) {
            // A null item keeps what was last shown.
            item ?: return
            if (rendered) {
                TransitionManager.beginDelayedTransition(container)
            }
            // The item's getters carry, in order: layout, add text, add text display, progress,
            // add enabled, wait text and display, already text and display.
            container.visibility = if (item.tertiaryIcon.isVisible()) View.VISIBLE else View.GONE
            addView.text = item.titleText
            addView.visibility = if (item.icon.isVisible()) View.VISIBLE else View.INVISIBLE
            addView.isEnabled = item.isIrreversible
            progressBar.visibility = if (item.title.isVisible()) View.VISIBLE else View.INVISIBLE
            waitView.text = item.message
            waitView.visibility = if (item.action.isVisible()) View.VISIBLE else View.GONE
            alreadyView.text = item.iconDescription
            alreadyView.visibility = if (item.secondaryIcon.isVisible()) View.VISIBLE else View.GONE
            rendered = true
        }

        override fun createEventFlows(coroutineScope: CoroutineScope): IrreversibleEventUI =
            IrreversibleEventUI(
                addView.clicks()
                    .flowOn(Dispatchers.Default)
                    .shareIn(coroutineScope, SharingStarted.Eagerly)
            )
    }
}
