/*
 * Holds a loaded home list: its CommonListData together with the HomePaItem2 rows built for it.
 */
package com.braredor.kmm.feature.home.flows

import app.ui.commonlist.CommonListData

sealed class ListState{

    data class Loaded(
        val listDataUI: CommonListData,
        val items: List<HomePaItem2>
    ): ListState() {

        override fun toString(): String = "List(listDataUI=$listDataUI, items=$items)"
    }
}
