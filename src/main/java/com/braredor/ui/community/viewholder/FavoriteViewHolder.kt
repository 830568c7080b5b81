/*
 * Shows a community favorite row: a title with a highlighted count, a horizontal strip of up to
 * eight images, and an action view that passes the favorite's road to a RoadSolutionListener.
 * FavoriteBinder works only through the FavoriteViewHolder interface, and FavoriteHolder finds the
 * views in its layout and forwards to the binder. bindListener sets up the image RecyclerView
 * (layout manager, offset decoration, adapter) and the click handler. The handler reads the
 * favorite stored by the latest bindFavorite, so a tap before any bind passes a null road.
 */
package com.braredor.ui.community.viewholder

import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.braredor.kmm.feature.community.home.item.favorite.FavoriteItemData
import com.braredor.kmm.ui.isVisible
import com.braredor.ui.ListDiffCallback
import com.braredor.ui.community.MedalImageAdapter
import com.braredor.ui.util.inflate2
import com.braredor.util.getPrimaryTextColor
import com.braredor.util.highlightCountText
import decoration.StartOffsetDecoration
import dimen.DimenResIds
import app.intent.RoadSolutionListener
import res.R

interface FavoriteViewHolder {
    val titleView: TextView
    val recyclerView: RecyclerView
    val actionView: View
    val contentView: View
    val adapter: MedalImageAdapter

    /**
     * The data from the last non-null bindFavorite, read when the action view is tapped.
     */
    var favorite: FavoriteItemData?

    fun bindFavorite(favorite: FavoriteItemData?)
    /**
     * Run this once per holder, because each call adds another start offset decoration to the
     * list.
     */
    fun bindListener(listener: RoadSolutionListener)

    companion object {
        /** The factory under the name the community list adapter calls. */
        val CREATOR: Companion get() = this
        // Only inflates and wraps the layout; listeners are attached later through bindListener.
        fun create(parent: ViewGroup): FavoriteHolder {
            val view = parent.inflate2(R.layout.item_community_favorite)
            return FavoriteHolder(view)
        }
    }

    object FavoriteBinder {
        fun bindFavorite(holder: FavoriteViewHolder, favorite: FavoriteItemData?) {
            // A null favorite returns at once, leaving the views and the stored favorite as they
            // were.
            val data = favorite ?: return
            val context = holder.titleView.context
            val textColor = context.getPrimaryTextColor()
            val favoriteTitle = highlightCountText(context, data.favoriteTitleText, data.favoriteNumberTitleText, textColor)
            holder.titleView.text = favoriteTitle

            // One display flag both shows and hides the content view and the image list.
            holder.contentView.visibility = if (data.favoriteImagesDisplay.isVisible) View.VISIBLE else View.GONE
            holder.recyclerView.visibility = if (data.favoriteImagesDisplay.isVisible) View.VISIBLE else View.GONE

            // The adapter's current list is the old side of the diff, so only positions that
            // changed are updated.
            val currentList = holder.adapter.items
            val layoutManager = holder.recyclerView.layoutManager

            // Keep the horizontal scroll position across the list update
            val layoutManagerSavedState: Parcelable? = layoutManager?.onSaveInstanceState()
            // Null URLs are dropped and order is kept; for example, with only favorite1, favorite3
            // and favorite4 set, the strip shows three images in that order.
            val imageItems = listOfNotNull(
                data.favorite1ImageUrl,
                data.favorite2ImageUrl,
                data.favorite3ImageUrl,
                data.favorite4ImageUrl,
                data.favorite5ImageUrl,
                data.favorite6ImageUrl,
                data.favorite7ImageUrl,
                data.favorite8ImageUrl,
            )
            val diff = DiffUtil.calculateDiff(ListDiffCallback(currentList, imageItems))
            holder.adapter.submitList(imageItems, diff)
            // Restoring after the new list is submitted keeps the horizontal offset the user had
            // before the update.
            holder.recyclerView.layoutManager?.onRestoreInstanceState(layoutManagerSavedState)
            // Stored last, so the action click sees the data that is now on screen.
            holder.favorite = data

        }

        fun setupView(holder: FavoriteViewHolder, listener: RoadSolutionListener) {
            holder.actionView.setOnClickListener { onActionClick(listener, holder, it) }

            val rv = holder.recyclerView
            // The list's size does not depend on its content, so adapter changes do not trigger a
            // full relayout.
            rv.setHasFixedSize(true)
            // The dimension is in pixels and is truncated to an Int, so for example 12.7 gives 12.
            val iconOffset = rv.context.resources.getDimension(DimenResIds.icon_offset).toInt()
            rv.addItemDecoration(StartOffsetDecoration(iconOffset))
            rv.layoutManager = LinearLayoutManager(rv.context, LinearLayoutManager.HORIZONTAL, false)
            rv.adapter = holder.adapter

        }

        private fun onActionClick(listener: RoadSolutionListener, holder: FavoriteViewHolder, view: View) {
            // A holder that has never been bound sends a null road.
            listener.onRoadSolved(holder.favorite?.favoriteRoad)
        }
    }

    class FavoriteHolder(view: View): RecyclerView.ViewHolder(view), FavoriteViewHolder {
        override val titleView: TextView = view.findViewById(R.id.favorite_title)
        override val recyclerView: RecyclerView = view.findViewById(R.id.favorite_recycler_view)
        override val actionView: View = view.findViewById(R.id.favorite_action)
        override val contentView: View = view.findViewById(R.id.favorite_content)

        /**
         * Starts empty and is filled by bindFavorite through a diffed submit.
         */
        override val adapter: MedalImageAdapter = MedalImageAdapter(mutableListOf())

        private val container: View = view.findViewById(R.id.favorite_container)

        override var favorite: FavoriteItemData? = null

        override fun bindFavorite(favorite: FavoriteItemData?) =
            FavoriteBinder.bindFavorite(this, favorite)

        override fun bindListener(listener: RoadSolutionListener) =
            FavoriteBinder.setupView(this, listener)

    }

}
