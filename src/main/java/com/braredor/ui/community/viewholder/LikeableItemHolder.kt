/*
 * Defines a list row that shows a like icon, and a helper object that does all of the row's
 * binding and click work. The adapter creates the row through FACTORY or createViewHolder, then
 * calls bind or bindWithPayloads. Both hand off to LikeableItemHelper. For a non-null cell, the
 * helper builds a client for the cell's user, passes it to the holder's onResult callback, and
 * then redraws the icon. The icon's tag carries the bound cell, so clicks only take effect after a
 * bind has set it. A click flips the cell's favorite flag in place, tells the listener and
 * animates the icon.
 */
package com.braredor.ui.community.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui.cell.ReferralCell
import app.client.factory.ClientCallback
import app.client.factory.ClientFactory
import com.braredor.kmm.client.remote.RemoteUrls
import com.braredor.ui.util.inflate2
import com.braredor.ui.util.setAnimatedDrawable
import app.util.extensions.ChildImageResolver
import app.community.ui.CommunityItemView
import resources.R

interface LikeableItemHolder : ClientCallback {
    companion object {
        fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            // Inflates like_item into the parent; ItemViewHolder looks up like_icon in this layout
            // at construction.
            val itemView = parent.inflate2(R.layout.like_item)
            return ItemViewHolder(itemView)

        }
    }

    /** The holder factory the adapters call, as the other rows' FACTORY. */
    object FACTORY {
        fun create(parent: ViewGroup): RecyclerView.ViewHolder = createViewHolder(parent)
    }

    fun bind(data: ReferralCell?, context: Context, config: RemoteUrls)
    fun bindWithPayloads(data: ReferralCell?, context: Context, payloads: List<Any>, config: RemoteUrls)


    fun setOnClickListener2(listener: OnLikeListener)

    val icon: ImageView

    interface OnLikeListener {
        fun onLikeToggled(data: ReferralCell, toggled: Boolean)
    }

    class ItemViewHolder(itemView: View) : CommunityItemView.CommunityViewHolder(itemView), LikeableItemHolder {
        /**
         * If the layout has no like_icon, the null from findViewById fails the non-null property
         * and construction throws.
         */
        override val icon: ImageView = itemView.findViewById(R.id.like_icon)

        override fun bind(data: ReferralCell?, context: Context, config: RemoteUrls) {
            LikeableItemHelper.bindItem(this, data, context, config)
        }

        override fun bindWithPayloads(data: ReferralCell?, context: Context, payloads: List<Any>, config: RemoteUrls) {
            LikeableItemHelper.bindItemWithPayloads(
                this,
                data,
                context,
                payloads = payloads,
                remoteUrls = config
            )
        }

        override fun setOnClickListener2(listener: OnLikeListener) {
            LikeableItemHelper.setClickListener(this, listener)
        }
    }


    object LikeableItemHelper {
        /**
         * Used for partial rebinds. The payloads list is accepted but never read, and the icon
         * uses the non-initial drawables.
         */
        fun bindItemWithPayloads(
            holder: LikeableItemHolder,
            data: ReferralCell?,
            context: Context,
            payloads: List<Any>,
            remoteUrls: RemoteUrls
        ) {
            val currentCell = when (data) {
                null -> return
                else -> data
            }
            // A new client is created on every bind, for the cell's user.
            val client = ClientFactory.instance.create(context, currentCell.user, remoteUrls)
            holder.onResult(client, context)
            updateIcon(holder, currentCell, R.drawable.favorite_on, R.drawable.favorite_off)
        }


        /**
         * A full bind uses the favorite_on_initial and favorite_off_initial drawables, whereas the
         * payload path and clicks use favorite_on and favorite_off.
         */
        fun bindItem(holder: LikeableItemHolder, data: ReferralCell?, context: Context, remoteUrls: RemoteUrls) {
            val currentCell = when (data) {
                null -> return
                else -> data
            }
            val client = ClientFactory.instance.create(context, currentCell.user, remoteUrls)
            holder.onResult(client, context)
            updateIcon(holder, currentCell, R.drawable.favorite_on_initial, R.drawable.favorite_off_initial)
        }

        fun setClickListener(holder: LikeableItemHolder, listener: OnLikeListener) {
            holder.icon.setOnClickListener {
                onIconClick(listener, holder, it)
            }
        }

        private fun onIconClick(listener: OnLikeListener, holder: LikeableItemHolder, iconView: View) {
            // The tag is set by updateIcon during bind. A click before any bind, or a tag of
            // another type, is ignored.
            val likeCell = iconView.tag as? ReferralCell ?: return
            val wasFavorite = likeCell.isFavorite
            // A cell with no user, or a child user, cannot be toggled; the click does nothing.
            val likeUser = likeCell.user ?: return
            if (ChildImageResolver.isChild(likeUser)) {
                return
            }
            val liked = wasFavorite.not()
            // This mutates the same ReferralCell object that was passed to bind, so the row's data
            // keeps the new state without a rebind.
            likeCell.isFavorite = liked
            listener.onLikeToggled(likeCell, liked)
            // Example: with isFavorite false, a click sets it true, calls onLikeToggled(cell,
            // true) and animates favorite_on.
            updateIcon(holder, likeCell, R.drawable.favorite_on, R.drawable.favorite_off)
        }

        /**
         * For a child user the icon is hidden. Otherwise it is shown with the liked or the
         * not-liked drawable, based on isFavorite.
         */
        private fun updateIcon(holder: LikeableItemHolder, likeData: ReferralCell, idLiked: Int, idNotLiked: Int) {
            val iconView = holder.icon
            if (ChildImageResolver.isChild(likeData.user)) {
                iconView.visibility = View.GONE
            } else {
                if (likeData.isFavorite) {
                    iconView.visibility = View.VISIBLE
                    iconView.setAnimatedDrawable(idLiked)
                } else if (likeData.isFavorite.not()) {
                    iconView.visibility = View.VISIBLE
                    iconView.setAnimatedDrawable(idNotLiked)
                }
            }
            // The tag is set in every branch, even when the icon is hidden, so onIconClick can
            // read the cell back.
            iconView.tag = likeData
        }
    }
}
