/*
 * Registers the channel details view model as a Koin factory that pulls twenty dependencies from
 * the container when it is created. Eleven of them come from appModule: the state, list, empty,
 * error, channel, channel details, context, day, message item, chat state and chat item factories.
 * The coordinators, managers, client and repositories must be declared by other loaded modules. So
 * this module, appModule and those modules all have to be loaded before the view model is
 * requested.
 */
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
import com.braredor.ChannelDetailsViewModel
import com.braredor.kmm.repository.channel.ChannelRepository
import com.braredor.kmm.repository.message.chat.ChatMessageRepository
import com.braredor.kmm.repository.message.pending.PendingMessageRepository2
import feature.channel.ChannelFactory

// The view model is registered as a factory in the root scope.
fun channelModule() = module {
    // Because the kind is Factory, every request builds a new ChannelDetailsViewModel and, through
    // appModule's factories, a fresh set of its factory dependencies. The arguments are positional
    // and every one has a different type, so an order that does not match the constructor fails to
    // compile.
    val viewModelRegistration = org.koin.core.instance.FactoryInstanceFactory(
        org.koin.core.definition.BeanDefinition(
            app.koin.registry.Qualifiers.rootScopeQualifier,
            ChannelDetailsViewModel::class,
            null,
            { _: org.koin.core.parameter.ParametersHolder ->
                ChannelDetailsViewModel(
                    get<ConfigCoordinator>(ConfigCoordinator::class, null, null) as ConfigCoordinator,
                    get<SyncCoordinator>(SyncCoordinator::class, null, null) as SyncCoordinator,
                    get<UserBasicManager>(UserBasicManager::class, null, null) as UserBasicManager,
                    get<DeviceBasicManager>(DeviceBasicManager::class, null, null) as DeviceBasicManager,
                    get<UserRoleManager>(UserRoleManager::class, null, null) as UserRoleManager,
                    get<UserClient>(UserClient::class, null, null) as UserClient,
                    get<ChannelRepository>(ChannelRepository::class, null, null) as ChannelRepository,
                    get<PendingMessageRepository2>(PendingMessageRepository2::class, null, null) as PendingMessageRepository2,
                    get<ChatMessageRepository>(ChatMessageRepository::class, null, null) as ChatMessageRepository,
                    get<ChannelDetailsFactory>(ChannelDetailsFactory::class, null, null) as ChannelDetailsFactory,
                    get<StateFactory>(StateFactory::class, null, null) as StateFactory,
                    get<ListStateFactory>(ListStateFactory::class, null, null) as ListStateFactory,
                    get<EmptyStateFactory>(EmptyStateFactory::class, null, null) as EmptyStateFactory,
                    get<ErrorStateFactory>(ErrorStateFactory::class, null, null) as ErrorStateFactory,
                    get<ChannelFactory>(ChannelFactory::class, null, null) as ChannelFactory,
                    get<ContextService>(ContextService::class, null, null) as ContextService,
                    get<DayDetailsFactory>(DayDetailsFactory::class, null, null) as DayDetailsFactory,
                    get<MessageItemsFactory>(MessageItemsFactory::class, null, null) as MessageItemsFactory,
                    get<ChatStateFactory>(ChatStateFactory::class, null, null) as ChatStateFactory,
                    get<ChatItemFactory>(ChatItemFactory::class, null, null) as ChatItemFactory
                )
            },
            org.koin.core.definition.Kind.Factory,
            emptyList()
        )
    )
    // If any of the twenty lookups finds no definition, the whole creation fails. A missing
    // binding therefore appears when the view model is first requested, not when this module is
    // built or indexed.
    indexPrimaryType(viewModelRegistration)
    org.koin.core.definition.KoinDefinition(this, viewModelRegistration)
}
