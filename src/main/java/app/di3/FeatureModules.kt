/*
 * Builds a Koin module that binds five interfaces to implementations as factories. Each request
 * creates a new instance, and its constructor arguments are resolved from the same graph.
 */
@file:JvmName("FeatureModules")

package app.di3

import historyempty.ContextEmptyWordingFactory
import historyempty.EmptyWordingFactory
import history.success.HistorySuccessFactory
import history.success.HistorySuccessFactoryImpl
import org.koin.dsl.module
import app.history.success2.SuccessItemFactory
import app.history.success2.SuccessItemFactoryImpl
import app.history.success.AbstractSuccessItemFactory
import app.history.success.DefaultSuccessItemFactory
import wording.BackendWordingErrorMapper
import wording.ContextWordingErrorMapper

fun featureModule() = module {
    factory<EmptyWordingFactory> { ContextEmptyWordingFactory(get()) }
    factory<BackendWordingErrorMapper> { ContextWordingErrorMapper(get(), get()) }
    factory<HistorySuccessFactory> { HistorySuccessFactoryImpl() }
    factory<AbstractSuccessItemFactory> {
        // Each get() is resolved by the type of its constructor parameter, so all eight types must
        // be registered in a loaded module.
        DefaultSuccessItemFactory(get(), get(), get(), get(), get(), get(), get(), get())
    }
    factory<SuccessItemFactory> { SuccessItemFactoryImpl() }
}
