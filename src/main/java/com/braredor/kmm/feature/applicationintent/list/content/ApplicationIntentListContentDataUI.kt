/*
 * Groups the empty, error, list and load cards' display state and decides whether a new state
 * changes what is visible. differsFrom checks only each card's visibility, so changes to the
 * cards' contents alone return false.
 */
package com.braredor.kmm.feature.applicationintent.list.content

import emptydata.EmptyDataUI
import errordata.ErrorDataUI
import listdata.ListDataUI
import loaddata.LoadDataUI
import app.ui.commonlist.CommonListData
import app.ui.loading.CommonLoadingData
import com.braredor.kmm.ui.Display

data class ApplicationIntentListContentDataUI(
    val emptyDataUI: EmptyDataUI,
    val errorDataUI: ErrorDataUI,
    val listDataUI: ListDataUI,
    val loadDataUI: LoadDataUI
) {

    /**
     * !== compares references; a null other always counts as different, because isLoading is a
     * Boolean and never equals null.
     */
    fun differsFrom(other: ApplicationIntentListContentDataUI?) =
        emptyDataUI.info.layoutDisplay !== other?.emptyDataUI?.info?.layoutDisplay
            || errorDataUI.info.layoutDisplay !== other?.errorDataUI?.info?.layoutDisplay
            || listDataUI.state.items !== other?.listDataUI?.state?.items
            || loadDataUI.state.isLoading != other?.loadDataUI?.state?.isLoading
}

// What differsFrom compares of the list and load cards: whether the list shows, whether the loader runs.
private val CommonListData.items: Display get() = layoutDisplay
private val CommonLoadingData.isLoading: Boolean get() = layoutDisplay == Display.VISIBLE
