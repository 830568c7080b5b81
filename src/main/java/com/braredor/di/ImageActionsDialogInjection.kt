package com.braredor.di

import com.braredor.ui.camera.ImageActionsDialog

// The dialog's injection, beside the component so that the component builds without it.
fun DialogComponent.inject(dialog: ImageActionsDialog) {
    dialog.mViewModelFactory = graph.viewModelFactory
}
