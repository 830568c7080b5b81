package com.braredor.ui.subscription.post

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/** Yields the view model store of the fragment's host activity. */
internal class PostSettleStoreProvider(
    private val fragment: Fragment,
) : () -> ViewModelStore {
    /**
     * Throws when the fragment is detached; view models obtained here follow the activity's
     * lifetime.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
