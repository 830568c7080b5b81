/*
 * Koin module with two factory bindings: each lookup of either interface builds a new instance
 * from one dependency resolved by get().
 */
package app.di.service

import app.actioncard.ActionCardFactory
import app.actioncard.ContextActionCardFactory
import org.koin.core.module.Module
import org.koin.dsl.module
import title.wording.AndroidTitleMapper
import title.wording.TitleMapper

fun createModule(): Module = module {
    factory<ActionCardFactory> { ContextActionCardFactory(get()) }
    factory<TitleMapper> { AndroidTitleMapper(get()) }
}
