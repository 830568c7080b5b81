/*
 * Feeds a RecyclerView a strip of avatar-and-name items that repeats the user list. It reports
 * thirty times the list size and sizes each item view to a fixed fraction of the screen width. It
 * binds each position by wrapping it back onto the list, so the same users keep cycling as the
 * strip scrolls.
 */
package com.braredor.ui.card.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.braredor.ui.util.inflate
import com.braredor.util.image.ImageLoader
import com.google.android.material.chip.Chip
import image.ImageUrl
import res.LayoutIds
import res.ViewIds

class AvatarCarouselAdapter(
    private val users: List<Pair<ImageUrl, CharSequence>>
) : RecyclerView.Adapter<AvatarCarouselAdapter.AvatarViewHolder>() {

    /**
     * With 4 users this reports 120 positions, and an empty list reports 0, so nothing is ever
     * bound for it.
     */
    override fun getItemCount(): Int = users.size * 30 // The list is repeated 30 times

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvatarViewHolder {
        val view = parent.inflate(LayoutIds.avatarItem)
        val viewHolder = AvatarViewHolder(view)
        // Dividing the screen width by 4.5 fits about four and a half items across, so on a
        // 1080-pixel-wide screen each item is 240 pixels wide.
        view.layoutParams.width = (parent.context.resources.displayMetrics.widthPixels / 4.5f).toInt()
        return viewHolder
    }

    override fun onBindViewHolder(holder: AvatarViewHolder, position: Int) {
        bindAvatar(holder, position)
    }

    fun bindAvatar(holder: AvatarViewHolder, position: Int) {
        val context = holder.itemView.context as Context
        // The modulo maps every repeated position back into the list. For example, with 4 users,
        // position 9 reads entry 1.
        val (imageUrl, name) = users[position % users.size]
        holder.getChip().text = name
        ImageLoader.loadSmallAvatar(imageUrl, holder.getAvatarImage())
    }

    class AvatarViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val chipLazy by lazy { view.findViewById<Chip>(ViewIds.chip) }
        private val avatarLazy by lazy { view.findViewById<ImageView>(ViewIds.avatarImage) }

        fun getChip(): Chip = chipLazy

        fun getAvatarImage(): ImageView  = avatarLazy
    }
}
