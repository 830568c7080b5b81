/*
 * A Koin module binding the two wording provider interfaces to implementations, building new
 * instances on each injection.
 */
package app.di.context

import app.tag.wording.DefaultIxdeZaProvider
import app.tag.wording.IxdeZaProvider
import app.wording5.AndroidWordingProvider
import app.wording5.WordingProvider
import org.koin.dsl.module

fun createModule() = module {
    factory<IxdeZaProvider> { DefaultIxdeZaProvider(get()) }
    factory<WordingProvider> { AndroidWordingProvider(get()) }
}
