/*
 * Binds the wording provider in a Koin module to its Android implementation, built from the app
 * context.
 */
@file:JvmName("ServiceModule")

package di

import org.koin.core.module.Module
import org.koin.dsl.module
import app.wording4.AndroidWordingProvider
import app.wording4.WordingProvider

fun createModule(): Module {
    val serviceModule = module {
        // A factory binding builds a new provider on each injection.
        factory<WordingProvider> {
            AndroidWordingProvider(
                appContext = get(),
            )
        }
    }
    return serviceModule
}
