package app.wording8

import app.ui.commonlist.CommonListData
import com.braredor.kmm.feature.channel.details.InfoState
import com.braredor.kmm.feature.channel.list.presentation.ListItem
import com.braredor.kmm.ui.Display

/**
 * Passes items through unchanged. Progress is always visible and the list is always selectable.
 */
abstract class ListStateFactory {
	fun createState(highlighted: Boolean, items: List<ListItem>): InfoState.ListState = InfoState.ListState(
		listData = CommonListData(
			progressDisplay = Display.VISIBLE,
			selectable = true,
			highlighted = highlighted,
		),
		items = items,
	)
}
