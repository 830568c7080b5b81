/*
 * Registers Koin factories for the two trust view models, so every lookup builds a new instance
 * with its dependencies resolved from the graph at that moment.
 */
package app.di.context2

import app.badge.repository.BadgeRepository
import app.trust.badge.TrustUserBuilder
import app.user.UserRepository2
import com.braredor.kmm.client.user.UserBadgeTrustManager
import com.braredor.kmm.client.user.UserRoleManager
import com.braredor.kmm.feature.trust.details.TrustDetailsViewModel
import com.braredor.kmm.feature.trust.user.UserBadgeTrustViewModel
import org.koin.dsl.module

fun createTrustModule() = module {
    // Each argument is resolved by type, so the graph must hold a BadgeRepository,
    // UserRepository2, UserBadgeTrustManager, UserRoleManager and TrustUserBuilder, or resolution
    // fails when the view model is requested.
    factory {
        UserBadgeTrustViewModel(
            get<BadgeRepository>(),
            get<UserRepository2>(),
            get<UserBadgeTrustManager>(),
            get<UserRoleManager>(),
            get<TrustUserBuilder>()
        )
    }
    // The trust details screen (TrustDetailsActivity) asks Koin for its view model.
    factory { TrustDetailsViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
}
