/*
 * Registers a Koin factory that binds DeleteProfileMapper to a new AndroidDeleteProfileMapper,
 * resolving its context and error-wording factory from the graph.
 */
package app.profile.di

import app.deleteprofile.AndroidDeleteProfileMapper
import app.deleteprofile.DeleteProfileMapper
import org.koin.core.module.Module
import org.koin.dsl.module

fun createDeleteProfileMapperModule(): Module = module {
    factory<DeleteProfileMapper> {
        AndroidDeleteProfileMapper(
            appContext = get(),
            backendWordingErrorFactory = get(),
        )
    }
}
