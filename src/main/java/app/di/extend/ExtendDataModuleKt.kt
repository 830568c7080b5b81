/*
 * Koin module that gives each BadgeTextProvider request a new ResourceBadgeTextProvider built from
 * an injected dependency.
 */
package app.di.extend

import app.contactbadge.BadgeTextProvider
import app.contactbadge.ResourceBadgeTextProvider
import org.koin.dsl.module

fun createModule() = module {
    factory<BadgeTextProvider> { ResourceBadgeTextProvider(get()) }
}
