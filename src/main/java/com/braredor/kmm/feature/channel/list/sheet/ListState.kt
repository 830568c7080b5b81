/*
 * Models the four states of a channel list sheet: empty or error with info data, content with list
 * data and its rows, or loading.
 */
package com.braredor.kmm.feature.channel.list.sheet

import app.ui.commonlist.CommonListData
import app.ui.loading.CommonLoadingData
import app.ui.model.CommonInfoDataUI

sealed class ListState {
    data class Empty(val infoDataUI: CommonInfoDataUI) : ListState()
    data class Error(val infoDataUI: CommonInfoDataUI) : ListState()
    data class Content(val listDataUI: CommonListData, val items: kotlin.collections.List<ListItem>) : ListState()
    data class Load(val loadDataUI: CommonLoadingData) : ListState()
}
