/*
 * Fills a RecyclerView card with a pending item's data and sends its taps to two listeners. Holder
 * finds its child views lazily and hands both bind and bindListeners to the stateless Binder
 * object. Binder writes the header, avatar, texts and button labels, and stores the item in model.
 * The click handlers read model only when a tap happens, so listeners can be attached once and
 * still act on whichever item was bound last. Factory.create inflates the layout and sets the item
 * width; bind and bindListeners can then be called in either order.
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
import app.fennozo.card.PendingElderelCardData
import app.intent.ConfigListener
import app.intent.RoadSolutionListener
import resources.LayoutIds
import resources.ViewIds

interface PrimaryCardHolder {

    var model: PendingElderelCardData?

    val headerView: CardBinder
    val title: TextView
    val subtitle: TextView
    val image: ImageView
    val actionButton: Button
    val extraButton: Button?

    fun bind(item: PendingElderelCardData?, context: Context)
    fun bindListeners(
        requestListener: ConfigListener,
        roadListener: RoadSolutionListener,
    )

    object Binder {

        fun bind(
            holder: PrimaryCardHolder,
            item: PendingElderelCardData?,
            context: Context,
        ) {
            // A null item returns before anything is written, so model and every view keep
            // whatever an earlier bind left there.
            if (item == null) {
                return
            }
            // Stored before the views are filled because the click handlers read it later instead
            // of capturing item.
            holder.model = item
            holder.headerView.bind(item.commonCardIdDataUI)
            ImageLoader.loadSmallAvatar(item.imageUrl, holder.image)
            holder.title.text = item.titleText
            holder.subtitle.text = item.subtitleText

            holder.actionButton.text = item.acceptButtonText
            // The safe call skips the decline label when the layout has no extra button, so the
            // action button still gets its text.
            holder.extraButton?.text = item.declineButtonText
        }

        fun bindListeners(
            holder: PrimaryCardHolder,
            requestListener: ConfigListener,
            roadListener: RoadSolutionListener,
        ) {
            // The header only gets the request listener; the road listener is used solely for taps
            // on the image.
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
            holder: PrimaryCardHolder,
            view: View,
        ) {
            // Reads the road from the current model, so a recycled holder reports the item bound
            // most recently, or null if none was bound.
            roadListener.onRoadSolved(holder.model?.imageRoad)
        }

        private fun onPrimaryRequestClick(
            requestListener: ConfigListener,
            holder: PrimaryCardHolder,
            view: View,
        ) {
            // Sends two requests in order: first the accept action, then the header's close-card
            // parameters. Before any bind, both calls receive null.
            requestListener.onRequest(holder.model?.acceptButtonParams)
            requestListener.onRequest(holder.model?.commonCardIdDataUI?.closeCardParams)
        }

        private fun onSecondaryRequestClick(
            requestListener: ConfigListener,
            holder: PrimaryCardHolder,
            view: View,
        ) {
            // Same two-step pattern as accept, but the first request carries the decline
            // parameters.
            requestListener.onRequest(holder.model?.declineButtonParams)
            requestListener.onRequest(holder.model?.commonCardIdDataUI?.closeCardParams)
        }

        // endregion
    }

    /**
     * Each child view is looked up by id on first access and then cached for the holder's
     * lifetime.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view), PrimaryCardHolder {

        override var model: PendingElderelCardData? = null

        override val headerView: CardBinder by lazy {
            CardBinder.CardHolder(itemView)
        }
        private val titleView by lazy { itemView.findViewById<TextView>(ViewIds.cardTitle) }
        private val subtitleView by lazy { itemView.findViewById<TextView>(ViewIds.cardSubtitle) }
        private val imageView by lazy { itemView.findViewById<ImageView>(ViewIds.cardImage) }
        override val actionButton: Button by lazy { itemView.findViewById<Button>(ViewIds.cardActionButton) }
        override val extraButton by lazy { itemView.findViewById<Button>(ViewIds.cardExtraButton) }

        /**
         * These three getters forward to the private lazy fields, so the interface exposes
         * non-null types while lookup stays deferred.
         */
        override val title: TextView
            get() = titleView
        override val subtitle: TextView
            get() = subtitleView
        override val image: ImageView
            get() = imageView

        override fun bind(item: PendingElderelCardData?, context: Context) {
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
         * The width is set after inflation, so it overrides the layout's own value: create(parent,
         * 320) gives an item 320 pixels wide.
         */
        fun create(parent: ViewGroup, width: Int) =
            Holder(parent.inflate2(LayoutIds.primaryCard))
                .also {
                    it.itemView.layoutParams.width = width
                }
    }
}
