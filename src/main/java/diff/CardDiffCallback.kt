package diff

import androidx.recyclerview.widget.DiffUtil
import details.item.factory.BaseCardItemDataUI

/**
 * Cards are the same item when they share a cache key, and unchanged when they are equal.
 */
class CardDiffCallback : DiffUtil.ItemCallback<BaseCardItemDataUI>() {
    override fun areItemsTheSame(oldItem: BaseCardItemDataUI, newItem: BaseCardItemDataUI): Boolean =
        oldItem.cacheKey == newItem.cacheKey

    override fun areContentsTheSame(oldItem: BaseCardItemDataUI, newItem: BaseCardItemDataUI): Boolean =
        oldItem == newItem
}
