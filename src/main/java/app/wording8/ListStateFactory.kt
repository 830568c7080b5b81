/*
 * Wraps the given details items in a visible list state with refresh enabled but not running.
 */
package app.wording8

import app.ui.commonlist.CommonListData
import com.braredor.kmm.feature.channel.details.InfoState
import com.braredor.kmm.feature.channel.details.DetailsItem
import com.braredor.kmm.ui.Display

abstract class ListStateFactory {
	/**
	 * toMutableList makes a new list, so later changes to either list don't reach the other.
	 * highlighted is unused.
	 */
	fun createState(highlighted: Boolean, items: List<DetailsItem>): InfoState.ListState = InfoState.ListState(
		listDataUI = CommonListData(
			layoutDisplay = Display.VISIBLE,
			isRefreshEnabled = true,
			isRefreshing = false,
		),
		items = items.toMutableList(),
	)
}
