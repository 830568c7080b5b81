/*
 * Binds a booking detail card that shows either an info text or the normal detail and road
 * sections, and lets the user dismiss the info text to reveal those sections. bind feeds the
 * sub-views first. When the info is not yet expanded, it saves five sub-view visibilities into the
 * interface's mutable properties, hides those views and shows the info text. The click handler
 * installed by setListeners marks the bound info as expanded, reports it to the
 * BookingClickListener and restores the saved visibilities. bind must run before a click has any
 * effect, because the handler returns early while info is null.
 */
package com.braredor.kmm.feature.common.sybebex

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager
import review.ReviewListener
import sybebex.info.CommonFennozoSybebexInfoDataUI
import app.intent.RoadSolutionListener
import sybebex.pay.ui.PayBsData
import res.ViewIds
import app.review.fennozo.CommonFennozoSybebexReviewDataUI

interface BookingDetailView {
    val infoText: TextView
    val detailView: DetailView
    val roadInfoView: RoadInfoView
    /**
     * Holds the last bound info object; the click handler mutates and forwards this same instance.
     */
    var info: CommonFennozoSybebexInfoDataUI?
    var detailContainerVisibility: Int
    var toggleVisibility: Int
    var containerVisibility: Int
    var actionContainerVisibility: Int
    var titleVisibility: Int

    fun bind(infoDataUI: CommonFennozoSybebexInfoDataUI, reviewDataUI: CommonFennozoSybebexReviewDataUI, payBSDataUI: PayBsData) {
        // The sub-views are bound first, so the visibilities saved below are the ones their own
        // bind calls just produced.
        roadInfoView.bind(payBSDataUI)
        detailView.bind(reviewDataUI)
        infoText.text = infoDataUI.infoText
        when (infoDataUI.isInfoExpanded) {
            // When the info is already expanded, only the info text is hidden, and the sections
            // keep whatever visibilities their binds set.
            true -> {
                infoText.visibility = View.GONE
            }

            false -> {
                // Remember the current visibilities so they can be restored once the info is dismissed
                detailContainerVisibility = detailView.detailContainer.visibility
                toggleVisibility = detailView.toggleView.visibility
                containerVisibility = roadInfoView.containerView.visibility
                actionContainerVisibility = roadInfoView.actionContainer.visibility
                titleVisibility = roadInfoView.titleView.visibility
                detailView.detailContainer.visibility = View.GONE
                detailView.toggleView.visibility = View.GONE
                roadInfoView.containerView.visibility = View.GONE
                roadInfoView.actionContainer.visibility = View.GONE
                roadInfoView.titleView.visibility = View.GONE
                infoText.visibility = View.VISIBLE
            }
        }
        // Stored last and read by the click handler; once the click sets isInfoExpanded, binding
        // this same object again takes the first branch.
        info = infoDataUI
    }

    fun setListeners(listener: BookingClickListener, reviewListener: ReviewListener, roadListener: RoadSolutionListener) {
        roadInfoView.bindListener(roadListener)
        detailView.setListeners(roadListener, reviewListener)
        infoText.setOnClickListener { view ->
            val info = this.info ?: return@setOnClickListener
            // Mutating the shared object means a later bind with it keeps the sections visible
            // instead of collapsing them again.
            info.isInfoExpanded = true
            listener.onClick(info)
            // Get the right parent to animate
            val parent = view.parent?.parent?.parent
            val viewContainer = parent as? ViewGroup ?: return@setOnClickListener
            // With a zero duration, the visibility changes below go through TransitionManager on
            // that container without a visible animation.
            val transition: Transition = AutoTransition()
            transition.setDuration(0)
            TransitionManager.beginDelayedTransition(viewContainer, transition)
            infoText.visibility = View.GONE
            // Restores the values saved by the collapsed branch of bind.
            detailView.detailContainer.visibility = detailContainerVisibility
            detailView.toggleView.visibility = toggleVisibility
            roadInfoView.containerView.visibility = containerVisibility
            roadInfoView.actionContainer.visibility = actionContainerVisibility
            roadInfoView.titleView.visibility = titleVisibility
        }
    }

    interface BookingClickListener {
        fun onClick(info: CommonFennozoSybebexInfoDataUI)
    }

    class BookingDetailViewImpl(view: View) : BookingDetailView {
        /**
         * Each sub-view and the info text is looked up lazily under the same root view on first
         * access.
         */
        override val detailView by lazy { DetailView.DetailViewImpl(view) }
        override val roadInfoView by lazy { RoadInfoView.RoadInfoViewImpl(view) }
        override val infoText by lazy { view.findViewById<TextView>(ViewIds.infoText) }
        override var info: CommonFennozoSybebexInfoDataUI? = null
        /**
         * Until a collapsed bind saves real values, these defaults would leave all five sections
         * hidden on restore.
         */
        override var detailContainerVisibility: Int = View.GONE
        override var toggleVisibility: Int = View.GONE
        override var containerVisibility: Int = View.GONE
        override var actionContainerVisibility: Int = View.GONE
        override var titleVisibility: Int = View.GONE
    }
}
