/*
 * Shows a payment line and a settlement block that is in either an error or a success state, and
 * sends clicks on the title or the block to the bound item's road. bind fills the views and
 * records the item. The handlers from setRoadListener read that item when clicked, so they may be
 * set before or after binding.
 */
package com.braredor.kmm.feature.common.sybebex

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.braredor.kmm.ui.isVisible
import com.braredor.ui.util.ImageFilter
import com.braredor.ui.util.setCardBrandIcon
import com.braredor.ui.util.setDrawableWithTintType
import drawables.DrawableRes
import ids.ViewIds
import sybebex.payment.ui.SybebexPayPaDataUi
import app.intent.RoadSolutionListener

interface InfoSection {

    var item: SybebexPayPaDataUi?

    val container: ViewGroup

    val actionView: TextView

    val badge: ImageView

    val image: ImageView

    val subtitle: TextView

    val title: TextView

    class RoadViewImpl(view: View) : InfoSection {
        override var item: SybebexPayPaDataUi? = null

        override val container: ViewGroup = view.findViewById(ViewIds.infoContainer)

        override val actionView: TextView = view.findViewById(ViewIds.infoAction)

        override val badge: ImageView = view.findViewById(ViewIds.infoBadge)

        override val image: ImageView = view.findViewById(ViewIds.infoImage)

        override val subtitle: TextView = view.findViewById(ViewIds.infoSubtitle)

        override val title: TextView = view.findViewById(ViewIds.infoTitle)
    }

    /**
     * A null item changes nothing; the previous views and item stay in place.
     */
    fun bind(item: SybebexPayPaDataUi?) {
        if (item == null) return
        title.isVisible = item.paymentDisplay.isVisible()
        title.text = item.paymentText
        // The block shows only when one of the two states is visible; if both are, the error
        // branch below wins.
        container.isVisible = item.settleErrorDisplay.isVisible() || item.settleSuccessDisplay.isVisible()
        val ctx = badge.context
        // When neither state is visible, no branch runs, so the texts and badge keep their earlier
        // values while the container is hidden.
        when {
            // In the error state the action stays clickable, the brand image is hidden and the
            // icon is untinted.
            item.settleErrorDisplay.isVisible() -> {
                actionView.text = item.settleErrorText
                subtitle.text = item.settleErrorAmountText
                image.isVisible = false
                actionView.isEnabled = true
                badge.background = ContextCompat.getDrawable(ctx, DrawableRes.settleErrorBackground)
                badge.setDrawableWithTintType(DrawableRes.settleErrorIcon, ImageFilter.PlainFilter)
                badge.isVisible = true
            }
            // In the success state the action is disabled, the card brand icon is shown and the
            // badge icon is tinted.
            item.settleSuccessDisplay.isVisible() -> {
                actionView.text = item.settleSuccessText
                subtitle.text = item.settleSuccessAmountText
                image.setCardBrandIcon(item.settleSuccessBrandName)
                image.isVisible = true
                actionView.isEnabled = false
                badge.background = ContextCompat.getDrawable(ctx, DrawableRes.settleSuccessBackground)
                badge.setDrawableWithTintType(DrawableRes.settleSuccessIcon, ImageFilter.TintFilter)
                badge.isVisible = true
            }
        }
        this.item = item
    }

    fun setRoadListener(roadListener: RoadSolutionListener) {
        title.setOnClickListener {
            roadListener.onRoadSolved(item?.road)
        }

        container.setOnClickListener {
            roadListener.onRoadSolved(item?.road)
        }
    }
}
