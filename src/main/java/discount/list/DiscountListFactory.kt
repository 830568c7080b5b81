/*
 * Wraps discount list items into a content UI state whose list data is always displayed and marked
 * as loaded.
 */
package discount.list

import app.ui.commonlist.CommonListData
import com.braredor.kmm.feature.discount.list.DiscountListUIState
import com.braredor.kmm.ui.Display

abstract class DiscountListFactory {
    /**
     * The visible flag only sets the list's enabled state, not its display state.
     */
    fun createContent(visible: Boolean, items: List<Any>): DiscountListUIState.DiscountListContent {
        return DiscountListUIState.DiscountListContent(
            data = CommonListData(
                state = Display.VISIBLE,
                loaded = true,
                enabled = visible
            ),
            items = items
        )
    }
}
