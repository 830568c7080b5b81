/*
 * Shows a SoldeNor item in a RecyclerView row. Creator inflates the row layout and wraps it in
 * ItemViewHolder, which finds the views the interface needs. bind and bindWithPayload push the
 * cover info, apply tint and alpha, and then store the item. The icon click set by bindListener
 * reads that stored item when the user taps, so it passes a null action until a bind has run.
 */
package app.soldenor

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.intent.RoadSolutionListener
import app.itemres.ItemIds
import app.itemres.LayoutIds
import app.viewres.ViewIds
import com.braredor.ui.util.inflate2
import com.braredor.util.getSubtitleColor
import com.braredor.util.getTertiaryTextColor
import ui.cover.CoverHolder

interface SoldeNorItemView {
    val iconView: ImageView
    val contentContainer: ViewGroup
    val binding: CoverHolder
    var item: ApplicationIntentListItemApplicationSoldeNorDataUI?

    fun bind(item: ApplicationIntentListItemApplicationSoldeNorDataUI?) {
        // A null item leaves the row and the stored item unchanged.
        item ?: return
        binding.bindCover(item.info)
        applyAlpha(item)
        // Stored last so later icon clicks report this item's viewedRoad.
        this.item = item
    }

    /**
     * The payload is not read, so every partial update rebinds the whole item as bind does.
     */
    fun bindWithPayload(item: ApplicationIntentListItemApplicationSoldeNorDataUI?, payload: List<Any>) {
        item ?: return
        binding.bindCover(item.info)
        applyAlpha(item)
        this.item = item
    }

    fun bindListener(listener: RoadSolutionListener) {
        binding.bindListener(listener)
        iconView.setOnClickListener {
            // The item is read at click time, not when the listener is set, so the listener needs
            // to be attached only once.
            listener.onRoadSolved(item?.viewedRoad)
        }
    }

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view), SoldeNorItemView {
        private val itemContainer: ViewGroup = view.findViewById(ItemIds.container)
        override val iconView: ImageView = view.findViewById(ViewIds.icon)
        /**
         * The cast requires the inflated row root to be a ViewGroup; any other root type throws
         * here.
         */
        override val binding: CoverHolder = CoverHolder.CoverHolderImpl(view as ViewGroup)
        override val contentContainer: ViewGroup = view.findViewById(ViewIds.contentContainer)
        override var item: ApplicationIntentListItemApplicationSoldeNorDataUI? = null
    }

    companion object Creator {
        // The name the application intent list adapter calls.
        fun create(parent: ViewGroup): RecyclerView.ViewHolder = createViewHolder(parent)

        /**
         * Inflates the soldeNorItem layout under parent and wraps it in a new holder.
         */
        fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            val view = parent.inflate2(LayoutIds.soldeNorItem)
            return ItemViewHolder(view)
        }
    }

    /**
     * A viewed item tints the icon with the subtitle colour; any other item uses the tertiary text
     * colour. The text parts take layoutAlpha, while the icon takes viewedAlpha, so an unviewed
     * intent dims the icon even when the item's layout is fully opaque.
     */
    private fun applyAlpha(item: ApplicationIntentListItemApplicationSoldeNorDataUI) {
        val color = if (item.viewedDone) {
            iconView.context.getSubtitleColor()
        } else {
            iconView.context.getTertiaryTextColor()
        }
        ImageViewCompat.setImageTintList(iconView, ColorStateList.valueOf(color))

        contentContainer.alpha = item.layoutAlpha
        binding.infoSection.textView.alpha = item.layoutAlpha
        binding.photoSection.titleView.alpha = item.layoutAlpha
        binding.photoSection.valueView.alpha = item.layoutAlpha
        binding.subtitleView.alpha = item.layoutAlpha
        iconView.alpha = item.viewedAlpha
    }
}
