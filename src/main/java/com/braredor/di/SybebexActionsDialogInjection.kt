package com.braredor.di

import com.braredor.ui.sybebex.actions.SybebexActionsDialog

// The legacy screen's injection, beside the component so that the component builds without it.
fun AppComponent.inject(dialog: SybebexActionsDialog) = with(this as ScreenComponent) {
    dialog.mViewModelFactory = viewModelFactory
}
