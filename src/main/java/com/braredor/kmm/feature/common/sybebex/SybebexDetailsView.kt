/*
 * Composes a details screen from four sections plus an expand button, binding each section from
 * its own data and wiring their listeners. When the info data is not marked expanded, the binder
 * records the current visibility of six section parts, hides them and shows the button. Tapping
 * the button marks the data expanded, notifies the click listener and puts the recorded
 * visibilities back. The recorded values and the bound info live on the view itself, so bindData
 * must run before the button can do anything, and the snapshot reflects whatever the section binds
 * in the same call just set.
 */
package com.braredor.kmm.feature.common.sybebex

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import fennozo.booked.BookedApplicationData
import app.history.favorite.SybebexFavoriteData
import sybebex.info.CommonFennozoSybebexInfoDataUI
import app.intent.ConfigListener
import app.intent.RoadSolutionListener
import app.itembinding.ListItemBinder
import sybebex.payment.ui.SybebexPayPaDataUi
import res.ViewIds
import review.ReviewListener
import app.review.fennozo.CommonFennozoSybebexReviewDataUI
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.braredor.kmm.feature.common.sybebex.InfoSection as RoadView2

interface SybebexDetailsView {
  val paySection: ListItemBinder
  val reviewSection: DetailView
  val infoSection: RoadView2
  val roadSection: RequestStatusView
  val button: TextView
  /**
   * Set last by bindData; the button handler reads and mutates it.
   */
  var info: CommonFennozoSybebexInfoDataUI?
  var payVisibility: Int
  var reviewListVisibility: Int
  var reviewFooterVisibility: Int
  var infoTitleVisibility: Int
  var infoFooterVisibility: Int
  var roadVisibility: Int
  fun bind(
    infoDataUI: CommonFennozoSybebexInfoDataUI,
    applicationData: BookedApplicationData?,
    reviewDataUI: CommonFennozoSybebexReviewDataUI,
    payPADataUI: SybebexPayPaDataUi,
    favoriteData: SybebexFavoriteData?
  ): Unit
  fun bindListeners(
    listener: SybebexDetailsView.SybebexClickListener,
    reviewListener: ReviewListener,
    roadListener: RoadSolutionListener,
    requestListener: ConfigListener
  ): Unit
  class SybebexDetailsViewImpl(view: View) : SybebexDetailsView {
    override val reviewSection: DetailView by lazy {
      DetailView.DetailViewImpl(view)
    }

    override val infoSection: RoadView2 by lazy {
      RoadView2.RoadViewImpl(view)
    }

    override val paySection: ListItemBinder by lazy {
      ListItemBinder.ViewListItemBinder(view.findViewById<ViewGroup>(ViewIds.payContainer))
    }

    override val roadSection: RequestStatusView by lazy {
      RequestStatusView.RequestStatusViewImpl(view)
    }

    override val button: TextView by lazy {
      view.findViewById<TextView>(ViewIds.expandButton)
    }

    override var info: CommonFennozoSybebexInfoDataUI? = null

    /**
     * Saved visibilities start at GONE, so restoring before any collapsed bind hides these parts.
     */
    override var payVisibility: Int = View.GONE

    override var reviewListVisibility: Int = View.GONE

    override var reviewFooterVisibility: Int = View.GONE

    override var infoTitleVisibility: Int = View.GONE

    override var infoFooterVisibility: Int = View.GONE

    override var roadVisibility: Int = View.GONE

    override fun bind(
      infoDataUI: CommonFennozoSybebexInfoDataUI,
      applicationData: BookedApplicationData?,
      reviewDataUI: CommonFennozoSybebexReviewDataUI,
      payPADataUI: SybebexPayPaDataUi,
      favoriteData: SybebexFavoriteData?
    ): Unit = SybebexDetailsViewBinder.bindData(
      view = this,
      infoDataUI = infoDataUI,
      applicationData = applicationData,
      reviewDataUI = reviewDataUI,
      payPADataUI = payPADataUI,
      favoriteData = favoriteData,
    )

    override fun bindListeners(
      listener: SybebexDetailsView.SybebexClickListener,
      reviewListener: ReviewListener,
      roadListener: RoadSolutionListener,
      requestListener: ConfigListener
    ): Unit = SybebexDetailsViewBinder.bindListeners(
      view = this,
      listener = listener,
      reviewListener = reviewListener,
      roadListener = roadListener,
      requestListener = requestListener,
    )
  }

  object SybebexDetailsViewBinder {
    fun bindData(
      view: SybebexDetailsView,
      infoDataUI: CommonFennozoSybebexInfoDataUI,
      applicationData: BookedApplicationData?,
      reviewDataUI: CommonFennozoSybebexReviewDataUI,
      payPADataUI: SybebexPayPaDataUi,
      favoriteData: SybebexFavoriteData?
    ) {
      with(view) {
        // Sections are bound first so the snapshot below captures the visibility these binds
        // chose, not stale values.
        infoSection.bind(payPADataUI)
        reviewSection.bind(reviewDataUI)
        paySection.setItem(applicationData)
        roadSection.bind(favoriteData)
        val expanded: Boolean = infoDataUI.isInfoExpanded
        when {
          // An expanded info only hides the button and leaves the section visibilities as the
          // section binds set them.
          expanded -> {
            button.visibility = View.GONE
          }

          !expanded -> {
            // Remember each section's visibility and hide the sections behind the button
            payVisibility = paySection.view.payContent().visibility
            // Names pair up by code, not by label: infoTitleVisibility holds infoSection.container
            // and infoFooterVisibility holds infoSection.title.
            reviewListVisibility = reviewSection.detailContainer.visibility
            reviewFooterVisibility = reviewSection.toggleView.visibility
            infoTitleVisibility = infoSection.container.visibility
            infoFooterVisibility = infoSection.title.visibility
            roadVisibility = roadSection.container.visibility
            paySection.view.payContent().visibility = View.GONE
            reviewSection.detailContainer.visibility = View.GONE
            reviewSection.toggleView.visibility = View.GONE
            infoSection.container.visibility = View.GONE
            infoSection.title.visibility = View.GONE
            roadSection.container.visibility = View.GONE
            button.visibility = View.VISIBLE
          }
        }

        // Kept so the button handler can flip isInfoExpanded on this same object.
        info = infoDataUI
      }
    }

    fun bindListeners(
      view: SybebexDetailsView,
      listener: SybebexDetailsView.SybebexClickListener,
      reviewListener: ReviewListener,
      roadListener: RoadSolutionListener,
      requestListener: ConfigListener
    ) {
      with(view) {
        // roadListener is shared by the info, review and pay sections; the status section gets
        // requestListener and only the button uses listener.
        infoSection.setRoadListener(roadListener)
        reviewSection.setListeners(roadListener, reviewListener)
        paySection.setListener(roadListener)
        roadSection.setListener(requestListener)
        button.setOnClickListener {
          onButtonClick(view, listener, it)
        }
      }
    }

    private fun onButtonClick(
      view: SybebexDetailsView,
      listener: SybebexDetailsView.SybebexClickListener,
      v: View
    ) {
      val bsInfo: CommonFennozoSybebexInfoDataUI? = view.info

      if (bsInfo == null) {
        return
      }

      // Mutates the bound object, so a later bindData with the same instance takes the expanded
      // branch and no longer collapses.
      bsInfo.isInfoExpanded = true

      listener.onInfoSelected(bsInfo)

      // The transition is scoped to the button's third ancestor; if there is none or it is not a
      // ViewGroup, the handler stops after notifying the listener and the sections stay hidden.
      val animatedLayout = v.parent?.parent?.parent

      if (animatedLayout == null || animatedLayout !is ViewGroup) {
        return
      }

      // Apply the change at once and restore the saved section visibilities
      val transition: Transition = AutoTransition()
      transition.setDuration(0)
      // Started before the visibility writes below so the transition captures the layout's state
      // ahead of them.
      TransitionManager.beginDelayedTransition(
        animatedLayout,
        transition
      )

      with(view) {
        button.visibility = View.GONE
        // Each part gets back the value saved in bindData, e.g. a review toggle saved as VISIBLE
        // returns to VISIBLE while one saved as GONE stays hidden.
        paySection.view.payContent().visibility = payVisibility
        reviewSection.detailContainer.visibility = reviewListVisibility
        reviewSection.toggleView.visibility = reviewFooterVisibility
        infoSection.container.visibility = infoTitleVisibility
        infoSection.title.visibility = infoFooterVisibility
        roadSection.container.visibility = roadVisibility
      }
    }
  }

  interface SybebexClickListener {
    fun onInfoSelected(info: CommonFennozoSybebexInfoDataUI)
  }
}
