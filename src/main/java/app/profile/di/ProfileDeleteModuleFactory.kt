/*
 * Declares a Koin viewModel definition for WantedDeleteViewModel, resolving its user repository,
 * user basic manager and factory from the Koin graph.
 */
package app.profile.di

import com.braredor.kmm.feature.profile.delete.wanted.WantedDeleteViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

fun createProfileDeleteModule(): Module = module {
    viewModel {
        WantedDeleteViewModel(
            userRepository = get(),
            userBasicManager = get(),
            factory = get(),
        )
    }
}
