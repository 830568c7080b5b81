/*
 * Defines a place row as an interface over its views and bound data, so PlaceItemViewBinder can
 * fill any implementation. The factory inflates the layout into a PlaceItemViewHolder, whose
 * methods all delegate to the binder. A full bind draws immediately, while a payload bind records
 * the item and then redraws through postToHandler. A click reports the placeId of whatever item
 * was last stored in data.
 */
package com.braredor.ui.place.list.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.braredor.ui.util.inflate2
import com.braredor.ui.util.postToHandler
import res.LayoutIds
import res.LayoutResources

interface PlaceItemView {
    /**
     * The last item bound; it is read at click time and compared by identity to drop outdated
     * payload redraws.
     */
    var data: PlaceDataUI?
    fun bind(data: PlaceDataUI?, context: Context)
    fun bindPayload(data: PlaceDataUI?, context: Context, payload: List<Any>)
    val itemRoot: View
    val titleView: TextView
    val subtitleView: TextView
    val progressBar: ProgressBar
    val validImageView: ImageView
    fun setClickListener(listener: PlaceClickListener)

    interface PlaceClickListener {
        fun onPlaceClick(placeId: String?)
    }

    companion object PlaceItemViewFactory {
        fun create(parent: ViewGroup): PlaceItemViewHolder {
            val view = parent.inflate2(LayoutResources.placeItem)
            return PlaceItemViewHolder(view)
        }
    }

    class PlaceItemViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView), PlaceItemView {

        override var data: PlaceDataUI? = null

        override val itemRoot: View = itemView
        override val titleView: TextView = itemView.findViewById(LayoutIds.placeTitle)
        override val subtitleView: TextView = itemView.findViewById(LayoutIds.placeSubtitle)
        override val progressBar: ProgressBar = itemView.findViewById(LayoutIds.placeProgress)
        override val validImageView: ImageView = itemView.findViewById(LayoutIds.placeValidImage)

        override fun bind(data: PlaceDataUI?, context: Context) {
            PlaceItemViewBinder.bindWithContext(this, data, context)
        }

        override fun bindPayload(data: PlaceDataUI?, context: Context, payload: List<Any>) {
            PlaceItemViewBinder.bindChanges(this, data, context, payload)
        }

        override fun setClickListener(listener: PlaceClickListener) {
            PlaceItemViewBinder.attachClickListener(this, listener)
        }
    }

    object PlaceItemViewBinder {
        private fun bindDisplayFields(view: PlaceItemView, data: PlaceDataUI) {
            view.titleView.text = data.titleText
            view.subtitleView.text = data.subtitleText
            view.progressBar.visibility = data.progressBarVisibility
            view.validImageView.visibility = data.validImageViewVisibility
        }
        /**
         * A null item returns early, so the views keep whatever they showed before.
         */
        fun bindWithContext(view: PlaceItemView, data: PlaceDataUI?, context: Context) {
            if (data == null) return
            view.data = data
            bindDisplayFields(view, data)
        }

        fun bindChanges(view: PlaceItemView, data: PlaceDataUI?, context: Context, payload: List<Any>) {
            if (data == null) return
            // data is stored before posting so that a later bind, full or payload, replaces it and
            // the check below can see that.
            view.data = data
            postToHandler {
                // If another bind replaced view.data before this block runs, it is skipped so an
                // older item never overwrites a newer one.
                if (view.data !== data) return@postToHandler
                // Only "place_content" triggers a redraw, which rewrites all four display fields;
                // other entries are ignored.
                payload.forEach { change ->
                    when(change) {
                        "place_content" -> bindDisplayFields(view, data)
                    }
                }
            }
        }

        fun attachClickListener(view: PlaceItemView, listener: PlaceClickListener) {
            view.itemRoot.setOnClickListener { v -> onItemClick(listener, view, v)}
        }

        private fun onItemClick(listener: PlaceClickListener, view: PlaceItemView, v: View?) {
            // This is null if the holder was never bound or the place has no id; the listener
            // receives it as is.
            val placeId = view.data?.placeId
            listener.onPlaceClick(placeId)
        }
    }
}
