/*
 * Builds a CommunityListContentDataUI from its four parts; create only forwards to createDataUI,
 * so both give the same result.
 */
package com.braredor.kmm.feature.community.list.content

import app.community3.EmptyDataUI
import listdata.ListDataUI
import welrezo.ErrorDataUI
import ui.visibility.LoadDataUI

abstract class CommunityListContentFactory {
    /**
     * Takes load before error and list, unlike the data class's field order; named arguments map
     * each part to its own field, so the order mismatch does no harm.
     */
    fun createDataUI(
        emptyDataUI: EmptyDataUI,
        loadDataUI: LoadDataUI,
        errorDataUI: ErrorDataUI,
        listDataUI: ListDataUI,
    ): CommunityListContentDataUI = CommunityListContentDataUI(
        emptyDataUI = emptyDataUI,
        errorDataUI = errorDataUI,
        listDataUI = listDataUI,
        loadDataUI = loadDataUI
    )

    /** [createDataUI] under the name the community list content calls. */
    fun create(
        emptyDataUI: EmptyDataUI,
        loadDataUI: LoadDataUI,
        errorDataUI: ErrorDataUI,
        listDataUI: ListDataUI,
    ): CommunityListContentDataUI = createDataUI(emptyDataUI, loadDataUI, errorDataUI, listDataUI)

    companion object
}
