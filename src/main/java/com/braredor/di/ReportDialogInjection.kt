package com.braredor.di

import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.braredor.ui.report.ReportDialog
import com.braredor.ui.report.ReportViewModel
import org.koin.core.context.GlobalContext

// The legacy screen's injection, beside the component so that the component builds without it.
fun AppComponent.inject(dialog: ReportDialog) {
    dialog.mViewModelFactory = viewModelFactory { initializer { ReportViewModel(GlobalContext.get().get()) } }
}
