@file:JvmName("FeatureViewModelModule")

package app.koin.feature

import com.braredor.kmm.feature.review.post.ReviewPostViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

fun createFeatureModule() = module {
    // One instance per ViewModelStoreOwner, kept across configuration changes; its dependencies
    // are resolved once, when that instance is first created.
    viewModel {
        ReviewPostViewModel(
            dataStore = get(),
            appSetup = get(),
            getReviewPostUseCase = get(),
            userClient = get(),
            currentUserClient = get(),
            apiClient = get(),
            screenTracker = get(),
            imageCache = get(),
            postErrorMapper = get(),
            reviewPostFactory = get(),
            timerCore = get(),
            clockCore = get(),
            emptyStateFactory = get(),
            errorDialogFactory = get(),
            reviewPostUIBuilder = get(),
            reviewPostPrompt = get(),
            coverTextProvider = get(),
            reviewPostBuilder = get()
        )
    }
}
