package com.braredor.domain.model

/** A query of the community search, as its row shows it. */
data class SearchEntry(val query: String)
