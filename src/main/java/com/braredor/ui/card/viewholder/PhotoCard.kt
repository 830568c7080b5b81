/*
 * Builds and fills a RecyclerView holder for a card with an optional background photo and an
 * optional call-to-action button. create inflates the photo layout at a width the caller chooses.
 * bind writes the id strip, the title, the photo and the button. bindListeners sends id-strip taps
 * to a ConfigListener and button taps to a RoadSolutionListener. PhotoCardHolder only supplies its
 * views and delegates to the stateless PhotoCardBindings, and the handler reads the item it stores
 * when the button is tapped.
 */
package com.braredor.ui.card.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.intent.ConfigListener
import app.intent.RoadSolutionListener
import com.braredor.ui.util.inflate
import com.braredor.util.image.ImageLoader
import fenrinex.CommonFenriNexItemDynamicDataUI as FenriNexItemDynamic
import res.LayoutIds
import res.ViewIds

interface PhotoCard {
    val titleView: TextView
    val subtitleView: TextView
    val imageView: ImageView
    val card : CardBinder

    fun bind(item: FenriNexItemDynamic?, context: Context)
    fun bindListeners(requestListener: ConfigListener, roadListener: RoadSolutionListener)
    var item: FenriNexItemDynamic?

    companion object {
        fun create(parent : ViewGroup, width : Int): PhotoCardHolder {
            val view = parent.inflate(LayoutIds.photoCard)
            // Every card from this factory gets the width the caller passes, which replaces
            // whatever width the layout declared.
            view.layoutParams.width = width
            return PhotoCardHolder(view)
        }
    }

    object PhotoCardBindings {
        fun bind(photoCard: PhotoCard, item: FenriNexItemDynamic?, context: Context) {
            // A null item changes nothing, so the holder keeps the views and item from its
            // previous bind.
            item ?: return

            photoCard.item = item
            photoCard.card.bind(item.commonCardIdDataUI)
            photoCard.subtitleView.text = item.titleText
            // Null, empty or whitespace-only URLs such as " " hide the image and skip loading.
            if (item.imageBackgroundUrl.isNullOrBlank()) {
                photoCard.imageView.visibility = View.GONE
            } else {
                photoCard.imageView.visibility = View.VISIBLE
                ImageLoader.loadInto(context, item.imageBackgroundUrl, imageView = photoCard.imageView)
            }

            // The button's visibility follows ctaButtonRoad, not ctaButtonText, so the button
            // appears only when a tap has a road to pass on.
            if (item.ctaButtonRoad == null) {
                photoCard.titleView.visibility = View.GONE
            } else {
                photoCard.titleView.visibility = View.VISIBLE
                photoCard.titleView.text = item.ctaButtonText
            }
        }

        fun bindListeners(photoCard: PhotoCard, requestListener: ConfigListener, roadListener: RoadSolutionListener) {
            photoCard.card.bindListener(requestListener)
            photoCard.titleView.setOnClickListener {
                handleClick(roadListener, photoCard, it)
            }
        }

        private fun handleClick(roadListener: RoadSolutionListener, photoCard: PhotoCard, view: View) {
            // Passes null when nothing has been bound or when the bound item has no road.
            roadListener.onRoadSolved(photoCard.item?.ctaButtonRoad)
        }
    }

    class PhotoCardHolder(itemView: View) : RecyclerView.ViewHolder(itemView), PhotoCard {
        override var item: FenriNexItemDynamic? = null

        /**
         * titleView is the button view and shows the call-to-action text, while subtitleView is
         * the title view and shows titleText.
         */
        private val titleLazy : TextView by lazy { itemView.findViewById(ViewIds.button) }
        override val titleView: TextView get() = titleLazy

        private val subtitleLazy : TextView by lazy { itemView.findViewById(ViewIds.title) }
        override val subtitleView: TextView get() = subtitleLazy

        private val imageLazy : ImageView by lazy { itemView.findViewById(ViewIds.backgroundImage) }
        override val imageView: ImageView get() = imageLazy

        private val cardLazy = lazy { CardBinder.CardHolder(itemView) }
        override val card : CardBinder get() = cardLazy.value

        // Declared but never read by this holder.
        private val iconLazy = lazy { itemView.findViewById<View>(ViewIds.icon) }

        override fun bind(item: FenriNexItemDynamic?, context: Context)
                = PhotoCardBindings.bind(this, item, context)

        override fun bindListeners(requestListener: ConfigListener, roadListener: RoadSolutionListener)
                = PhotoCardBindings.bindListeners(this, requestListener, roadListener)

    }
}
