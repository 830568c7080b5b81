/*
 * Builds a Koin module with factory bindings, so each injection builds a new instance whose
 * arguments come from the graph via get().
 */
package prompt.di

import app.context.ContextDbQueryGetter
import app.context.ContextGetter
import app.datetime.ContextDateRenderer
import app.datetime.DateRenderer
import org.koin.dsl.module

fun createModule() = module {
    factory<ContextGetter> {
        ContextDbQueryGetter(get())
    }
    factory<DateRenderer> {
        ContextDateRenderer(
            appContext = get(),
            dateFactory = get()
        )
    }
}
