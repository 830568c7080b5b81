package app.di.modules

import com.braredor.kmm.feature.history.history.pa.fail.FailedHistoryViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin module for ViewModel bindings.
 */
object ViewModelModules {

    /**
     * Creates the Koin module with history-related ViewModel bindings.
     */
    @JvmStatic
    fun createModule(): Module = module {

        // FailedHistoryViewModel
        viewModel {
            // Each get() resolves by parameter type, so the count must match the constructor and
            // every type needs a binding in a loaded module.
            FailedHistoryViewModel(
                get(), get(), get(), get(), get(), get(), get(),
                get(), get(), get(), get(), get(), get(), get()
            )
        }
    }
}
