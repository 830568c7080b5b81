package planboard

import androidx.lifecycle.ViewModel
import com.braredor.kmm.feature.payment.subscription.post.page.plan.board.BoardStore

/** The subscription plan page's board: the top of the page's bottom layout, as a float offset. */
class PlanViewModel : ViewModel(), BoardStore {

    fun createBoard(input: BoardStore.BoardSource): BoardStore.BoardFlow =
        BoardStore.BoardStoreFactory.create(this, input)
}
