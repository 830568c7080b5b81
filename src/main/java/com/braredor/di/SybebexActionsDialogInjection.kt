package com.braredor.di

import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.braredor.core.viewmodel.SybebexActionStore
import com.braredor.core.viewmodel.SybebexActionsViewModel
import com.braredor.core.viewmodel.SybebexViewModel
import com.braredor.manager.navigation.coordinator.ActionsCoordinator
import com.braredor.ui.sybebex.actions.SybebexActionsDialog
import org.koin.core.context.GlobalContext

// The legacy screen's injection, beside the component so that the component builds without it: its two
// view models share one store of the parent's sybebexes (the home feed, sybebex and application clients).
fun AppComponent.inject(dialog: SybebexActionsDialog) {
    val koin = GlobalContext.get()
    val store = SybebexActionStore(koin.get(), koin.get(), koin.get())
    dialog.mViewModelFactory = viewModelFactory {
        initializer { SybebexActionsViewModel(store) }
        initializer { SybebexViewModel(store) }
    }
    dialog.coordinator = ActionsCoordinator(koin.get())
}
