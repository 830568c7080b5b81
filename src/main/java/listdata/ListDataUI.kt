package listdata

import app.ui.commonlist.CommonListData

/** The list part of a community list screen: shown or not, refreshing or not. */
data class ListDataUI(val content: CommonListData)
