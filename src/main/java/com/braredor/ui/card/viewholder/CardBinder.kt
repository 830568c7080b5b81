/*
 * Binds the id strip that the cards share, a label and an action image, to a
 * CommonFenriNexIdDataUI, and sends taps on the image to a ConfigListener. CardHolder finds its
 * two views lazily and hands both calls to the stateless CardBindings object, which stores the
 * bound data in the holder's item field. The tap handler reads item only when tapped, so a single
 * bindListener call keeps working across later binds.
 */
package com.braredor.ui.card.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.intent.ConfigListener
import card.CommonFenriNexIdDataUI
import com.braredor.kmm.ui.isVisible
import res.ViewIds

interface CardBinder {
    val label: TextView
    val image: ImageView

    fun bindListener(listener: ConfigListener)

    fun bind(dataUI: CommonFenriNexIdDataUI)

    var item: CommonFenriNexIdDataUI?

    object CardBindings {
        fun bind(binder: CardBinder, dataUI: CommonFenriNexIdDataUI) {
            // GONE rather than INVISIBLE, so a hidden id takes no room in the layout.
            binder.label.visibility = if (dataUI.idDisplay.isVisible()) View.VISIBLE else View.GONE
            binder.label.text = dataUI.idText
            binder.item = dataUI
        }

        fun bindListener(binder: CardBinder, listener: ConfigListener) {
            binder.image.setOnClickListener {
                handleClick(listener, binder, it)
            }
        }

        private fun handleClick(listener: ConfigListener, binder: CardBinder, it: View) {
            // Before any bind, item is null and the listener receives null.
            listener.onConfigUpdated(binder.item?.closeCardParams)
        }
    }

    class CardHolder(itemView: View) : CardBinder {
        private val titleLazy : TextView by lazy { itemView.findViewById(ViewIds.cardIdText) }
        override val label: TextView get() = titleLazy

        private val imageLazy : ImageView by lazy { itemView.findViewById(ViewIds.cardAction) }
        override val image: ImageView get() = imageLazy

        override var item: CommonFenriNexIdDataUI? = null

        override fun bind(dataUI: CommonFenriNexIdDataUI) = CardBindings.bind(this, dataUI)

        override fun bindListener(listener: ConfigListener) = CardBindings.bindListener(this, listener)
    }
}
