package app.koin.modules

import app.channel.details.ChannelDetailsFactory
import app.chat.messages.ChatItemFactory
import app.chat.messages.ChatStateFactory
import app.chat.messages.ContextService
import app.chat.messages.DayDetailsFactory
import app.chat.messages.MessageItemsFactory
import app.koin.builder.module
import app.wording8.EmptyStateFactory
import app.wording8.ErrorStateFactory
import app.wording8.ListStateFactory
import app.wording8.StateFactory
import com.braredor.kmm.client.UserClient
import com.braredor.kmm.client.device.DeviceBasicManager
import com.braredor.kmm.client.user.UserBasicManager
import com.braredor.kmm.client.user.UserRoleManager
import com.braredor.kmm.data.config.ConfigCoordinator
import com.braredor.kmm.data.config.SyncCoordinator
import com.braredor.kmm.feature.channel.details.ChannelDetailsViewModel
import com.braredor.kmm.repository.channel.ChannelRepository
import com.braredor.kmm.repository.message.chat.ChatMessageRepository
import com.braredor.kmm.repository.message.pending.PendingMessageRepository2
import feature.channel.ChannelFactory

// The view model is registered as a factory in the root scope.
fun channelModule() = module {
    // The view model takes twenty dependencies, each looked up by type with a null second argument
    // and cast, in constructor order.
    val viewModelRegistration = org.koin.core.instance.a_2(
        mc0.a_2(
            sc0.c_2.e.a(),
            ChannelDetailsViewModel::class,
            null,
            { scope: org.koin.core.scope.a_2, _: qc0.a_2 ->
                ChannelDetailsViewModel(
                    scope.e(ConfigCoordinator::class, null, null) as ConfigCoordinator,
                    scope.e(SyncCoordinator::class, null, null) as SyncCoordinator,
                    scope.e(UserBasicManager::class, null, null) as UserBasicManager,
                    scope.e(DeviceBasicManager::class, null, null) as DeviceBasicManager,
                    scope.e(UserRoleManager::class, null, null) as UserRoleManager,
                    scope.e(UserClient::class, null, null) as UserClient,
                    scope.e(ChannelRepository::class, null, null) as ChannelRepository,
                    scope.e(PendingMessageRepository2::class, null, null) as PendingMessageRepository2,
                    scope.e(ChatMessageRepository::class, null, null) as ChatMessageRepository,
                    scope.e(ChannelDetailsFactory::class, null, null) as ChannelDetailsFactory,
                    scope.e(StateFactory::class, null, null) as StateFactory,
                    scope.e(ListStateFactory::class, null, null) as ListStateFactory,
                    scope.e(EmptyStateFactory::class, null, null) as EmptyStateFactory,
                    scope.e(ErrorStateFactory::class, null, null) as ErrorStateFactory,
                    scope.e(ChannelFactory::class, null, null) as ChannelFactory,
                    scope.e(ContextService::class, null, null) as ContextService,
                    scope.e(DayDetailsFactory::class, null, null) as DayDetailsFactory,
                    scope.e(MessageItemsFactory::class, null, null) as MessageItemsFactory,
                    scope.e(ChatStateFactory::class, null, null) as ChatStateFactory,
                    scope.e(ChatItemFactory::class, null, null) as ChatItemFactory
                )
            },
            mc0.d_2.Factory,
            emptyList()
        )
    )
    // The same pair of calls as each appModule entry, here on the view model registration.
    f(viewModelRegistration)
    mc0.e_2(this, viewModelRegistration)
}
