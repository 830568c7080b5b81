/*
 * Registers Koin factory bindings that map the trust-details, badge, title, snack and top-bar
 * interfaces to concrete classes, so every injection creates a new instance. Each get() is
 * resolved by the constructor parameter's type from the modules loaded alongside this one.
 */
package app.trust.di

import app.badge.BadgeMapper
import app.badge.ContextBadgeMapper
import app.trust.badge2.AndroidBadgeDetailsMapper
import app.trust.badge2.BadgeDetailsMapper
import org.koin.core.module.Module
import org.koin.dsl.module
import settings.title.ContextTitleFactory
import settings.title.SnackFactory
import app.resources.ResourceStringProvider
import app.resources.TopbarFactory
import app.trust.details.TrustDetailsFactory as DetailsFactory
import app.trust.details.TrustDetailsFactoryImpl
import app.trust.ui.TrustDetailsFactory
import app.trust.ui.UiTrustDetailsFactory
import app.trust3.AppTrustWording
import app.trust3.TrustDetailsMapper
import app.trust2.TrustDetailsFactory as TitleLabelFactory
import app.trust2.WelcomeTitleLabel

fun createModule(): Module {
    return module {
        // Three interfaces share the simple name TrustDetailsFactory: this unaliased one comes
        // from app.trust.ui, and DetailsFactory and TitleLabelFactory are the aliases for the
        // other two.
        factory<TrustDetailsFactory> { UiTrustDetailsFactory() }
        factory<BadgeDetailsMapper> {
            AndroidBadgeDetailsMapper(
                appContext = get(),
                badgeItemFactory = get()
            )
        }
        factory<DetailsFactory> { TrustDetailsFactoryImpl() }
        factory<TitleLabelFactory> { WelcomeTitleLabel(get()) }
        factory<TrustDetailsMapper> { AppTrustWording(get()) }
        factory<BadgeMapper> { ContextBadgeMapper(get()) }

        factory<SnackFactory> { ContextTitleFactory(get()) }

        factory<TopbarFactory> { ResourceStringProvider(get()) }
    }
}
