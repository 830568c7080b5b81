package app.di8

import android.content.Context
import app.ui.closecard.ContextWordingCardFactory
import app.ui.closecard.WordingCardFactory
import org.koin.core.module.Module
import org.koin.dsl.module

// Provides a new wording card factory, built on the application context, for every request.
public fun wordingCardModule(): Module = module {
    // Resolves Context from the Koin graph, so a Context definition must be registered first.
    factory<WordingCardFactory> { ContextWordingCardFactory(get<Context>()) }
}
