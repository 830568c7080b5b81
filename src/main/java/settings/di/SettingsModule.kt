/*
 * Defines the Koin module for the settings screen: a factory for the settings view model, whose
 * twenty-two dependencies are resolved by type, plus factories for the top bar, header, card and
 * version builders it consumes. Each card binding builds its row builders inline, so every request
 * gets fresh builders that are not themselves registered. The user managers, repository and client
 * are not registered here and must come from other loaded modules; if any is absent, resolution
 * fails when the view model is requested.
 */
package settings.di

import com.braredor.kmm.feature.settings.SettingsViewModel
import app.banner.ContextBannerMapper
import app.help.AppUrlHeader
import app.settings.ContextSettingsStateMapper
import app.settings.card.CardAdminSections
import app.settings.card.CardAdminSectionsBase
import app.settings.card.CardLogoutSections
import app.settings.card.CardLogoutSectionsBase
import app.settings.card.CardProfileSettings
import app.settings.card.ConcreteSubscriptionCardSettings
import app.settings.card.EnterpriseCardSettings
import app.settings.card.EnterpriseCardSettingsImpl
import app.settings.card.HelpCardSettings
import app.settings.card.HelpCardSettingsImpl
import app.settings.card.ProfileCardSettings
import app.settings.card.SingleCardSettings
import app.settings.card.SubscriptionCardSettings
import app.settings.card.ThemeCardSettings
import app.settings.card.ThemeCardSettingsImpl
import app.settings.card.TrustCardSettings
import app.settings.darkmode.ContextDarkModeItemBuilder
import app.settings.item.AndroidSettingsItemBuilder
import app.settings2.ReviewStatusLabelFive
import app.settings2.ReviewStatusLabelFour
import app.settings2.ReviewStatusLabelOne
import app.settings2.ReviewStatusLabelSeven
import app.settings2.ReviewStatusLabelSix
import app.settings2.ReviewStatusLabelThree
import app.settings2.ReviewStatusLabelTwo
import app.settingsstate.ContextOptionalStateMapper
import app.settingsstate.ContextTextStateMapper
import app.title.AppContextTitleProvider
import app.toolbar.ResourceToolbarVisibility
import app.ui.text.AndroidTextProvider
import badge.ContextBadgeSettingsBuilder
import header.HeaderSettingsFactory
import profile.ContextProfileEditFactory
import profile.ContextProfileShowFactory
import role.ContextShareItemBuilder
import settings.support.AppSettingsItemFactory
import settings.version.VersionLabel
import settings.version.VersionLabelBase
import topbar.ContextTopbarSettingsFactory
import topbar.TopbarSettingsFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

fun createModule(): Module {
    return module {
        // Uses factory rather than single, so each injection site gets a new SettingsViewModel.
        // The named arguments only aid reading: Koin picks each value by the parameter's declared
        // type, not by its name.
        factory {
            SettingsViewModel(
                debugRepository = get(),
                userAccessManager = get(),
                userBasicManager = get(),
                userSybebexManager = get(),
                userBadgeTrustManager = get(),
                userEmployeeManager = get(),
                userRoleManager = get(),
                userPictureManager = get(),
                userSessionManager = get(),
                userSubscriptionManager = get(),
                userClient = get(),
                topbarFactory = get(),
                headerFactory = get(),
                card1Factory = get(),
                card2Factory = get(),
                card3Factory = get(),
                card4Factory = get(),
                card5Factory = get(),
                card6Factory = get(),
                card7Factory = get(),
                card8Factory = get(),
                versionFactory = get()
            )
        }

        // The bar, header, cards and version line the view model above takes, each card built on
        // its row builders; the version line shows its code and branch under the "isSSJ" flag.
        factory<TopbarSettingsFactory> { ContextTopbarSettingsFactory(get()) }
        // HeaderSettingsFactory is registered under its own class rather than an interface, so the
        // view model's headerFactory parameter must be declared with this concrete type to
        // resolve.
        factory { HeaderSettingsFactory(get()) }
        factory<SingleCardSettings> { TrustCardSettings(ContextBadgeSettingsBuilder(get())) }
        factory<CardProfileSettings> { ProfileCardSettings(ContextProfileEditFactory(get()), ContextProfileShowFactory(get())) }
        factory<SubscriptionCardSettings> {
            ConcreteSubscriptionCardSettings(
                ContextSettingsStateMapper(get()),
                ContextTextStateMapper(get()),
                ContextOptionalStateMapper(get()),
                ContextBannerMapper(get())
            )
        }
        factory<EnterpriseCardSettings> { EnterpriseCardSettingsImpl(ResourceToolbarVisibility(get())) }
        // The builders that take two get() calls have each argument resolved separately by its
        // parameter type, so changing a constructor's signature changes which definitions are
        // injected.
        factory<HelpCardSettings> {
            HelpCardSettingsImpl(AndroidSettingsItemBuilder(get(), get()), AppUrlHeader(get(), get()), AppSettingsItemFactory(get(), get()))
        }
        factory<ThemeCardSettings> {
            ThemeCardSettingsImpl(ContextDarkModeItemBuilder(get()), AndroidTextProvider(get()), ContextShareItemBuilder(get()))
        }
        // The seven status labels are passed positionally in the order Three, Four, Six, Two,
        // Five, One, Seven, and reordering them changes which label fills which constructor slot.
        factory<CardAdminSectionsBase> {
            CardAdminSections(
                ReviewStatusLabelThree(get()),
                ReviewStatusLabelFour(get()),
                ReviewStatusLabelSix(get()),
                ReviewStatusLabelTwo(get()),
                ReviewStatusLabelFive(get()),
                ReviewStatusLabelOne(get()),
                ReviewStatusLabelSeven(get())
            )
        }
        factory<CardLogoutSectionsBase> { CardLogoutSections(AppContextTitleProvider(get())) }
        // The middle argument is looked up under the "isSSJ" qualifier. Without named(), Koin
        // would search for an unqualified definition of that type instead.
        factory<VersionLabelBase> { VersionLabel(get(), get(named("isSSJ")), get()) }
    }
}
