/*
 * Binds an action row, made of a title, an action button and a progress bar, to ActionItemData and
 * exposes their clicks as shared flows. CommunityActionViewImpl finds the child views by id and
 * delegates both operations to a private helper object. render copies visibility, text and enabled
 * state onto the views, then stores the data, which the next render reads to decide whether to
 * animate.
 */
package community.action

import actionitem.ActionItemData
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.braredor.kmm.ui.isVisible
import com.braredor.util.behavior.clicks
import communityui.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.shareIn

internal interface CommunityActionView {
    /**
     * Holds the last rendered data and stays null until the first non-null render, so that render
     * skips the transition.
     */
    var data: ActionItemData?
    val container: ViewGroup
    val titleView: TextView
    val actionView: TextView
    val progressBar: ProgressBar

    fun createEventFlows(coroutineScope: CoroutineScope): CommunityActionReversibleEventUI
    fun render(newDataUI: ActionItemData?)

    private object CommunityActionViewHelper {

        fun renderState(view: CommunityActionView, newDataUI: ActionItemData?) {
            // A null argument leaves every view and the stored data unchanged.
            newDataUI?.let { data ->
                if (view.data != null) {
                    // Layout changes animate only after an earlier render, so the first bind
                    // appears without a transition.
                    TransitionManager.beginDelayedTransition(view.container)
                }
                view.container.visibility = if (data.layoutDisplay.isVisible()) View.VISIBLE else View.GONE
                // Progress, title and action views hide with INVISIBLE and keep their space, while
                // only the container collapses with GONE.
                view.progressBar.visibility = if (data.progressDisplay.isVisible()) View.VISIBLE else View.INVISIBLE
                view.titleView.visibility = if (data.addTextDisplay.isVisible()) View.VISIBLE else View.INVISIBLE
                view.titleView.text = data.addText
                view.titleView.isEnabled = data.isAddTextEnabled

                view.actionView.visibility = if (data.removeTextDisplay.isVisible()) View.VISIBLE else View.INVISIBLE
                view.actionView.text = data.removeText
                view.actionView.isEnabled = data.isRemoveTextEnabled
                // Stored last, so the next render can tell that this one happened.
                view.data = data
            }
        }

        fun createEventFlows(
            view: CommunityActionView,
            coroutineScope: CoroutineScope,
        ): CommunityActionReversibleEventUI {
            val eventsManager = coroutineScope
            // Title clicks feed the add flow and action-button clicks feed the remove flow.
            // Eagerly starts collecting in the given scope at once, and with shareIn's default
            // replay of zero, clicks made before a subscriber arrives are not delivered.
            val addEventUI = view.titleView.clicks()
                .flowOn(Dispatchers.Default)
                .shareIn(eventsManager, SharingStarted.Eagerly)

            val removeEventUI = view.actionView.clicks()
                .flowOn(Dispatchers.Default)
                .shareIn(eventsManager, SharingStarted.Eagerly)
            return CommunityActionReversibleEventUI(addEventUI, removeEventUI)
        }
    }

    /**
     * The passed ViewGroup is both the container and the parent searched for the three child ids.
     */
    class CommunityActionViewImpl(
        view: ViewGroup
    ) : CommunityActionView {
        override val container: ViewGroup = view
        override val titleView: TextView = view.findViewById(R.id.action_title)
        override val actionView: TextView = view.findViewById(R.id.action_button)
        override val progressBar: ProgressBar = view.findViewById(R.id.action_progress)

        override var data: ActionItemData? = null

        override fun createEventFlows(coroutineScope: CoroutineScope): CommunityActionReversibleEventUI {
            return CommunityActionViewHelper.createEventFlows(this, coroutineScope)
        }

        override fun render(newDataUI: ActionItemData?) {
            CommunityActionViewHelper.renderState(this, newDataUI)
        }
    }
}
