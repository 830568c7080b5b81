package app.di13

import com.braredor.kmm.feature.home.flows.HomeViewModel
import org.koin.core.module.Module
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

fun homeModule(): Module = module {
    // The parent home list's trailing load and retry rows.
    factory { itemload.ItemLoadFactory() }
    factory { itemerror.ItemErrorFactory() }
    viewModel {
        // Each get() takes its type from the constructor parameter at that position, so all 29
        // dependencies must be registered elsewhere in Koin.
        HomeViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }
}
