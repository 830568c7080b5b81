/*
 * Returns the activity's ViewModelStore, making ViewModels activity-scoped; the fragment must be
 * attached when invoked.
 */
package com.braredor.ui.subscription.post

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreLambdaD(private val fragment: Fragment) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore    }
}
