/*
 * Builds a Koin module that binds each interface-typed factory or service to one concrete
 * implementation. Every registration takes the same three steps: it wraps a BeanDefinition in a
 * FactoryInstanceFactory, indexes it so lookups by the primary type find it, and creates a
 * KoinDefinition that is not used further. The definition lambdas run only when an instance is
 * requested. So an entry may depend on types declared later in this block, or on Context,
 * DateFormatter, RemoteUrls and a named Boolean, which this module never declares and another
 * loaded module has to supply.
 */
package app.koin.modules

import android.content.Context
import app.channel.details.ChannelDetailsFactory
import app.channel.details.RemoteChannelDetailsFactory
import app.channel.message.DefaultFailureAwareMessageMapper
import app.channel.message.DefaultMessageMapper
import app.channel.message.FailureAwareMessageMapper
import app.channel.message.MessageMapper
import app.chat.messages.ChatItemFactory
import app.chat.messages.ChatStateFactory
import app.chat.messages.ContextService
import app.chat.messages.DayDetailsFactory
import app.chat.messages.DefaultChatItemFactory
import app.chat.messages.DefaultChatStateFactory
import app.chat.messages.DefaultDayDetailsFactory
import app.chat.messages.DefaultMessageItemsFactory
import app.chat.messages.MessageItemsFactory
import app.chat.messages.ResourceUnreadFactory
import app.koin.builder.module
import app.wording8.DefaultListStateFactory
import app.wording8.DefaultStateFactory
import app.wording8.EmptyStateFactory
import app.wording8.ErrorStateFactory
import app.wording8.ListStateFactory
import app.wording8.ResourceEmptyStateFactory
import app.wording8.ResourceErrorStateFactory
import app.wording8.StateFactory
import com.braredor.kmm.client.remote.RemoteUrls
import com.braredor.kmm.ui.DateFormatter
import feature.channel.ChannelFactory
import feature.channel.DefaultChannelFactory

// Every entry is registered as a factory in the root scope and indexed by its primary type.
fun appModule() = module {
    // Kind.Factory means Koin runs the lambda on every get, so each request for EmptyStateFactory
    // returns a new ResourceEmptyStateFactory. The empty secondary-type list means the instance
    // can be found only as EmptyStateFactory, not as its concrete class.
    val emptyStateRegistration = org.koin.core.instance.FactoryInstanceFactory(
        org.koin.core.definition.BeanDefinition(
            app.koin.registry.Qualifiers.rootScopeQualifier,
            EmptyStateFactory::class,
            null,
            { _: org.koin.core.parameter.ParametersHolder ->
                ResourceEmptyStateFactory(get<Context>(Context::class, null, null) as Context)
            },
            org.koin.core.definition.Kind.Factory,
            emptyList()
        )
    )
    // Without this call the factory is never added to the module's mappings, and resolving
    // EmptyStateFactory throws even though the definition object was built.
    indexPrimaryType(emptyStateRegistration)
    // The returned KoinDefinition is not kept and no extra bindings are attached to it, so the
    // registration stays reachable through its primary type only.
    org.koin.core.definition.KoinDefinition(this, emptyStateRegistration)

    // Context is resolved at request time, so if no loaded module declares it, the failure appears
    // only when ErrorStateFactory is first requested, not when this module is built.
    val errorStateRegistration = org.koin.core.instance.FactoryInstanceFactory(
        org.koin.core.definition.BeanDefinition(
            app.koin.registry.Qualifiers.rootScopeQualifier,
            ErrorStateFactory::class,
            null,
            { _: org.koin.core.parameter.ParametersHolder ->
                ResourceErrorStateFactory(get<Context>(Context::class, null, null) as Context)
            },
            org.koin.core.definition.Kind.Factory,
            emptyList()
        )
    )
    indexPrimaryType(errorStateRegistration)
    org.koin.core.definition.KoinDefinition(this, errorStateRegistration)

    // The parameter holder is ignored here and in every other lambda of this module, so values
    // passed through parametersOf at the call site never reach the constructed object.
    val listStateRegistration = org.koin.core.instance.FactoryInstanceFactory(
        org.koin.core.definition.BeanDefinition(
            app.koin.registry.Qualifiers.rootScopeQualifier,
            ListStateFactory::class,
            null,
            { _: org.koin.core.parameter.ParametersHolder -> DefaultListStateFactory() },
            org.koin.core.definition.Kind.Factory,
            emptyList()
        )
    )
    indexPrimaryType(listStateRegistration)
    org.koin.core.definition.KoinDefinition(this, listStateRegistration)

    val stateRegistration = org.koin.core.instance.FactoryInstanceFactory(
        org.koin.core.definition.BeanDefinition(
            app.koin.registry.Qualifiers.rootScopeQualifier,
            StateFactory::class,
            null,
            { _: org.koin.core.parameter.ParametersHolder -> DefaultStateFactory() },
            org.koin.core.definition.Kind.Factory,
            emptyList()
        )
    )
    indexPrimaryType(stateRegistration)
    org.koin.core.definition.KoinDefinition(this, stateRegistration)

    // DateFormatter is requested by three entries: day details and both message mappers. These
    // entries only ask for it, so whether they share one formatter depends on how DateFormatter
    // itself is declared.
    val dayDetailsRegistration = org.koin.core.instance.FactoryInstanceFactory(
        org.koin.core.definition.BeanDefinition(
            app.koin.registry.Qualifiers.rootScopeQualifier,
            DayDetailsFactory::class,
            null,
            { _: org.koin.core.parameter.ParametersHolder ->
                DefaultDayDetailsFactory(get<DateFormatter>(DateFormatter::class, null, null) as DateFormatter)
            },
            org.koin.core.definition.Kind.Factory,
            emptyList()
        )
    )
    indexPrimaryType(dayDetailsRegistration)
    org.koin.core.definition.KoinDefinition(this, dayDetailsRegistration)

    // This entry needs ContextService, FailureAwareMessageMapper and MessageMapper, all registered
    // further down. That works because the lambda runs at resolution time, after the module has
    // been loaded. Since all three are factories, each MessageItemsFactory gets its own fresh
    // ContextService and mappers.
    val messageItemsRegistration = org.koin.core.instance.FactoryInstanceFactory(
        org.koin.core.definition.BeanDefinition(
            app.koin.registry.Qualifiers.rootScopeQualifier,
            MessageItemsFactory::class,
            null,
            { _: org.koin.core.parameter.ParametersHolder ->
                DefaultMessageItemsFactory(
                    get<ContextService>(ContextService::class, null, null) as ContextService,
                    get<FailureAwareMessageMapper>(FailureAwareMessageMapper::class, null, null) as FailureAwareMessageMapper,
                    get<MessageMapper>(MessageMapper::class, null, null) as MessageMapper
                )
            },
            org.koin.core.definition.Kind.Factory,
            emptyList()
        )
    )
    indexPrimaryType(messageItemsRegistration)
    org.koin.core.definition.KoinDefinition(this, messageItemsRegistration)

    val chatStateRegistration = org.koin.core.instance.FactoryInstanceFactory(
        org.koin.core.definition.BeanDefinition(
            app.koin.registry.Qualifiers.rootScopeQualifier,
            ChatStateFactory::class,
            null,
            { _: org.koin.core.parameter.ParametersHolder -> DefaultChatStateFactory() },
            org.koin.core.definition.Kind.Factory,
            emptyList()
        )
    )
    indexPrimaryType(chatStateRegistration)
    org.koin.core.definition.KoinDefinition(this, chatStateRegistration)

    val chatItemRegistration = org.koin.core.instance.FactoryInstanceFactory(
        org.koin.core.definition.BeanDefinition(
            app.koin.registry.Qualifiers.rootScopeQualifier,
            ChatItemFactory::class,
            null,
            { _: org.koin.core.parameter.ParametersHolder -> DefaultChatItemFactory() },
            org.koin.core.definition.Kind.Factory,
            emptyList()
        )
    )
    indexPrimaryType(chatItemRegistration)
    org.koin.core.definition.KoinDefinition(this, chatItemRegistration)

    // ContextService is bound to ResourceUnreadFactory, so every get of ContextService yields a
    // ResourceUnreadFactory built from Context. That includes the one inside the
    // MessageItemsFactory entry above.
    val contextServiceRegistration = org.koin.core.instance.FactoryInstanceFactory(
        org.koin.core.definition.BeanDefinition(
            app.koin.registry.Qualifiers.rootScopeQualifier,
            ContextService::class,
            null,
            { _: org.koin.core.parameter.ParametersHolder ->
                ResourceUnreadFactory(get<Context>(Context::class, null, null) as Context)
            },
            org.koin.core.definition.Kind.Factory,
            emptyList()
        )
    )
    indexPrimaryType(contextServiceRegistration)
    org.koin.core.definition.KoinDefinition(this, contextServiceRegistration)

    // FailureAwareMessageMapper and MessageMapper are separate primary types with separate
    // entries. A request for one therefore never returns the other's implementation, even if one
    // implementation also implements the other interface.
    val failureAwareMapperRegistration = org.koin.core.instance.FactoryInstanceFactory(
        org.koin.core.definition.BeanDefinition(
            app.koin.registry.Qualifiers.rootScopeQualifier,
            FailureAwareMessageMapper::class,
            null,
            { _: org.koin.core.parameter.ParametersHolder ->
                DefaultFailureAwareMessageMapper(get<DateFormatter>(DateFormatter::class, null, null) as DateFormatter)
            },
            org.koin.core.definition.Kind.Factory,
            emptyList()
        )
    )
    indexPrimaryType(failureAwareMapperRegistration)
    org.koin.core.definition.KoinDefinition(this, failureAwareMapperRegistration)

    val messageMapperRegistration = org.koin.core.instance.FactoryInstanceFactory(
        org.koin.core.definition.BeanDefinition(
            app.koin.registry.Qualifiers.rootScopeQualifier,
            MessageMapper::class,
            null,
            { _: org.koin.core.parameter.ParametersHolder ->
                DefaultMessageMapper(get<DateFormatter>(DateFormatter::class, null, null) as DateFormatter)
            },
            org.koin.core.definition.Kind.Factory,
            emptyList()
        )
    )
    indexPrimaryType(messageMapperRegistration)
    org.koin.core.definition.KoinDefinition(this, messageMapperRegistration)

    // No other entry of this module requests ChannelFactory; the channel view model module
    // resolves it.
    val channelRegistration = org.koin.core.instance.FactoryInstanceFactory(
        org.koin.core.definition.BeanDefinition(
            app.koin.registry.Qualifiers.rootScopeQualifier,
            ChannelFactory::class,
            null,
            { _: org.koin.core.parameter.ParametersHolder ->
                DefaultChannelFactory(get<Context>(Context::class, null, null) as Context)
            },
            org.koin.core.definition.Kind.Factory,
            emptyList()
        )
    )
    indexPrimaryType(channelRegistration)
    org.koin.core.definition.KoinDefinition(this, channelRegistration)

    val channelDetailsRegistration = org.koin.core.instance.FactoryInstanceFactory(
        org.koin.core.definition.BeanDefinition(
            app.koin.registry.Qualifiers.rootScopeQualifier,
            ChannelDetailsFactory::class,
            null,
            { _: org.koin.core.parameter.ParametersHolder ->
                val remoteUrls = get<RemoteUrls>(RemoteUrls::class, null, null) as RemoteUrls
                // The named("isSSJ") qualifier is part of the lookup key, so a Boolean declared
                // without exactly this name does not match and resolution throws. The value is
                // looked up again each time a ChannelDetailsFactory is created.
                val isSsj = get<Boolean>(Boolean::class, org.koin.core.qualifier.named("isSSJ"), null) as Boolean
                RemoteChannelDetailsFactory(
                    remoteUrls,
                    isSsj
                )
            },
            org.koin.core.definition.Kind.Factory,
            emptyList()
        )
    )
    // Indexing is the step each entry needs last. A new entry that skips it, or that uses a
    // primary type other than the interface its consumers ask for, cannot be resolved by consumers
    // such as ChannelDetailsViewModel.
    indexPrimaryType(channelDetailsRegistration)
    org.koin.core.definition.KoinDefinition(this, channelDetailsRegistration)
}
