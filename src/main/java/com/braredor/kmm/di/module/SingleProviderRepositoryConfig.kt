/*
 * Constructs a SyncCoordinator by resolving 22 unqualified dependencies from the given Koin scope
 * and passing them by position to its constructor. Several imports are aliases, so the classes
 * actually looked up are the types ending in 2, such as FavoriteRepository2 and PlanRepository2.
 * Two different ConfigSource classes are needed, so both are written with their package prefixes
 * instead of being imported.
 */
package com.braredor.kmm.di.module

import app.address.AddressRepository
import app.repository2.ApplicationRepository
import com.braredor.kmm.data.config.SyncCoordinator
import com.braredor.kmm.repository.channel.ChannelRepository
import com.braredor.kmm.repository.message.chat.ChatMessageRepository
import com.braredor.kmm.repository.message.pending.PendingMessageRepository2 as PendingMessageRepository
import app.config.ConfigRepository
import discount.repository.DiscountRepository
import favorite.FavoriteRepository2 as FavoriteRepository
import app.friend.repository.FriendRepository2 as FriendRepository
import elderel.repository.ElderelRepository
import pelsavex.PelsavexRepository2 as PelsavexRepository
import app.history.HistoryRepository2 as HistoryRepository
import app.hunt.repository.HuntDataSource
import app.repository.intent.ApplicationIntentRepository
import app.repository.ItemRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.repository.payweek.PayWeekRepository2 as PayWeekRepository
import app.picture.repository.PictureRepository2 as PictureRepository
import app.plan.PlanRepository2 as PlanRepository
import app.review.repository.ReviewRepository2 as ReviewRepository
import app.search.fetch.ConfigFlowProvider

/**
 * Koin `single` definition building [SyncCoordinator] from all repositories.
 */
@Suppress("ktlint")
internal object SingleProviderRepositoryConfig {
    /**
     * Every dependency is resolved eagerly when this runs, so each of the 22 types must have an
     * unqualified definition in scope. The first missing one makes Koin throw, and the later
     * lookups never happen.
     */
    fun create(scope: Scope, params: ParametersHolder): SyncCoordinator {
        // Arguments follow the SyncCoordinator constructor order, not the import order:
        // chatrepo.ConfigSource goes fifth and config.source.ConfigSource nineteenth. Any change
        // to that constructor needs this list reordered to match.
        return SyncCoordinator(
            (scope.get(AddressRepository::class, null, null)),
            (scope.get(ApplicationRepository::class, null, null)),
            (scope.get(ApplicationIntentRepository::class, null, null)),
            (scope.get(ChannelRepository::class, null, null)),
            (scope.get(chatrepo.ConfigSource::class, null, null)),
            (scope.get(ItemRepository::class, null, null)),
            (scope.get(DiscountRepository::class, null, null)),
            (scope.get(FavoriteRepository::class, null, null)),
            (scope.get(FriendRepository::class, null, null)),
            (scope.get(ElderelRepository::class, null, null)),
            (scope.get(PelsavexRepository::class, null, null)),
            (scope.get(HistoryRepository::class, null, null)),
            (scope.get(ConfigRepository::class, null, null)),
            (scope.get(HuntDataSource::class, null, null)),
            (scope.get(ChatMessageRepository::class, null, null)),
            (scope.get(PendingMessageRepository::class, null, null)),
            (scope.get(PayWeekRepository::class, null, null)),
            (scope.get(PictureRepository::class, null, null)),
            (scope.get(config.source.ConfigSource::class, null, null)),
            (scope.get(PlanRepository::class, null, null)),
            (scope.get(ReviewRepository::class, null, null)),
            (scope.get(ConfigFlowProvider::class, null, null)),
        )
    }
}
