/*
 * Registers a Koin module that wires the community action dialog's row view models and its snack
 * view model from use cases, managers and repositories. Every definition is a factory, so each get
 * builds a fresh instance. ItemViewModel sits at the top of the graph and pulls in the header,
 * favorite, elderel and pelsavex view models, which in turn need the interface bindings declared
 * lower down. Koin resolves lazily, so the order of declarations inside the block does not matter.
 */
package app.community.action

import actionstore.ActionItemStore
import app.community.profile.ActionTitleProvider
import app.errors.ApiErrorMessages
import favorite.FavoriteRepository2
import elderel.repository.ElderelRepository
import pelsavex.PelsavexRepository2
import syvatec.ActionItemFactory
import app.user.UserRepository2
import com.braredor.kmm.client.user.UserBasicManager
import com.braredor.kmm.client.user.UserRoleManager
import com.braredor.kmm.feature.community.action.item.ItemViewModel
import com.braredor.kmm.feature.community.action.item.header.CommunityActionItemHeaderBuilder
import com.braredor.kmm.feature.community.action.item.header.CommunityHeaderViewModel
import com.braredor.kmm.feature.community.action.item.irreversible.PelsavexIrreversibleActionViewModel
import com.braredor.kmm.feature.community.action.item.reversible.favorite.FavoriteActionViewModel
import com.braredor.kmm.feature.community.action.item.reversible.favorite.FavoriteDataFactory
import com.braredor.kmm.feature.community.action.item.reversible.elderel.ElderelActionHandler
import com.braredor.kmm.feature.community.action.item.reversible.elderel.ReversibleElderelMapper
import com.braredor.kmm.feature.community.action.snack.CommunityActionSnackViewModel
import com.braredor.kmm.usecase.FavoriteUseCase
import com.braredor.kmm.usecase.ElderelUseCase
import com.braredor.kmm.usecase.PelsavexSyncUseCase
import com.braredor.kmm.usecase.UserUseCase
import com.braredor.kmm.usecase.current.CurrentUserUseCase
import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.core.qualifier.named
import app.community.action2.CommunityActionCloseTextProvider
import app.community.profile.ProfileActionTitleProvider
import com.braredor.kmm.feature.community.action.item.header.ContextActionItemHeaderBuilder
import com.braredor.kmm.feature.community.action.item.reversible.elderel.ContextReversibleElderelMapper
import com.braredor.kmm.feature.community.action.item.reversible.favorite.ContextFavoriteTexts
import syvatec.ContextActionItemTexts

/**
 * Types that are fetched here but not declared, such as the use cases and managers, must come from
 * another module loaded into the same Koin application; otherwise Koin throws when the factory
 * runs.
 */
fun createActionModule(): Module = module {

    // View model
    factory {
        // Its builder is bound below to ContextActionItemHeaderBuilder, whose third argument needs
        // a definition registered under named("isSSJ").
        CommunityHeaderViewModel(
            get<UserUseCase>(),
            get<UserRoleManager>(),
            get<CurrentUserUseCase>(),
            get<CommunityActionItemHeaderBuilder>(),
        )
    }
    factory {
        PelsavexIrreversibleActionViewModel(
            get<PelsavexSyncUseCase>(),
            get<ActionItemFactory>(),
        )
    }
    factory {
        FavoriteActionViewModel(
            get<FavoriteUseCase>(),
            get<FavoriteDataFactory>(),
        )
    }

    factory {
        ElderelActionHandler(
            get<ElderelUseCase>(),
            get<ReversibleElderelMapper>(),
        )
    }

    // Each resolution builds its own header, favorite, elderel and pelsavex instances through
    // the factories above. No state is shared between items.
    factory {
        ItemViewModel(
            get<UserUseCase>(),
            get<PelsavexSyncUseCase>(),
            get<ElderelUseCase>(),
            get<FavoriteUseCase>(),
            get<UserBasicManager>(),
            get<CommunityHeaderViewModel>(),
            get<FavoriteActionViewModel>(),
            get<ElderelActionHandler>(),
            get<PelsavexIrreversibleActionViewModel>(),
            get<ActionTitleProvider>(),
            get<ActionItemStore>(),
        )
    }
    // The texts and builders of the dialog's rows
    factory<CommunityActionItemHeaderBuilder> { ContextActionItemHeaderBuilder(get(), get(), get(named("isSSJ")), get()) }
    // Each factory<Interface> binding makes get<Interface>() elsewhere in this module return the
    // concrete class. Koin matches the type parameter, so swapping an implementation only means
    // changing that line.
    factory<FavoriteDataFactory> { ContextFavoriteTexts(get()) }
    factory<ReversibleElderelMapper> { ContextReversibleElderelMapper(get()) }
    factory<ActionItemFactory> { ContextActionItemTexts(get()) }
    factory<ActionTitleProvider> { ProfileActionTitleProvider(get()) }
    // ItemViewModel's get<ActionItemStore>() therefore receives a
    // CommunityActionCloseTextProvider.
    factory<ActionItemStore> { CommunityActionCloseTextProvider(get()) }
    factory {
        // Depends on the four repositories directly rather than on the use cases, plus
        // ApiErrorMessages. Because both are factories, it shares no instances with ItemViewModel.
        CommunityActionSnackViewModel(
            get<FavoriteRepository2>(),
            get<PelsavexRepository2>(),
            get<ElderelRepository>(),
            get<UserRepository2>(),
            get<ApiErrorMessages>(),
        )
    }
}
