package board

import androidx.lifecycle.ViewModel
import com.braredor.kmm.feature.payment.subscription.post.page.settle.board.SettleBoard

/** The subscription settle page's board: how far the page is scrolled above its bottom layout. */
class SettleBoardViewModel : ViewModel(), SettleBoard {

    fun createState(input: SettleBoard.SettleBoardInput): SettleBoard.SettleBoardOutput = createOutput(input)
}
