package app.di.modules2

import com.braredor.kmm.feature.home.flows.HomeViewModel
import org.koin.dsl.module

fun viewModelModule() = module {
    // As a factory, each resolution creates a fresh HomeViewModel with fresh factory-scoped
    // dependencies. Any caller that needs one shared instance must keep it itself.
    factory {
        // Named arguments keep this call valid if constructor parameters are reordered. Every
        // argument is still resolved by type, so one missing binding fails the whole construction.
        HomeViewModel(
            sybebexUseCase = get(),
            cardListUseCase = get(),
            cardUseCase = get(),
            resourceUseCase = get(),
            sybebexUseCase2 = get(),
            reviewActionUseCase = get(),
            paymentIntentActionUseCase = get(),
            configCoordinator = get(),
            syncCoordinator = get(),
            favoriteUseCase = get(),
            favoriteUseCase2 = get(),
            elderelUseCase = get(),
            elderelSyncUseCase = get(),
            statusUseCase = get(),
            userBasicManager = get(),
            userCreditCardManager = get(),
            userRoleManager = get(),
            userClient = get(),
            sybebexRepository = get(),
            configRepository = get(),
            favoriteRepository = get(),
            homeListFactory = get(),
            homeItemFactory = get(),
            homeStateBuilder = get(),
            homeCardFactory = get(),
            errorFactory = get(),
            headerFactory = get(),
            wordingProvider = get(),
            loadFactory = get()
        )
    }
}
