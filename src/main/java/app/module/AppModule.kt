/*
 * Registers a Koin factory, so each request builds a new ContextWordingFactory from an injected
 * dependency.
 */
package app.module

import org.koin.core.module.Module
import org.koin.dsl.module
import wording2.ContextWordingFactory
import wording2.WordingFactory

fun createModule(): Module {
    return module {
        factory<WordingFactory> { ContextWordingFactory(get()) }
    }
}
