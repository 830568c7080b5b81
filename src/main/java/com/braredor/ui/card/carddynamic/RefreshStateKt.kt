/*
 * Refreshing is only ever turned off here: a refreshLoader of false stops the spinner, and true
 * leaves it as it is.
 */
package com.braredor.ui.card.carddynamic

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

// ---------- Helpers internes ----------
private fun SwipeRefreshLayout?.setRefreshing(refresh: Boolean) {
    if (refresh == false) this?.isRefreshing = refresh
}

// ---------- UI state → swipe ----------
fun CardState.ContentState.applyContentRefresh(swipe: SwipeRefreshLayout?) {
    swipe.setRefreshing(this.refreshLoader)
}
