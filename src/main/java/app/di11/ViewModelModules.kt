package app.di11

import com.braredor.kmm.feature.history.history.sybebex.SybebexHistoryViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

fun viewModelModules() = module {
    viewModel {
        // Each positional get() resolves by the constructor parameter's declared type, so every
        // type needs a definition.
        SybebexHistoryViewModel(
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
