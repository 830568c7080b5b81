package app.koin2

import org.koin.core.module.Module
import org.koin.dsl.module
import wording3.ResourceWordingProvider
import wording3.WordingProvider

fun createModule(): Module = module {
    // Registered as a factory, so every WordingProvider lookup builds a new provider.
    factory<WordingProvider> { ResourceWordingProvider(get()) }
}
