package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class StartOffsetDecoration(private val offset: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Position 0 gets no offset; NO_POSITION (-1) falls to the overlap branch. With offset 20,
        // later items get left -10.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.set(0, 0, 0, 0)
        } else {
            // Negative start offset pulls every item after the first back over its predecessor
            outRect.set(-offset / 2, 0, 0, 0)
        }
    }
}
