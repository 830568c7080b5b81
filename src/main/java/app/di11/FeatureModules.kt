/*
 * Registers Koin factory bindings for the history screens, so every lookup builds a new instance;
 * the item factory takes its five collaborators from the same graph by named argument.
 */
package app.di11

import app.history.empty.ContextEmptyHistoryStateFactory
import app.history.empty.EmptyHistoryStateFactory
import app.history.factory.BaseHistoryItemFactory
import app.history.factory.HistoryItemFactory
import feature.history.list.DefaultHistoryListStateFactory
import feature.history.list.HistoryListStateFactory
import org.koin.dsl.module

fun featureModules() = module {
    factory<EmptyHistoryStateFactory> {
        ContextEmptyHistoryStateFactory(get())
    }

    factory<HistoryListStateFactory> { DefaultHistoryListStateFactory() }


    // Each get() resolves by its parameter's type, so every one of these five types must be bound
    // in a loaded module.
    factory<BaseHistoryItemFactory> {
        HistoryItemFactory(
            coverFactory = get(),
            dayFactory = get(),
            infoFactory = get(),
            reviewFactory = get(),
            payBSFactory = get()
        )
    }



}
