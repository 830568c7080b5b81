package swipe

import androidx.recyclerview.widget.ItemTouchHelper

// Told of a row swiped away, and of a row whose swipe interaction ended, by its position.
interface SwipeListener {
    fun onSwiped(itemTouchHelper: ItemTouchHelper.SimpleCallback, position: Int)
    fun onClearView(itemTouchHelper: ItemTouchHelper.SimpleCallback, position: Int)
}
