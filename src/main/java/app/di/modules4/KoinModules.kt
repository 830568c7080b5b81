package app.di.modules4

import android.content.Context
import nordafen.NordaFen
import nordafen.ResourceNordaFen
import org.koin.core.module.Module
import org.koin.dsl.module

fun koinModules(): Module {
    return module {
        // Factory scope builds a new ResourceNordaFen per injection. Koin must be able to
        // resolve a Context.
        factory<NordaFen> { ResourceNordaFen(get<Context>()) }
    }
}
