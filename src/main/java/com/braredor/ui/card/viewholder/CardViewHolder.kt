/*
 * Defines a suggestion-card row and one RecyclerView implementation of it. The factory inflates
 * the card layout at a width the caller chooses. bind copies an item's image, texts and button
 * labels into the views, and bindListeners wires the clicks. Both delegate to the stateless
 * CardViewHolderBinder, which works only through the interface. The click handlers read the item
 * stored on the holder when the click happens, not when the listeners were attached, so rebinding
 * a new item does not require attaching the listeners again.
 */
package com.braredor.ui.card.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.braredor.ui.util.inflate
import com.braredor.util.image.ImageLoader
import app.fennozo.elderel.SuggestedElderelCardItemData
import app.intent.ConfigListener
import app.intent.RoadSolutionListener
import res.LayoutIds
import res.ViewIds

interface CardViewHolder {

    val presenter: CardBinder
    fun getTitle(): TextView
    fun getSubtitle(): TextView
    fun getItem(): SuggestedElderelCardItemData?
    fun setItem(item: SuggestedElderelCardItemData?)
    fun getImage(): ImageView
    fun getPrimaryButton(): Button
    fun getSecondaryButton(): Button?

    fun bind(item: SuggestedElderelCardItemData?, context: Context)
    fun bindListeners(requestListener: ConfigListener, roadListener: RoadSolutionListener)

    class CardViewHolderImpl(view: View) : RecyclerView.ViewHolder(view), CardViewHolder {

        // The presenter handles the item's shared card data and receives the request listener as
        // well.
        override val presenter: CardBinder by lazy { CardBinder.CardHolder(view) }
        // Each view lookup runs once, on first access, and the result is cached for the life of
        // the holder.
        private val titleLazy by lazy { view.findViewById<TextView>(ViewIds.title) }
        private val subtitleLazy by lazy { view.findViewById<TextView>(ViewIds.subtitle) }
        private val imageLazy by lazy { view.findViewById<ImageView>(ViewIds.image) }
        private val primaryButtonLazy by lazy { view.findViewById<Button>(ViewIds.primaryButton) }
        // findViewById returns null when the layout has no such view, which is why this getter is
        // nullable and the binder skips the button in that case.
        private val secondaryButtonLazy by lazy { view.findViewById<Button>(ViewIds.secondaryButton) }
        // Holds the last non-null item passed to bindItem and stays null until then. Every click
        // handler reads it.
        private var item: SuggestedElderelCardItemData? = null

        override fun getSecondaryButton(): Button? {
            return secondaryButtonLazy
        }

        override fun bind(item: SuggestedElderelCardItemData?, context: Context) {
            CardViewHolderBinder.bindItem(this, item, context)
        }

        override fun bindListeners(requestListener: ConfigListener, roadListener: RoadSolutionListener) {
            CardViewHolderBinder.bindListeners(this, requestListener, roadListener)
        }

        override fun getItem(): SuggestedElderelCardItemData? {
            return item
        }

        override fun setItem(item: SuggestedElderelCardItemData?) {
            this.item = item
        }

        override fun getTitle() = titleLazy

        override fun getSubtitle() = subtitleLazy

        override fun getImage() = imageLazy

        override fun getPrimaryButton() = primaryButtonLazy
    }

    companion object CardViewHolderFactory {
        /**
         * The given width overrides the width declared in the layout, so the caller decides how
         * many cards fit across the parent.
         */
        fun create(parent: ViewGroup, width: Int): CardViewHolderImpl {
            val view = parent.inflate(LayoutIds.suggestedCard)
            view.layoutParams.width = width
            return CardViewHolderImpl(view)
        }
    }

    object CardViewHolderBinder {
        fun bindItem(
            holder: CardViewHolder,
            item: SuggestedElderelCardItemData?,
            context: Context
        ) {
            // A null item leaves the holder untouched, keeping the previous item and the previous
            // texts.
            if (item == null) return
            // The item is stored before any view is filled, so clicks report this item from now
            // on.
            holder.setItem(item)
            holder.presenter.bind(item.commonCardIdDataUI)
            ImageLoader.loadSmallAvatar(item.imageUrl, holder.getImage())
            holder.getTitle().text = item.titleText
            holder.getSubtitle().text = item.subtitleText
            holder.getPrimaryButton().text = item.acceptButtonText
            // The label is set only when the layout has a secondary button.
            holder.getSecondaryButton()?.text = item.declineButtonText
        }

        fun bindListeners(
            holder: CardViewHolder,
            requestListener: ConfigListener,
            roadListener: RoadSolutionListener
        ) {
            // Click handling on the card itself goes through the presenter. The three handlers
            // below cover the image and the two buttons.
            holder.presenter.bindListener(requestListener)
            holder.getImage().setOnClickListener { onRoadClick(roadListener, holder, it) }
            holder.getPrimaryButton().setOnClickListener {
                onRequestClick(
                    requestListener,
                    holder,
                    it
                )
            }
            holder.getSecondaryButton()?.setOnClickListener {
                onSecondaryClick(
                    requestListener,
                    holder,
                    it
                )
            }
        }

        private fun onRoadClick(
            roadListener: RoadSolutionListener,
            holder: CardViewHolder,
            view: View?
        ) {
            val cardItemUI = holder.getItem()
            // Reports the current item's imageRoad, or null if no item has been bound yet.
            roadListener.onRoadSolved(cardItemUI?.imageRoad)
        }

        private fun onRequestClick(requestListener: ConfigListener, holder: CardViewHolder, view: View?) {
            val cardItemUI = holder.getItem()
            // Reports the accept parameters first and then the card's close parameters, both
            // through the same listener. Either value is null when no item has been bound.
            requestListener.onConfigUpdated(cardItemUI?.acceptButtonParams)
            requestListener.onConfigUpdated(holder.getItem()?.commonCardIdDataUI?.closeCardParams)
        }

        private fun onSecondaryClick(requestListener: ConfigListener, holder: CardViewHolder, view: View?) {
            val cardItemUI = holder.getItem()
            // Mirrors the accept path with the decline parameters, again followed by the card's
            // close parameters.
            requestListener.onConfigUpdated(cardItemUI?.declineButtonParams)
            requestListener.onConfigUpdated(holder.getItem()?.commonCardIdDataUI?.closeCardParams)
        }
    }
}
