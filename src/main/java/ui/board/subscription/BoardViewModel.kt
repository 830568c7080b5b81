/*
 * Android ViewModel that fulfills BoardComponent by returning, as its inputs, the layout
 * calculator it was constructed with.
 */
package ui.board.subscription

import androidx.lifecycle.ViewModel
import com.braredor.kmm.feature.payment.subscription.post.board.BoardComponent
import com.braredor.kmm.feature.payment.subscription.post.board.PostBoardLayoutCalculator

class BoardViewModel(private val boardFactory: PostBoardLayoutCalculator): ViewModel(), BoardComponent {

    override fun inputs(): PostBoardLayoutCalculator =
        boardFactory
}
