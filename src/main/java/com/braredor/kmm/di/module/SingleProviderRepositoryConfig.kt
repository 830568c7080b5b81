package com.braredor.kmm.di.module

import app.address.AddressRepository
import app.repository2.ApplicationRepository
import com.braredor.kmm.data.config.SyncCoordinator
import com.braredor.kmm.repository.channel.ChannelRepository
import com.braredor.kmm.repository.message.chat.ChatMessageRepository
import com.braredor.kmm.repository.message.pending.PendingMessageRepository
import app.config.ConfigRepository
import discount.repository.DiscountRepository
import favorite.FavoriteRepository
import friend.FriendRepository
import elderel.repository.ElderelRepository
import pelsavex.PelsavexRepository
import history.HistoryRepository
import app.hunt.repository.HuntDataSource
import app.repository.intent.ApplicationIntentRepository
import app.repository.ItemRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import payweek.PayWeekRepository
import picture.PictureRepository
import plan.PlanRepository
import review.ReviewRepository
import app.search.fetch.ConfigFlowProvider

/**
 * Koin `single` definition building [SyncCoordinator] from all repositories.
 */
@Suppress("ktlint")
internal object SingleProviderRepositoryConfig {
    /**
     * All twenty-two dependencies are resolved left to right before the constructor runs, so any
     * one missing definition makes the whole SyncCoordinator fail to build.
     */
    fun create(scope: Scope, params: ParametersHolder): SyncCoordinator {
        // Arguments are positional and must stay in constructor order. The two ConfigSource types,
        // from chatrepo and source, are written fully qualified because they share a simple name;
        // each resolves its own binding.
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
            (scope.get(source.ConfigSource::class, null, null)),
            (scope.get(PlanRepository::class, null, null)),
            (scope.get(ReviewRepository::class, null, null)),
            (scope.get(ConfigFlowProvider::class, null, null)),
        )
    }
}
