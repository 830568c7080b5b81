/*
 * Shows a payment summary with a settled block and a not-settled block from PayBsData, and reports
 * the data's road when the payment title or the settled block is tapped. Every view is looked up
 * lazily on first access, so the ids must exist in the given view by then. Binding goes through
 * the stateless binder, which sets visibilities and texts and keeps the data on the view for the
 * click handlers to read.
 */
package com.braredor.kmm.feature.common.sybebex

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.braredor.kmm.ui.isVisible
import app.intent.RoadSolutionListener
import res.ViewIds
import sybebex.pay.ui.PayBsData

interface RoadInfoView {
  val titleView: TextView
  val containerView: ViewGroup
  val footerView: TextView
  val actionView: TextView
  val subtitleView: TextView
  val labelView: TextView
  val iconView: ImageView
  val actionContainer: ViewGroup
  var data: PayBsData?
  fun bind(data: PayBsData?): Unit
  fun bindListener(roadListener: RoadSolutionListener): Unit
  class RoadInfoViewImpl(view: View) : RoadInfoView {
    override val titleView: TextView by lazy {
      view.findViewById<TextView>(ViewIds.paymentText)
    }

    override val containerView: ViewGroup by lazy {
      view.findViewById<ViewGroup>(ViewIds.settleContainer)
    }

    override val footerView: TextView by lazy {
      view.findViewById<TextView>(ViewIds.settleAmountText)
    }

    override val actionView: TextView by lazy {
      view.findViewById<TextView>(ViewIds.settlePayoutEtaText)
    }

    override val iconView: ImageView by lazy {
      view.findViewById<ImageView>(ViewIds.paymentIcon)
    }

    override val actionContainer: ViewGroup by lazy {
      view.findViewById<ViewGroup>(ViewIds.notSettleContainer)
    }

    override val subtitleView: TextView by lazy {
      view.findViewById<TextView>(ViewIds.notSettleText)
    }

    override val labelView: TextView by lazy {
      view.findViewById<TextView>(ViewIds.notSettleAmountText)
    }

    override var data: PayBsData? = null

    override fun bind(data: PayBsData?): Unit = RoadInfoViewBinder.bind(
      view = this,
      data = data,
    )

    override fun bindListener(roadListener: RoadSolutionListener): Unit = RoadInfoViewBinder.bindListener(
      view = this,
      roadListener = roadListener,
    )
  }

  object RoadInfoViewBinder {
    fun bind(view: RoadInfoView, data: PayBsData?) {
      // Null data returns before any view is touched, so the previous content and stored data
      // stay.
      if (data == null) {
        return
      }

      with(view) {
        // Each block's visibility follows its display flag, while its texts are written either
        // way, so the current text is already in place if the block is shown later.
        titleView.visibility = if (data.paymentDisplay.isVisible()) View.VISIBLE else View.GONE

        titleView.text = data.paymentText

        actionContainer.visibility = if (data.notSettleDisplay.isVisible()) View.VISIBLE else View.GONE

        subtitleView.text = data.notSettleText

        labelView.text = data.notSettleAmountText

        containerView.visibility = if (data.settleDisplay.isVisible()) View.VISIBLE else View.GONE

        actionView.text = data.settlePayoutEtaText

        // actionView is re-enabled and iconView shown on every non-null bind, whatever the display
        // flags say.
        actionView.isEnabled = true

        footerView.text =
            data.settleAmountText

        iconView.visibility = View.VISIBLE

        this.data = data
      }
    }

    fun bindListener(view: RoadInfoView, roadListener: RoadSolutionListener) {
      with(view) {
        titleView.setOnClickListener { onTitleClick(roadListener, view, it) }
        containerView.setOnClickListener { onContainerClick(roadListener, view, it) }
      }
    }

    private fun onTitleClick(roadListener: RoadSolutionListener, view: RoadInfoView, v: View) {
      // Reads data at tap time; before the first non-null bind this passes null.
      roadListener.onRoadSolved(view.data?.road)
    }

    private fun onContainerClick(roadListener: RoadSolutionListener, view: RoadInfoView, v: View) {
      roadListener.onRoadSolved(view.data?.road)
    }
  }
}
