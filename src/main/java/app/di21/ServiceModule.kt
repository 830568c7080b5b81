/*
 * Declares a Koin module that binds two factory interfaces to their Android implementations,
 * creating a new instance on each lookup.
 */
package app.di21

import app.ui.titlewording.AndroidTitleWordingFactory
import app.ui.titlewording.TitleWordingFactory
import app.upkeep.ContextUpkeepStateFactory
import app.upkeep.MailUpkeepStateFactory
import org.koin.core.module.Module
import org.koin.dsl.module

fun createServiceModule(): Module =
    module {
        // Both constructor arguments are resolved from the container.
        factory<MailUpkeepStateFactory> { ContextUpkeepStateFactory(get(), get()) }
        factory<TitleWordingFactory> { AndroidTitleWordingFactory(get()) }
    }
