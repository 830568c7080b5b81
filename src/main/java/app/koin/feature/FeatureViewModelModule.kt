/*
 * Builds a Koin module that declares ReviewPostViewModel through the viewModel DSL. An Android
 * ViewModelStoreOwner therefore keeps one instance across configuration changes, rather than
 * getting a new one on every lookup.
 */
@file:JvmName("FeatureViewModelModule")

package app.koin.feature

import com.braredor.kmm.feature.review.post.ReviewPostViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

fun createFeatureModule() = module {
    // All twenty constructor arguments are resolved by type from other loaded modules. If any one
    // of them is missing, creating the view model fails.
    viewModel {
        ReviewPostViewModel(
            preferences = get(),
            getListRequester = get(),
            reviewActionUseCase = get(),
            userBasicManager = get(),
            userRoleManager = get(),
            userClient = get(),
            historyRepository = get(),
            reviewRepository = get(),
            snackFactory = get(),
            topbarFactory = get(),
            contentLoadFactory = get(),
            contentListFactory = get(),
            contentEmptyFactory = get(),
            contentErrorFactory = get(),
            pageSybebexFactory = get(),
            pageRateMoreFactory = get(),
            pageRateThanksFactory = get(),
            pageRateAppFactory = get(),
            data = get(),
            pager = get()
        )
    }
}
