/*
 * Binds user content data to three card views inside one view holder and collects their events.
 * The shared util holds the logic and reaches the cards and the last stored data through the
 * interface, so the view holder only delegates to it. A bind compares the new data with the stored
 * copy to decide whether to animate. It then renders each card and finally stores the new data for
 * the next comparison.
 */
package app.details.usercontent

import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.braredor.kmm.feature.details.user.content.DetailsUserContentDataUI
import com.braredor.ui.card.carddynamic.ButtonEmptyStateView
import com.braredor.ui.card.carddynamic.CommonErrorEventUI as CardButtonEmptyEventsUI
import com.braredor.ui.card.carddynamic.CommonListEventUI as CardListEventsUI
import com.braredor.ui.card.carddynamic.ErrorStateView
import com.braredor.ui.card.carddynamic.ListStateView
import details.ViewIds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.merge

interface DetailsUserContentHolder {
    val parent: ViewGroup
    val mediaCard: ButtonEmptyStateView
    val refreshCard: ListStateView
    val textCard: ErrorStateView
    /**
     * Last data passed to storeUserContent, used by the util as the base for change detection.
     */
    val userContent: DetailsUserContentDataUI?

    fun storeUserContent(data: DetailsUserContentDataUI?)
    fun bindUserContent(data: DetailsUserContentDataUI?)
    fun createEvents(scope: CoroutineScope): DetailsUserContentEventUI

    object DetailsUserContentHolderUtil {

        /**
         * Null data is ignored entirely, so nothing is rebound or stored and the previous content
         * stays on screen as the comparison base.
         */
        fun bindUserContent(holder: DetailsUserContentHolder, data: DetailsUserContentDataUI?) {
            if (data == null) return
            if (data.hasChangesFrom(holder.userContent)) {
                // Children of both refresh layouts, the list and the text container are excluded,
                // so their own internal updates are not animated by this parent transition.
                TransitionManager.beginDelayedTransition(
                    holder.parent,
                    AutoTransition().apply {
                        excludeChildren(holder.mediaCard.refreshLayout, true)
                        excludeChildren(holder.refreshCard.refreshLayout, true)
                        excludeChildren(holder.refreshCard.recyclerView, true)
                        excludeChildren(holder.textCard.container, true)
                    }
                )
            }
            holder.mediaCard.bindUI(data.errorDataUI.infoDataUI)
            holder.refreshCard.bindUI(data.listDataUI.listDataUI)
            holder.textCard.bindUI(data.loadDataUI.loadDataUI)

            // Stored only after the comparison above, so the next bind is measured against this
            // data rather than itself.
            holder.storeUserContent(data)
        }

        fun createEvents(
            holder: DetailsUserContentHolder,
            scope: CoroutineScope
        ): DetailsUserContentEventUI {
            val mediaEvents: CardButtonEmptyEventsUI = holder.mediaCard.createEventUI(scope)
            val refreshEvents: CardListEventsUI = holder.refreshCard.createEventUI(scope)
            // Refresh events from both cards are merged, and a card exposing none is skipped.
            // Error events come only from the media card, with an empty flow when it has none.
            return DetailsUserContentEventUI(
                refreshEventUI = listOfNotNull(
                    mediaEvents.refreshEventUI,
                    refreshEvents.refreshEventUI
                ).merge(),
                errorEventUI = mediaEvents.errorEventUI ?: flowOf()
            )
        }
    }

    class DetailsUserContentViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view), DetailsUserContentHolder {

        final override val parent: ViewGroup = view.findViewById(ViewIds.parent)
        final override val mediaCard: ButtonEmptyStateView =
            ButtonEmptyStateView.ButtonEmptyStateViewImpl(
                view
            )
        final override val refreshCard: ListStateView = ListStateView.ListStateViewImpl(view)
        final override val textCard: ErrorStateView = ErrorStateView.ErrorStateViewImpl(view)
        /**
         * Written only through storeUserContent, which keeps every update going through the bind
         * path.
         */
        final override var userContent: DetailsUserContentDataUI? = null
            private set

        final override fun storeUserContent(data: DetailsUserContentDataUI?) {
            userContent = data
        }

        final override fun bindUserContent(data: DetailsUserContentDataUI?) =
            DetailsUserContentHolderUtil.bindUserContent(this, data)

        final override fun createEvents(scope: CoroutineScope): DetailsUserContentEventUI =
            DetailsUserContentHolderUtil.createEvents(this, scope)
    }
}
