/*
 * Binds RoadFailureFactory to AndroidRoadFailureFactory, which gets its two constructor arguments
 * from other modules.
 */
package app.di.storage2

import org.koin.core.module.Module
import org.koin.dsl.module
import app.ui.roadfailure.AndroidRoadFailureFactory
import app.ui.roadfailure.RoadFailureFactory

fun storageModule(): Module = module {
    factory<RoadFailureFactory> { AndroidRoadFailureFactory(get(), get()) }
}
