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
    // The second lambda parameter is ignored, so values passed at lookup time never change what
    // any entry in this module builds.
    val emptyStateRegistration = org.koin.core.instance.a_2(
        mc0.a_2(
            sc0.c_2.e.a(),
            EmptyStateFactory::class,
            null,
            { scope: org.koin.core.scope.a_2, _: qc0.a_2 ->
                ResourceEmptyStateFactory(scope.e(Context::class, null, null) as Context)
            },
            mc0.d_2.Factory,
            emptyList()
        )
    )
    // Every entry below repeats this pair of calls on its own registration; a new entry needs
    // both.
    f(emptyStateRegistration)
    mc0.e_2(this, emptyStateRegistration)

    val errorStateRegistration = org.koin.core.instance.a_2(
        mc0.a_2(
            sc0.c_2.e.a(),
            ErrorStateFactory::class,
            null,
            { scope: org.koin.core.scope.a_2, _: qc0.a_2 ->
                ResourceErrorStateFactory(scope.e(Context::class, null, null) as Context)
            },
            mc0.d_2.Factory,
            emptyList()
        )
    )
    f(errorStateRegistration)
    mc0.e_2(this, errorStateRegistration)

    // DefaultListStateFactory takes no dependencies, so resolving it never consults the scope.
    val listStateRegistration = org.koin.core.instance.a_2(
        mc0.a_2(
            sc0.c_2.e.a(),
            ListStateFactory::class,
            null,
            { _: org.koin.core.scope.a_2, _: qc0.a_2 -> DefaultListStateFactory() },
            mc0.d_2.Factory,
            emptyList()
        )
    )
    f(listStateRegistration)
    mc0.e_2(this, listStateRegistration)

    val stateRegistration = org.koin.core.instance.a_2(
        mc0.a_2(
            sc0.c_2.e.a(),
            StateFactory::class,
            null,
            { _: org.koin.core.scope.a_2, _: qc0.a_2 -> DefaultStateFactory() },
            mc0.d_2.Factory,
            emptyList()
        )
    )
    f(stateRegistration)
    mc0.e_2(this, stateRegistration)

    // DateFormatter is shared by this factory and both message mappers below, so one DateFormatter
    // binding serves all three.
    val dayDetailsRegistration = org.koin.core.instance.a_2(
        mc0.a_2(
            sc0.c_2.e.a(),
            DayDetailsFactory::class,
            null,
            { scope: org.koin.core.scope.a_2, _: qc0.a_2 ->
                DefaultDayDetailsFactory(scope.e(DateFormatter::class, null, null) as DateFormatter)
            },
            mc0.d_2.Factory,
            emptyList()
        )
    )
    f(dayDetailsRegistration)
    mc0.e_2(this, dayDetailsRegistration)

    // All three dependencies are registered in this module, so MessageItemsFactory resolves only
    // if the ContextService, FailureAwareMessageMapper and MessageMapper entries below stay in
    // place.
    val messageItemsRegistration = org.koin.core.instance.a_2(
        mc0.a_2(
            sc0.c_2.e.a(),
            MessageItemsFactory::class,
            null,
            { scope: org.koin.core.scope.a_2, _: qc0.a_2 ->
                DefaultMessageItemsFactory(
                    scope.e(ContextService::class, null, null) as ContextService,
                    scope.e(FailureAwareMessageMapper::class, null, null) as FailureAwareMessageMapper,
                    scope.e(MessageMapper::class, null, null) as MessageMapper
                )
            },
            mc0.d_2.Factory,
            emptyList()
        )
    )
    f(messageItemsRegistration)
    mc0.e_2(this, messageItemsRegistration)

    val chatStateRegistration = org.koin.core.instance.a_2(
        mc0.a_2(
            sc0.c_2.e.a(),
            ChatStateFactory::class,
            null,
            { _: org.koin.core.scope.a_2, _: qc0.a_2 -> DefaultChatStateFactory() },
            mc0.d_2.Factory,
            emptyList()
        )
    )
    f(chatStateRegistration)
    mc0.e_2(this, chatStateRegistration)

    val chatItemRegistration = org.koin.core.instance.a_2(
        mc0.a_2(
            sc0.c_2.e.a(),
            ChatItemFactory::class,
            null,
            { _: org.koin.core.scope.a_2, _: qc0.a_2 -> DefaultChatItemFactory() },
            mc0.d_2.Factory,
            emptyList()
        )
    )
    f(chatItemRegistration)
    mc0.e_2(this, chatItemRegistration)

    // ContextService is satisfied by ResourceUnreadFactory, so every ContextService lookup here,
    // including MessageItemsFactory's and the view model's, gets that type.
    val contextServiceRegistration = org.koin.core.instance.a_2(
        mc0.a_2(
            sc0.c_2.e.a(),
            ContextService::class,
            null,
            { scope: org.koin.core.scope.a_2, _: qc0.a_2 ->
                ResourceUnreadFactory(scope.e(Context::class, null, null) as Context)
            },
            mc0.d_2.Factory,
            emptyList()
        )
    )
    f(contextServiceRegistration)
    mc0.e_2(this, contextServiceRegistration)

    val failureAwareMapperRegistration = org.koin.core.instance.a_2(
        mc0.a_2(
            sc0.c_2.e.a(),
            FailureAwareMessageMapper::class,
            null,
            { scope: org.koin.core.scope.a_2, _: qc0.a_2 ->
                DefaultFailureAwareMessageMapper(scope.e(DateFormatter::class, null, null) as DateFormatter)
            },
            mc0.d_2.Factory,
            emptyList()
        )
    )
    f(failureAwareMapperRegistration)
    mc0.e_2(this, failureAwareMapperRegistration)

    val messageMapperRegistration = org.koin.core.instance.a_2(
        mc0.a_2(
            sc0.c_2.e.a(),
            MessageMapper::class,
            null,
            { scope: org.koin.core.scope.a_2, _: qc0.a_2 ->
                DefaultMessageMapper(scope.e(DateFormatter::class, null, null) as DateFormatter)
            },
            mc0.d_2.Factory,
            emptyList()
        )
    )
    f(messageMapperRegistration)
    mc0.e_2(this, messageMapperRegistration)

    // ChannelFactory is built from Context alone.
    val channelRegistration = org.koin.core.instance.a_2(
        mc0.a_2(
            sc0.c_2.e.a(),
            ChannelFactory::class,
            null,
            { scope: org.koin.core.scope.a_2, _: qc0.a_2 ->
                DefaultChannelFactory(scope.e(Context::class, null, null) as Context)
            },
            mc0.d_2.Factory,
            emptyList()
        )
    )
    f(channelRegistration)
    mc0.e_2(this, channelRegistration)

    // RemoteUrls and the flag are resolved before the constructor runs; a failed lookup or cast
    // for either means no factory is built.
    val channelDetailsRegistration = org.koin.core.instance.a_2(
        mc0.a_2(
            sc0.c_2.e.a(),
            ChannelDetailsFactory::class,
            null,
            { scope: org.koin.core.scope.a_2, _: qc0.a_2 ->
                val remoteUrls = scope.e(RemoteUrls::class, null, null) as RemoteUrls
                // This is the only lookup in these modules with a non-null second argument, built
                // from "isSSJ"; any other Boolean resolved by type alone would not supply this
                // flag.
                val isSsj = scope.e(Boolean::class, rc0.b_2.b("isSSJ"), null) as Boolean
                RemoteChannelDetailsFactory(
                    remoteUrls,
                    isSsj
                )
            },
            mc0.d_2.Factory,
            emptyList()
        )
    )
    f(channelDetailsRegistration)
    mc0.e_2(this, channelDetailsRegistration)
}
