/*
 * Bundles the empty, error, list and loading UI data of the community list content into one value.
 */
package com.braredor.kmm.feature.community.list.content

import app.community3.EmptyDataUI
import listdata.ListDataUI
import welrezo.ErrorDataUI
import ui.visibility.LoadDataUI

data class CommunityListContentDataUI(
    val emptyDataUI: EmptyDataUI,
    val errorDataUI: ErrorDataUI,
    val listDataUI: ListDataUI,
    val loadDataUI: LoadDataUI,
)
