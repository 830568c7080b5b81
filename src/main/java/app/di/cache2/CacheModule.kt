/*
 * Koin module binding two interfaces to implementations; each factory builds a fresh instance per
 * request, with get() resolving the constructor argument.
 */
package app.di.cache2

import app.road.wording.ContextRoadBellWordingFactory
import app.road.wording.RoadBellWordingFactory
import app.text2.AppTextProvider
import app.text2.ReviewCacheStore
import org.koin.core.module.Module
import org.koin.dsl.module

fun createModule(): Module = module {
    factory<RoadBellWordingFactory> { ContextRoadBellWordingFactory(get()) }
    factory<ReviewCacheStore> { AppTextProvider(get()) }
}
