/*
 * A Koin module binding the road contact item factory, creating a new one on each injection.
 */
package app.di.factory

import app.road.contact.DefaultRoadContactItemFactory
import app.road.contact.RoadContactItemFactory
import org.koin.dsl.module

fun createModule() = module {
    factory<RoadContactItemFactory> { DefaultRoadContactItemFactory(get()) }
}
