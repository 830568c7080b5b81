/*
 * Builds and fills a RecyclerView holder for a BankAccountCardItem on the text-card layout. create
 * inflates the view at the width the caller passes. bind writes the id strip, the title and the
 * button text, and bindListeners sends id-strip taps to a ConfigListener and button taps to a
 * RoadSolutionListener. RoadCardHolder delegates both calls to the stateless RoadCardBindings, and
 * the handler reads its item field when the button is tapped.
 */
package com.braredor.ui.card.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.intent.ConfigListener
import app.intent.RoadSolutionListener
import card.fennozo.bank.BankAccountCardItem
import com.braredor.ui.util.inflate
import res.LayoutIds
import res.ViewIds

interface RoadCard {
    val titleView: TextView
    val subtitleView: TextView
    val card : CardBinder

    fun bind(item: BankAccountCardItem?, context: Context)
    fun bindListeners(requestListener: ConfigListener, roadListener: RoadSolutionListener)

    var item: BankAccountCardItem?

    companion object {
        fun create(parent : ViewGroup, width : Int): RoadCardHolder {
            val view = parent.inflate(LayoutIds.textCard)
            view.layoutParams.width = width
            return RoadCardHolder(view)
        }
    }

    object RoadCardBindings {
        fun bind(roadCard: RoadCard, item: BankAccountCardItem?, context: Context) {
            // A null item returns early and leaves the previous content and item in place.
            item ?: return
            roadCard.item = item
            roadCard.card.bind(item.commonCardIdDataUI)
            roadCard.subtitleView.text = item.titleText
            // No visibility is set here, so the button keeps whatever the layout or an earlier
            // bind gave it.
            roadCard.titleView.text = item.buttonText
        }

        fun bindListeners(roadCard: RoadCard, requestListener: ConfigListener, roadListener: RoadSolutionListener) {
            roadCard.card.bindListener(requestListener)
            roadCard.titleView.setOnClickListener {
                handleClick(roadListener, roadCard, it)
            }
        }

        private fun handleClick(roadListener: RoadSolutionListener, roadCard: RoadCard, view: View) {
            // The road comes from the item bound at tap time, or is null before any bind.
            roadListener.onRoadSolved(roadCard.item?.buttonRoad)
        }
    }

    class RoadCardHolder(itemView: View) : RecyclerView.ViewHolder(itemView), RoadCard {
        override var item: BankAccountCardItem? = null

        private val titleLazy : TextView by lazy { itemView.findViewById(ViewIds.button) }
        override val titleView: TextView get() = titleLazy

        private val subtitleLazy : TextView by lazy { itemView.findViewById(ViewIds.title) }
        override val subtitleView: TextView get() = subtitleLazy

        /**
         * The id-strip binder searches the same itemView and is created once per holder, so its
         * own item stays in step with each bind.
         */
        private val cardLazy = lazy { CardBinder.CardHolder(itemView) }
        override val card : CardBinder get() = cardLazy.value

        override fun bind(item: BankAccountCardItem?, context: Context)
                = RoadCardBindings.bind(this, item, context)

        override fun bindListeners(requestListener: ConfigListener, roadListener: RoadSolutionListener)
                = RoadCardBindings.bindListeners(this, requestListener, roadListener)

    }
}
