package com.braredor.ui.search

/** A screen that runs a search when a query is submitted; the legacy passed history submits none. */
interface SearchCallbacks {
    fun onQuerySubmitted(query: String) {}
}
