/*
 * Shows a suggested-favorite item in a RecyclerView card and turns taps on its image and buttons
 * into listener calls. Holder resolves views on demand, while the Binder object does all the
 * writing and click routing for any SecondaryCardHolder. The bound item is kept in model, which is
 * the one piece of state shared between binding and the later click handlers. Because the handlers
 * read model at tap time, rebinding a recycled holder changes what a tap sends without reattaching
 * listeners. Factory.create is the entry point that inflates the layout and sets the card width.
 */
package com.braredor.ui.card.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.braredor.ui.util.inflate2
import com.braredor.util.image.ImageLoader
import app.card.CommonFenriNexItemSuggestedFavoriteDataUI
import app.intent.ConfigListener
import app.intent.RoadSolutionListener
import resources.LayoutIds
import resources.ViewIds

interface SecondaryCardHolder {

    var model: CommonFenriNexItemSuggestedFavoriteDataUI?

    val headerView: CardBinder
    val title: TextView
    val subtitle: TextView
    val image: ImageView
    val actionButton: Button
    val extraButton: Button?

    fun bind(item: CommonFenriNexItemSuggestedFavoriteDataUI?, context: Context)
    fun bindListeners(
        requestListener: ConfigListener,
        roadListener: RoadSolutionListener,
    )

    object Binder {

        fun bind(
            holder: SecondaryCardHolder,
            item: CommonFenriNexItemSuggestedFavoriteDataUI?,
            context: Context,
        ) {
            // Binding null is a no-op: nothing is cleared, so views still show the previous item
            // until a non-null one arrives.
            if (item == null) {
                return
            }
            // Set first so that taps handled after this point refer to this item.
            holder.model = item
            holder.headerView.bind(item.commonCardIdDataUI)
            ImageLoader.loadSmallAvatar(item.imageUrl, holder.image)
            holder.title.text = item.titleText
            holder.subtitle.text = item.subtitleText

            holder.actionButton.text = item.acceptButtonText
            // When no extra button exists in the layout, this line and its listener are both
            // skipped through the safe calls.
            holder.extraButton?.text = item.declineButtonText
        }

        fun bindListeners(
            holder: SecondaryCardHolder,
            requestListener: ConfigListener,
            roadListener: RoadSolutionListener,
        ) {
            // The header view wires its own close or request actions to the same request listener.
            holder.headerView.bindListener(requestListener)
            holder.image.setOnClickListener {
                onRoadClick(roadListener, holder, it)
            }

            holder.actionButton.setOnClickListener {
                onPrimaryRequestClick(requestListener, holder, it)
            }
            holder.extraButton?.setOnClickListener {
                onSecondaryRequestClick(requestListener, holder, it)
            }
        }

        // region Action click handlers

        private fun onRoadClick(
            roadListener: RoadSolutionListener,
            holder: SecondaryCardHolder,
            view: View,
        ) {
            // Resolved at tap time through model, so the road sent always matches the last
            // successful bind, or is null before any bind.
            roadListener.onRoadSolved(holder.model?.imageRoad)
        }

        private fun onPrimaryRequestClick(
            requestListener: ConfigListener,
            holder: SecondaryCardHolder,
            view: View,
        ) {
            // The accept request goes out before the close-card request; with no model bound, both
            // arguments are null.
            requestListener.onRequest(holder.model?.acceptButtonParams)
            requestListener.onRequest(holder.model?.commonCardIdDataUI?.closeCardParams)
        }

        private fun onSecondaryRequestClick(
            requestListener: ConfigListener,
            holder: SecondaryCardHolder,
            view: View,
        ) {
            // Decline follows the same order: the decline parameters, then the card's close
            // parameters.
            requestListener.onRequest(holder.model?.declineButtonParams)
            requestListener.onRequest(holder.model?.commonCardIdDataUI?.closeCardParams)
        }

        // endregion
    }

    /**
     * Views come from lazy findViewById calls, so each id is searched once and the result is
     * reused across rebinds.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view), SecondaryCardHolder {

        override var model: CommonFenriNexItemSuggestedFavoriteDataUI? = null

        override val headerView: CardBinder by lazy {
            CardBinder.CardHolder(itemView)
        }
        private val titleView by lazy { itemView.findViewById<TextView>(ViewIds.cardTitle) }
        private val subtitleView by lazy { itemView.findViewById<TextView>(ViewIds.cardSubtitle) }
        private val imageView by lazy { itemView.findViewById<ImageView>(ViewIds.cardImage) }
        override val actionButton: Button by lazy { itemView.findViewById<Button>(ViewIds.cardActionButton) }
        override val extraButton by lazy { itemView.findViewById<Button>(ViewIds.cardExtraButton) }

        /**
         * These getters forward to the private lazy fields, exposing them through the interface as
         * non-null views.
         */
        override val title: TextView
            get() = titleView
        override val subtitle: TextView
            get() = subtitleView
        override val image: ImageView
            get() = imageView

        override fun bind(item: CommonFenriNexItemSuggestedFavoriteDataUI?, context: Context) {
            Binder.bind(this, item, context)
        }

        override fun bindListeners(
            requestListener: ConfigListener,
            roadListener: RoadSolutionListener,
        ) {
            Binder.bindListeners(this, requestListener, roadListener)
        }
    }

    companion object Factory {

        /**
         * The width given here replaces the inflated layout's width; for example, create(parent,
         * 280) makes the card 280 pixels wide.
         */
        fun create(parent: ViewGroup, width: Int) =
            Holder(parent.inflate2(LayoutIds.secondaryCard))
                .also {
                    it.itemView.layoutParams.width = width
                }
    }
}
