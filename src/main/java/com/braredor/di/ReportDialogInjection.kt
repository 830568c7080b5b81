package com.braredor.di

import com.braredor.ui.report.ReportDialog

// The legacy screen's injection, beside the component so that the component builds without it.
fun AppComponent.inject(dialog: ReportDialog) = with(this as ScreenComponent) {
    dialog.mViewModelFactory = viewModelFactory
}
