/*
 * Binds a ContentDataUI to three cards inside a RecyclerView item and merges their user events
 * into flows. bindContent ignores null input. When the new content differs from the stored one, it
 * starts a delayed AutoTransition on parent. It then passes each part of the content to its card
 * and keeps the content through storeContent, so the next call compares against it. createEventUI
 * gathers events from the first two cards only. DetailsContentViewHolder finds the views in the
 * item layout and holds the stored content.
 */
package app.details.content

import android.transition.AutoTransition
import android.transition.Transition
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.braredor.kmm.feature.details.application.content.ContentDataUI
import com.braredor.ui.card.carddynamic.ButtonEmptyStateView
import com.braredor.ui.card.carddynamic.CommonErrorEventUI as ButtonEmptyStateViewEventUI
import com.braredor.ui.card.carddynamic.ErrorStateView
import com.braredor.ui.card.carddynamic.ListStateView
import com.braredor.ui.card.carddynamic.CommonListEventUI as ListStateViewEventUI
import detailsres.ViewIds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.merge

interface DetailsContentView {
    val parent: ViewGroup
    val firstCard : ButtonEmptyStateView
    val secondCard : ListStateView
    val thirdCard : ErrorStateView
    val content : ContentDataUI?
    fun bindContent(content : ContentDataUI?) {
        // Null content leaves both the cards and the stored value unchanged.
        content ?: return
        // Animate the change, leaving out the refresh layouts, the list and the container
        if (content.differsFrom(this.content)) {
            val rootView: ViewGroup = parent
            val transition: Transition = AutoTransition() // inspect doc for other implementations
            // excludeChildren with true keeps the children of each named view out of this
            // transition's animation.
            transition.excludeChildren(firstCard.refreshLayout, true)
            transition.excludeChildren(secondCard.refreshLayout, true)
            transition.excludeChildren(secondCard.recyclerView, true)
            transition.excludeChildren(thirdCard.container, true)
            // This must run before the bind calls below so that their view changes are captured
            // and animated.
            TransitionManager.beginDelayedTransition(rootView, transition)
        }
        firstCard.bindUI(content.errorDataUI.infoDataUI)
        secondCard.bindUI(content.listDataUI.listDataUI)
        thirdCard.bindUI(content.loadDataUI.loadDataUI)

        // The content is stored after binding, so differsFrom in the next call compares against
        // what is now shown.
        storeContent(content)
    }
    fun storeContent(content : ContentDataUI)

    fun createEventUI(scope: CoroutineScope) : DetailsApplicationContentEventUI {
        val eventUI1 : ButtonEmptyStateViewEventUI = firstCard.createEventUI(scope)
        val eventUI2 : ListStateViewEventUI = secondCard.createEventUI(scope)

        // listOfNotNull drops a card whose refresh flow is null; merging an empty list gives a
        // flow that completes without emitting.
        val refreshEvent = listOfNotNull(
            eventUI1.refreshEventUI,
            eventUI2.refreshEventUI
        ).merge()
        // Only the first card reports errors; if it has none, the error flow is empty and
        // completes at once.
        val errorEvent  = eventUI1.errorEventUI ?: flowOf()
        return DetailsApplicationContentEventUI(
            refreshEventUI = refreshEvent,
            errorEventUI = errorEvent
        )
    }

    class DetailsContentViewHolder(view: View) : RecyclerView.ViewHolder(view), DetailsContentView {

        /**
         * The private setter means only storeContent changes this, which keeps bindContent's
         * comparison in step.
         */
        override var content: ContentDataUI? = null
            private set

        override val parent: ViewGroup = view.findViewById(ViewIds.detailsContentParent)
        override val firstCard: ButtonEmptyStateView = ButtonEmptyStateView.ButtonEmptyStateViewImpl(view);
        override val secondCard: ListStateView = ListStateView.ListStateViewImpl(view);
        override val thirdCard: ErrorStateView = ErrorStateView.ErrorStateViewImpl(view);

        override fun storeContent(content: ContentDataUI) {
            this.content = content
        }
    }

}
