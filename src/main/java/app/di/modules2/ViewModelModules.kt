/*
 * Declares a Koin module that builds the home screen's view model from its use cases, managers,
 * repositories and item factories.
 */
package app.di.modules2

import com.braredor.kmm.feature.home.flows.HomeViewModel
import org.koin.dsl.module

fun viewModelModule() = module {
    // Registered with factory, so every lookup builds a new HomeViewModel under that type. Each
    // constructor argument is resolved by type at that moment, and if any one has no binding, the
    // whole construction throws.
    factory {
        HomeViewModel(
            belviNexUseCase = get(),
            cardListUseCase = get(),
            cardActionUseCase = get(),
            applicationActionUseCase = get(),
            sybebexActionUseCase = get(),
            reviewActionUseCase = get(),
            paymentIntentActionUseCase = get(),
            getItemRequester = get(),
            globalListUseCase = get(),
            favoriteBabysitterActionUseCase = get(),
            favoriteBabysitterSuggestedActionUseCase = get(),
            elderelActionUseCase = get(),
            elderelPendingActionUseCase = get(),
            elderelSuggestedActionUseCase = get(),
            userBasicManager = get(),
            userCreditCardManager = get(),
            userRoleManager = get(),
            userClient = get(),
            sybebexRepository = get(),
            homeRepository = get(),
            favoriteRepository = get(),
            contentListFactory = get(),
            snackFactory = get(),
            itemSybebexFactory = get(),
            itemCardFactory = get(),
            itemErrorFactory = get(),
            itemHeaderFactory = get(),
            itemIntroFactory = get(),
            itemLoadFactory = get()
        )
    }
}
