package com.braredor.ui.search

/** A screen that runs a search when a query is submitted. */
interface SearchCallbacks {
    fun onQuerySubmitted(query: String)
}
