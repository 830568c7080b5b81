package page

import androidx.recyclerview.widget.RecyclerView

/** A tab page whose content scrolls back with the given scroller when its tab is tapped again. */
interface PageHost {
    fun smoothScroll(smoothScroller: RecyclerView.SmoothScroller)
}
