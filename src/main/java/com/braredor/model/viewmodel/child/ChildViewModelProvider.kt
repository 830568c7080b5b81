package com.braredor.model.viewmodel.child

import com.braredor.model.viewmodel.ChildEditViewModel

/**
 * A host activity that shares its [ChildEditViewModel] with the child dialogs it opens.
 */
interface ChildViewModelProvider {
    val childEditViewModel: ChildEditViewModel
}
