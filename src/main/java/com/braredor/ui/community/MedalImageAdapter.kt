/*
 * Displays a list of ImageUrl items as small images with a single view type. Each row is inflated
 * from item_medal_image, and its image is loaded by ImageLoader.loadTinyAvatar.
 */
package com.braredor.ui.community

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.braredor.ui.list.ItemListAdapter
import com.braredor.ui.util.inflate2
import com.braredor.util.image.ImageLoader
import image.ImageUrl
import res.R

class MedalImageAdapter(images: List<Any?>) :
    ItemListAdapter(images) {
    /**
     * A null item returns early and nothing is loaded; any non-null item must be an ImageUrl or
     * the cast throws.
     */
    fun onBindViewHolder(h: MedalImageViewHolder, i: Int) {
        ImageLoader.loadTinyAvatar(
            items[i] as ImageUrl? ?: return,
            h.imageView
        )
    }

    class MedalImageViewHolder(view: View) : RecyclerView.ViewHolder(
        view
    ) {
        val imageView: ImageView = this.itemView.findViewById(R.id.medal_image)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MedalImageViewHolder {
        return MedalImageViewHolder(parent.inflate2(R.layout.item_medal_image))
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Forwards to the typed overload; the cast holds because onCreateViewHolder only makes
        // MedalImageViewHolder.
        onBindViewHolder(
            holder as MedalImageViewHolder,
            position
        )
    }

    override fun getItemViewType(position: Int): Int {
        return 16
    }

    override fun toString(): String {
        return "MedalImageAdapter()"
    }
}
