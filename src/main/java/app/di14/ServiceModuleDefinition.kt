/*
 * Binds the channel list's interfaces to default or Android implementations as Koin factories, so
 * each request builds a fresh instance. Dependencies are resolved by constructor parameter type,
 * and two bindings also read the Boolean qualified as isSSJ.
 */
package app.di14

import app.channel.ChannelListItemFactory
import app.channel.DefaultChannelListItemFactory
import app.channel.divider.DefaultMarginDividerFactory
import app.channel.divider.MarginDividerFactory
import app.channel.list.ChannelItemFactory
import app.channel.list.DefaultChannelItemFactory
import app.channel.wording.AndroidErrorStateProvider
import app.channel.wording.ErrorStateProvider
import app.content.ContentLoadFactory
import app.content.DefaultContentLoadFactory
import app.context.text.ContextMoreTextFormatter
import app.context.text.MoreItemFactory
import app.item.error.DefaultItemErrorFactory
import app.item.error.ItemErrorFactory
import app.item.load.DefaultItemLoadFactory
import app.item.load.ItemLoadFactory
import app.label.SybebexLabel
import app.label.DateSybebexLabel
import app.label2.TitleBase
import app.label2.TitleProvider
import app.load.DefaultLoadItemFactory
import app.load.LoadItemFactory
import channel.list2.CommonChannelListInfoFactory
import channel.list2.DefaultCommonChannelListInfoFactory
import channel.list3.ChannelListMapper
import channel.list3.DefaultChannelListMapper
import emptystate2.AndroidEmptyStateFactory
import emptystate2.EmptyStateFactory
import org.koin.core.qualifier.named
import org.koin.dsl.ModuleDeclaration

internal val serviceModuleDefinition: ModuleDeclaration = {
    factory<EmptyStateFactory> {
        // Each get() here looks up its binding when the factory runs, not when the module loads.
        AndroidEmptyStateFactory(
            get(),
        )
    }
    factory<ErrorStateProvider> {
        AndroidErrorStateProvider(
            get(),
        )
    }
    factory<ChannelListItemFactory> {
        // Implementations that take no arguments are still declared as factories, so every get()
        // returns a new instance.
        DefaultChannelListItemFactory()
    }
    factory<ContentLoadFactory> {
        DefaultContentLoadFactory()
    }
    factory<ChannelItemFactory> {
        // Its three dependencies are resolved by type each time it is created, and none of them is
        // built eagerly.
        DefaultChannelItemFactory(
            get(),
            get(),
            get(),
        )
    }
    factory<MarginDividerFactory> {
        DefaultMarginDividerFactory()
    }
    // The channel row's info lines; the reader's id shows under the "isSSJ" flag.
    factory<CommonChannelListInfoFactory> { DefaultCommonChannelListInfoFactory(get(), get(), get(), get(named("isSSJ"))) }
    factory<LoadItemFactory> {
        DefaultLoadItemFactory()
    }
    factory<MoreItemFactory> {
        ContextMoreTextFormatter(
            get(),
        )
    }
    factory<ChannelListMapper> {
        // The mapper's four dependencies are resolved by parameter type when the mapper is
        // requested.
        DefaultChannelListMapper(
            get(),
            get(),
            get(),
            get(),
        )
    }
    factory<ItemErrorFactory> {
        DefaultItemErrorFactory()
    }
    factory<SybebexLabel> {
        // The third argument comes from the Boolean bound under the isSSJ qualifier, the same flag
        // the info factory reads, so both follow one setting.
        DateSybebexLabel(
            get(),
            get(),
            get<Boolean>(named("isSSJ")),
        )
    }
    factory<ItemLoadFactory> {
        DefaultItemLoadFactory()
    }
    factory<TitleBase> {
        // Requests for TitleBase get a TitleProvider, built with one dependency resolved by type.
        TitleProvider(
            get(),
        )
    }
}
