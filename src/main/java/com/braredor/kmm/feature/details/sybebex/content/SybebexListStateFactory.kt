package com.braredor.kmm.feature.details.sybebex.content

import app.ui.commonlist.CommonListData
import app.ui.model.ListDataUI
import com.braredor.kmm.ui.Display

/** The list part of the sybebex details content: the item list, shown or hidden, refreshing or not. */
class SybebexListStateFactory {
    fun buildVisibleList(isRefreshing: Boolean): ListDataUI =
        ListDataUI(CommonListData(Display.VISIBLE, true, isRefreshing))

    fun buildHiddenList(): ListDataUI =
        ListDataUI(CommonListData(Display.HIDDEN, false, false))
}
