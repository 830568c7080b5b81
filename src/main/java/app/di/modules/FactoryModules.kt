/*
 * Builds a Koin module binding four factory interfaces to concrete implementations, each created
 * anew on every lookup, with constructor arguments resolved by get().
 */
package app.di.modules

import app.emptystate.AndroidEmptyStateProvider
import app.emptystate.EmptyStateProvider
import app.history.fail.AndroidFailStateMapper
import app.history.fail.FailStateMapper
import app.history.fail2.DefaultFailedHistoryFactory
import app.history.fail2.FailedHistoryFactory
import history.fail.DefaultFailListFactory
import history.fail.FailListFactory
import org.koin.core.module.Module
import org.koin.dsl.module

object FactoryModules {

    /**
     * Lets Java callers write FactoryModules.createModule() without going through INSTANCE.
     */
    @JvmStatic
    fun createModule(): Module = module {

        factory<EmptyStateProvider> { AndroidEmptyStateProvider(get()) }
        factory<FailStateMapper> { AndroidFailStateMapper(get(), get()) }

        factory<FailListFactory> { DefaultFailListFactory() }

        // Each get() is resolved by type when the factory runs, so those types must be bound in a
        // loaded module.
        factory<FailedHistoryFactory> { DefaultFailedHistoryFactory(get(), get(), get()) }
    }
}
