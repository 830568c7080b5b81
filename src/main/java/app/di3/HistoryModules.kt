/*
 * Builds a Koin module that creates a new PastSuccessViewModel on every request.
 */
@file:JvmName("HistoryModules")

package app.di3

import com.braredor.kmm.feature.history.history.past.success.PastSuccessViewModel
import org.koin.dsl.module

fun historyModule() = module {
    // Creation fails if any of the twenty parameter types, each resolved by get(), is missing from
    // the loaded modules.
    factory {
        PastSuccessViewModel(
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
