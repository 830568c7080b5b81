package com.braredor.ui.card.carddynamic

/**
 * The refresh callback of a dynamic card list: a pull to refresh or a retry tap loads the data
 * again.
 */
interface CardSettings {
    fun loadData() {}

    fun onRefresh() = loadData()
}
