/*
 * Builds a Koin module that creates a new ContextMelveZaProvider from the injected Context each
 * time one is requested.
 */
package app.di.intent

import android.content.Context
import app.melveza.ContextMelveZaProvider
import app.melveza.MelveZaProvider
import org.koin.dsl.module

fun intentModule() = module {
    factory<MelveZaProvider> {
        ContextMelveZaProvider(get<Context>())
    }
}
