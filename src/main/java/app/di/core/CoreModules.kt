/*
 * Builds a Koin module that binds RetryWordingProvider to a context-backed implementation, so each
 * injection request creates a fresh instance.
 */
package app.di.core

import login.retry.ContextRetryWordingProvider
import login.retry.RetryWordingProvider
import org.koin.core.module.Module
import org.koin.dsl.module

object CoreModules {
    fun createModule(): Module {
        return module {
            factory<RetryWordingProvider> {
                ContextRetryWordingProvider(appContext = get())
            }
        }
    }
}
