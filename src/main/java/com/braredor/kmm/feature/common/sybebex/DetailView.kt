/*
 * Binds a review row: a rating summary, whose comment can be collapsed or show all lines, sits
 * inside a clickable container, and a review text sends its road on click. Both click handlers
 * read the item that bind stores. The expanded flag lives on the view and is written back to the
 * data item on each toggle, so a later bind restores it.
 */
package com.braredor.kmm.feature.common.sybebex

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import review.ReviewListener
import com.braredor.kmm.ui.isVisible
import com.braredor.ui.util.collapseLines
import com.braredor.ui.util.showAllLines
import ids.ViewIds
import app.review.fennozo.CommonFennozoSybebexReviewDataUI
import app.intent.RoadSolutionListener
import transition.DefaultTransition
import transition.TransitionHelper

/**
 * The default methods work on views and two state properties that an implementation supplies;
 * DetailViewImpl looks up each view once by id.
 */
interface DetailView {

    val detailContainer: ViewGroup

    val summaryView: TextView

    val detailText: TextView

    val toggleView: TextView

    class DetailViewImpl(view: View) : DetailView {
        override var isExpanded: Boolean = false

        override var item: CommonFennozoSybebexReviewDataUI? = null

        override val detailContainer: ViewGroup = view.findViewById(ViewIds.detailContainer)

        override val summaryView: TextView = view.findViewById(ViewIds.detailSummary)

        override val detailText: TextView = view.findViewById(ViewIds.detailText)

        override val toggleView: TextView = view.findViewById(ViewIds.detailToggle)
    }

    fun bind(dataUI: CommonFennozoSybebexReviewDataUI) {
        // This is only the starting value: when the summary is shown, the measured layout below
        // can overwrite it.
        isExpanded = dataUI.isRatingCommentExpanded
        if (dataUI.ratingDisplay.isVisible()) {
            with(summaryView) {
                // The line limit is set before the text, so the layout measured below reflects
                // this state.
                if (isExpanded) showAllLines() else collapseLines()
                text = dataUI.ratingCommentText
                // Treated as expanded when no line of the comment is ellipsized
                if (isLaidOut && !isLayoutRequested) {
                    val layout = summaryView.layout
                    if (layout != null) {
                        val lineCount = layout.lineCount
                        // Example: with 3 lines where the last one ellipsizes 12 characters, any
                        // is true, so isExpanded becomes false; 0 lines counts as expanded.
                        isExpanded = lineCount <= 0 || !(lineCount - 1 downTo 0).any { layout.getEllipsisCount(it) > 0 }
                    }
                } else {
                    // Without a valid layout, the check waits for the next layout pass; the
                    // listener removes itself first, so it runs once.
                    addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int,
                        ) {
                            v.removeOnLayoutChangeListener(this)
                            val layout = summaryView.layout ?: return
                            val lineCount = layout.lineCount
                            isExpanded =
                                lineCount <= 0 || !(lineCount - 1 downTo 0).any { layout.getEllipsisCount(it) > 0 }
                        }
                    })
                }
            }
            with(detailText) {
                text = dataUI.ratingScoreText
            }
            with(detailContainer) {
                isVisible = true
            }
        } else {
            with(detailContainer) {
                isVisible = false
            }
        }
        if (dataUI.reviewDisplay.isVisible()) {
            with(toggleView) {
                text = dataUI.reviewText
                isVisible = true
            }
        } else {
            with(toggleView) {
                isVisible = false
            }
        }
        // The item is stored last, so the click handlers act on the item bound most recently.
        item = dataUI
    }

    fun setListeners(
        roadListener: RoadSolutionListener,
        listener: ReviewListener,
    ) {
        toggleView.setOnClickListener {
            // The item is read at click time; before any bind, the road passed is null.
            roadListener.onRoadSolved(item?.reviewRoad)
        }
        detailContainer.setOnClickListener {
            val item = item ?: return@setOnClickListener
            // The flipped flag is copied onto the data item so a rebind keeps it, and then the
            // listener is told.
            isExpanded = !isExpanded
            item.isRatingCommentExpanded = isExpanded
            listener.onReviewExpandChanged(item)
            // The container's third ancestor is the transition root; if it is missing or not a
            // ViewGroup, the click ends after the state and listener updates, and the summary is
            // not reapplied.
            val rootView = it.parent?.parent?.parent as? ViewGroup ?: return@setOnClickListener
            val transition = DefaultTransition().apply {
                animationDuration = 0L
            }
            // The zero-duration transition starts before the summary's line limit changes.
            TransitionHelper.beginDelayedTransition(rootView, transition)
            with(summaryView) {
                if (isExpanded) showAllLines() else collapseLines()
                text = item.ratingCommentText
            }
        }
    }

    var item: CommonFennozoSybebexReviewDataUI?

    var isExpanded: Boolean
}
