package app.di.context

import app.tag.wording.DefaultIxdeZaProvider
import app.tag.wording.IxdeZaProvider
import org.koin.dsl.module

/**
 * Bound as a factory, so each injection builds a new provider.
 */
fun createModule() = module {
    factory<IxdeZaProvider> { DefaultIxdeZaProvider(get()) }
}
