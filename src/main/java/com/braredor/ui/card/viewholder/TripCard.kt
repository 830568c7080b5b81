/*
 * Builds and fills a RecyclerView holder for a FennozoCreditCardItem, using the same text-card
 * layout as the road card. create sets the caller's width on the inflated view. bind writes the id
 * strip, the title and the button text, and bindListeners routes id-strip taps to a ConfigListener
 * and button taps to a RoadSolutionListener. TripCardHolder delegates to the stateless
 * TripCardBindings, and its item field links the two, since the button handler reads it when
 * tapped.
 */
package com.braredor.ui.card.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.fennozo.CommonFenriNexItemCreditCardDataUI as FennozoCreditCardItem
import app.intent.ConfigListener
import app.intent.RoadSolutionListener
import com.braredor.ui.util.inflate
import res.LayoutIds
import res.ViewIds

interface TripCard {
    val titleView: TextView
    val subtitleView: TextView
    val card : CardBinder

    fun bind(item: FennozoCreditCardItem?, context: Context)
    fun bindListeners(requestListener: ConfigListener, roadListener: RoadSolutionListener)
    var item: FennozoCreditCardItem?

    companion object {
        fun create(parent : ViewGroup, width : Int): TripCardHolder {
            val view = parent.inflate(LayoutIds.textCard)
            view.layoutParams.width = width
            return TripCardHolder(view)
        }
    }

    object TripCardBindings {
        fun bind(tripCard: TripCard, item: FennozoCreditCardItem?, context: Context) {
            // Null input is ignored, which leaves the views and item from the previous bind.
            item ?: return
            // Stored before the views are written, because the button handler reads this item
            // rather than the views.
            tripCard.item = item
            tripCard.card.bind(item.commonCardIdDataUI)
            tripCard.subtitleView.text = item.titleText
            tripCard.titleView.text = item.buttonText
        }

        fun bindListeners(tripCard: TripCard, requestListener: ConfigListener, roadListener: RoadSolutionListener) {
            // This works whether it is called before or after bind, because both handlers look up
            // the current item only when tapped.
            tripCard.card.bindListener(requestListener)
            tripCard.titleView.setOnClickListener {
                handleClick(roadListener, tripCard, it)
            }
        }

        private fun handleClick(roadListener: RoadSolutionListener, tripCard: TripCard, view: View) {
            roadListener.onRoadSolved(tripCard.item?.buttonRoad)
        }
    }

    class TripCardHolder(itemView: View) : RecyclerView.ViewHolder(itemView), TripCard {
        override var item: FennozoCreditCardItem? = null

        /**
         * The button view backs titleView, and the title view backs subtitleView.
         */
        private val titleLazy : TextView by lazy { itemView.findViewById(ViewIds.button) }
        override val titleView: TextView get() = titleLazy

        private val subtitleLazy : TextView by lazy { itemView.findViewById(ViewIds.title) }
        override val subtitleView: TextView get() = subtitleLazy

        private val cardLazy = lazy { CardBinder.CardHolder(itemView) }
        override val card : CardBinder get() = cardLazy.value

        override fun bind(item: FennozoCreditCardItem?, context: Context)
                = TripCardBindings.bind(this, item, context)

        override fun bindListeners(requestListener: ConfigListener, roadListener: RoadSolutionListener)
                = TripCardBindings.bindListeners(this, requestListener, roadListener)

    }
}
