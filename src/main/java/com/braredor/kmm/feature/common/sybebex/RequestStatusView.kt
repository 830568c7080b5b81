/*
 * Shows a favorite request's status in a container that is hidden when there is no item or when
 * the state is a success. Inside it, a progress bar appears while loading and a clickable text
 * appears in the normal state. A click on the text hands the currently bound item's
 * favoriteRequest to a ConfigListener, so the listener can be set once and still work after
 * rebinding.
 */
package com.braredor.kmm.feature.common.sybebex

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.braredor.kmm.ui.ButtonState
import com.braredor.kmm.ui.isVisible
import app.history.favorite.SybebexFavoriteData
import app.intent.ConfigListener
import res.ViewIds

interface RequestStatusView {
    val requestText: TextView
    val requestIcon: ImageView
    val requestContainer: ViewGroup
    val requestProgress: ProgressBar
    var item: SybebexFavoriteData?

    fun bind(item: SybebexFavoriteData?) {
        if (item == null) {
            requestContainer.visibility = View.GONE
            // Clearing the item makes a later click pass null to the listener.
            this.item = null
            return
        }
        requestContainer.visibility = if (item.favoriteDisplay.isVisible()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // All three children are reset to INVISIBLE, which keeps their layout space, so only the
        // state branch below decides which one appears.
        requestText.visibility = View.INVISIBLE
        requestIcon.visibility = View.INVISIBLE
        requestProgress.visibility = View.INVISIBLE
        when (val requestState = item.favoriteButtonState) {
            ButtonState.LoadingButtonState -> {
                requestProgress.visibility = View.VISIBLE
            }
            is ButtonState.SuccessButtonState -> {
                // A success state overrides the favoriteDisplay decision above and hides the whole
                // container.
                requestContainer.visibility = View.GONE
            }
            is ButtonState.NormalButtonState -> {
                requestText.visibility = View.VISIBLE
                requestText.text = requestState.text
            }
            // No state yet: the three children stay invisible.
            null -> {}
        }
        this.item = item
    }

    fun setListener(requestListener: ConfigListener) {
        // The item is read when the click happens, not when the listener is set.
        requestText.setOnClickListener {
            requestListener.onConfigUpdated(item?.favoriteRequest)
        }
    }

    class RequestStatusViewImpl(view: View) : RequestStatusView {
        override var item: SybebexFavoriteData? = null
        override val requestText by lazy { view.findViewById<TextView>(ViewIds.requestText) }
        override val requestContainer by lazy { view.findViewById<ViewGroup>(ViewIds.requestContainer) }
        override val requestIcon by lazy { view.findViewById<ImageView>(ViewIds.requestIcon) }
        override val requestProgress by lazy { view.findViewById<ProgressBar>(ViewIds.requestProgress) }
    }
}
