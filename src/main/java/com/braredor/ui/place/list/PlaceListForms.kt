package com.braredor.ui.place.list

import com.braredor.model.viewmodel.place.list.PlaceListViewModel

// The place list view model under the names PlaceListActivity reads it by.

/** A row of the place list: a place, or a separator (Int). */
typealias PlaceListRowItem = Any

@Suppress("UNCHECKED_CAST")
internal val PlaceListViewModel.placeList: List<Any> get() = places as? List<Any> ?: emptyList()

/** The search text the empty message names. */
internal fun PlaceListViewModel.emptyMessageArg(): String = searchText
