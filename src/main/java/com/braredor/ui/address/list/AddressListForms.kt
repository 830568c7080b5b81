package com.braredor.ui.address.list

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.navigation.AutocompleteNavigator
import com.braredor.model.viewmodel.AddressListViewModel
import com.braredor.ui.card.carddynamic.CardState
import com.braredor.ui.card.carddynamic.DynamicCardView
import com.braredor.kmm.client.user.UserBasicManager

// The call forms AddressListActivity uses on its view model, card view and navigator.

internal fun AddressListViewModel.setEditable(editable: Boolean) {
    this.editable = editable
}

internal val AddressListViewModel.isEditable: Boolean get() = editable

internal fun AddressListViewModel.setOwnerId(ownerId: Int) {
    this.ownerId = ownerId
}

/** The edit mode flag (the screen saves it as its edit state). */
internal fun AddressListViewModel.setHasMore(hasMore: Boolean) {
    this.hasMore = hasMore
}

internal val AddressListViewModel.cardState: MutableLiveData<CardState> get() = uiState

/** Loads the page that follows the given address. */
internal fun AddressListViewModel.loadNextPage(afterId: Int?) = loadAddresses(afterId)

internal fun UserBasicManager.getCurrentUserId(): Int? = currentUserId()

internal fun DynamicCardView.createCardAdapter(adapter: RecyclerView.Adapter<*>) =
    DynamicCardView.CardHelper.setupAdapter(this, adapter)

internal fun DynamicCardView.setupRecyclerView() = DynamicCardView.CardHelper.setupRecycler(this)

internal fun DynamicCardView.applyCardState(state: CardState) = DynamicCardView.CardHelper.render(this, state)

/** Opens the place search; the second flag keeps its default (false). */
internal fun AutocompleteNavigator.navigateToAutocomplete(activity: FragmentActivity, isSelectable: Boolean) =
    navigateToAutocomplete(activity, isSelectable, false)
