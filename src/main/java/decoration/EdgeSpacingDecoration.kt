/*
 * Gives horizontal RecyclerView items full spacing on their outer edges and half spacing on each
 * side between neighbours, chosen from the item's adapter position and the item count.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EdgeSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        state.itemCount.apply {
            parent.getChildAdapterPosition(view).let { position ->
                when {
                    // A single item gets full spacing on both sides. With spacing 16, outer edges
                    // get 16 and neighbouring halves add up to 16 between items.
                    this == 1 && position == 0 -> {
                        outRect.left = spacing
                        outRect.right = spacing
                    }
                    // This branch must come after the single-item case, because with one item
                    // position 0 would also match here and get only half spacing on its left.
                    position == this - 1 -> {
                        outRect.left = spacing / 2
                        outRect.right = spacing
                    }
                    position == 0 -> {
                        outRect.right = spacing / 2
                        outRect.left = spacing
                    }
                    (position in 1..this - 2) -> {
                        // Integer division drops the remainder, so an odd spacing of 15 gives 7
                        // per side and a gap of 14 between items.
                        outRect.right = spacing / 2
                        outRect.left = spacing / 2
                    }
                }
            }
        }
    }
}
