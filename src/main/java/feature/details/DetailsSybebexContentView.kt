/*
 * Holds the content view contract and a view holder that hands all of its behaviour to static
 * helper functions, which read and write the holder's `content` and `scrolled` fields. When the
 * holder is created, it posts a one-time move of the refresh spinners so they start below the
 * cover item. Binding animates layout changes only when the new UI differs from the stored one,
 * then binds the three sections and stores the UI for the next comparison. Event creation merges
 * the refresh flows of two sections into one flow and takes the error flow from the header.
 */
package feature.details

import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.braredor.feature.details.sybebex.item.BelviNexView
import com.braredor.kmm.feature.details.sybebex.content.SybebexContentUI
import com.braredor.ui.card.carddynamic.ButtonEmptyStateView
import com.braredor.ui.card.carddynamic.ErrorStateView
import com.braredor.ui.card.carddynamic.ListStateView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.merge

/**
 * Contract for details content UI.
 */
interface DetailsSybebexContentView {

    val refreshSection: ListStateView

    val headerSection: ButtonEmptyStateView

    val footerSection: ErrorStateView

    val parent: ViewGroup

    val coverViewHolder: BelviNexView.BelviNexViewHolder

    var content: SybebexContentUI?

    var scrolled: Boolean

    fun bindContent(ui: SybebexContentUI?)

    fun setupScrollAdjustment()

    fun createEventUI(coroutineScope: CoroutineScope): DetailsSybebexContentEventUI

    abstract class DetailsSybebexContentViewHelper {

        companion object {
            fun scheduleScrollAdjustment(view: DetailsSybebexContentView) {
                // Once the offsets have been applied, no further post is made. `post` delays the
                // adjustment to a later pass of the view's message queue instead of running it
                // inside the constructor. A null refresh layout skips the post, and then nothing
                // is scheduled.
                if (view.scrolled) return
                view.refreshSection.refreshLayout?.post { adjustRefreshOffsets(view) }
            }

            private fun adjustRefreshOffsets(view: DetailsSybebexContentView) {
                // If the cover is hidden, `scrolled` stays false, so a later
                // `setupScrollAdjustment` call can schedule the adjustment again.
                if (view.coverViewHolder.itemView.isVisible && view.scrolled.not()) {
                    listOf(
                        view.refreshSection.refreshLayout,
                        view.headerSection.refreshLayout
                    ).forEach { refreshLayout ->
                        refreshLayout ?: return@forEach
                        val offsetStart = view.coverViewHolder.itemView.height
                        // For example, a cover height of 300 and a current end offset of 128 give
                        // a start of 300 and an end of 300 + 64 = 364. Integer division rounds odd
                        // values down.
                        val offsetEnd =
                            offsetStart + (refreshLayout.progressViewEndOffset / 2)
                        refreshLayout.setProgressViewOffset(
                            false,
                            offsetStart,
                            offsetEnd
                        )
                    }
                    // This is set even when both layouts were null. Running the adjustment again
                    // would compound the shift: with the end offset now at 364, a second pass
                    // would give 300 + 182 = 482.
                    view.scrolled = true
                }
            }

            fun bindContent(view: DetailsSybebexContentView, ui: SybebexContentUI?) {
                // A null UI leaves the sections and the stored content unchanged.
                if (ui == null) return

                // The new UI is compared with the last bound one. The children of the two refresh
                // layouts, the list and the footer container are excluded, so only the outer
                // layout change is animated.
                if (ui.hasChanged(view.content)) {
                    TransitionManager.beginDelayedTransition(
                        view.parent,
                        AutoTransition().apply {
                            excludeChildren(view.headerSection.refreshLayout, true)
                            excludeChildren(view.refreshSection.refreshLayout, true)
                            excludeChildren(view.refreshSection.recyclerView, true)
                            excludeChildren(view.footerSection.container, true)
                        }
                    )
                }

                // The header takes the error data, the list section takes the list data and the
                // footer takes the load data.
                view.headerSection.bindUI(ui.errorDataUI.dataUI)
                view.refreshSection.bindUI(ui.listDataUI.dataUI)
                view.footerSection.bindUI(ui.loadDataUI.dataUI)

                // The UI is stored after binding, so the next `bindContent` call compares against
                // it.
                view.content = ui
            }

            fun createEventUI(
                view: DetailsSybebexContentView,
                coroutineScope: CoroutineScope
            ): DetailsSybebexContentEventUI {
                // Both sections create their event flows in the caller's scope. `listOfNotNull`
                // drops a missing refresh flow before merging, and an empty flow stands in for a
                // missing header error flow.
                val headerEvents = view.headerSection.createEventUI(coroutineScope)
                val refreshEvents = view.refreshSection.createEventUI(coroutineScope)
                return DetailsSybebexContentEventUI(
                    listOfNotNull(
                        headerEvents.refreshEventUI,
                        refreshEvents.refreshEventUI
                    ).merge(),
                    headerEvents.errorEventUI ?: flowOf()
                )
            }
        }
    }

    class DetailsSybebexContentViewHolder(
        view: View,
        override val coverViewHolder: BelviNexView.BelviNexViewHolder
    ) : RecyclerView.ViewHolder(view), DetailsSybebexContentView {

        /**
         * This view is the scene root for the delayed transition in `bindContent`.
         */
        override val parent: ViewGroup = view.findViewById(R.id.pagePartContent)

        override val headerSection: ButtonEmptyStateView = ButtonEmptyStateView.ButtonEmptyStateViewImpl(view)

        override val refreshSection: ListStateView = ListStateView.ListStateViewImpl(view)

        override val footerSection: ErrorStateView = ErrorStateView.ErrorStateViewImpl(view)

        override var content: SybebexContentUI? = null

        /**
         * It stays false until the cover-based spinner offsets have been applied once.
         */
        override var scrolled: Boolean = false

        /**
         * The adjustment is scheduled once, when the holder is created, and not on each bind.
         */
        init {
            setupScrollAdjustment()
        }

        override fun bindContent(ui: SybebexContentUI?) {
            DetailsSybebexContentViewHelper.bindContent(this, ui)
        }

        override fun setupScrollAdjustment() {
            DetailsSybebexContentViewHelper.scheduleScrollAdjustment(this)
        }

        override fun createEventUI(coroutineScope: CoroutineScope): DetailsSybebexContentEventUI {
            return DetailsSybebexContentViewHelper.createEventUI(this, coroutineScope)
        }
    }
}
