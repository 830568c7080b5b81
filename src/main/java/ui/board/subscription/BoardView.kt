/*
 * Binds subscription post board data to a view. Every assignment to board in the implementation
 * goes through BoardBinder.bind. That call shows or hides the root view and moves it vertically
 * only when the new data differs from the stored value, then stores the value through saveBoard.
 * The getter returns the stored value, so equality of the data decides whether the layout work
 * runs again.
 */
package ui.board.subscription

import android.view.View
import board.R
import com.braredor.kmm.feature.payment.subscription.post.board.SubscriptionPostBoardDataUI as SubscriptionPostBoardData
import com.braredor.kmm.ui.isVisible

interface BoardView {

    fun getRootView(): View

    var board: SubscriptionPostBoardData?

    fun saveBoard(newBoard: SubscriptionPostBoardData?)

    object BoardBinder {

        private fun applyLayout(view: BoardView, data: SubscriptionPostBoardData) {
            // INVISIBLE rather than GONE keeps the root's space in the layout while it is hidden.
            view.getRootView().visibility = if (data.layoutDisplay.isVisible()) View.VISIBLE else View.INVISIBLE
            view.getRootView().y = data.panelY
        }

        fun bind(view: BoardView, newDataUI: SubscriptionPostBoardData) {
            // The layout is only reapplied when the data actually changed
            if (view.board != newDataUI) {
                applyLayout(view, newDataUI)
            }
            // Saving must come after the comparison; saving first would make every comparison
            // equal, and the layout would never be applied.
            view.saveBoard(newDataUI)
        }
    }

    class BoardViewImpl(view: View): BoardView {

        private var currentBoard: SubscriptionPostBoardData? = null

        private val root: View = view.findViewById(R.id.subscription_post_board_root)

        override fun getRootView(): View = root

        override var board: SubscriptionPostBoardData?
            get() = currentBoard
            set(value) {
                // Assigning null throws here, because the binder requires non-null data.
                BoardBinder.bind(this, value!!)
            }

        override fun saveBoard(newBoard: SubscriptionPostBoardData?) {
            currentBoard = newBoard
        }
    }
}
