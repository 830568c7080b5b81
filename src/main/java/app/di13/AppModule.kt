/*
 * Builds the Koin module that binds the home, history-label, card, calendar, empty-state,
 * error-state and sybebex action-menu abstractions to their implementations. Each entry is a
 * factory, so every get() builds a new instance, except SybebexRoadAction, which goes through
 * viewModel and is tied to the Android ViewModel lifecycle. Constructor arguments are resolved by
 * type with get(), so Context, backendWordingErrorFactory, coverFactory, dayFactory, dateFactory,
 * calendarFactory and cardDataUIFactory must be bound by another loaded module, or Koin fails when
 * the entry is first requested.
 */
package app.di13

import app.adjust.ContextWordingProvider
import app.adjust.WordingProvider
import app.sybebex.home.BelviNexFactory
import app.sybebex.home.ContextBelviNexFactory
import app.history.label.ContextLabelProvider
import app.history.label.HomeSection
import app.home.HomeMapper
import app.home.HomeMapperImpl
import app.home.cards.CardListUIFactory
import app.home.cards.DefaultCardListUIFactory
import app.home.state.HomeStateFactory
import app.home.state.HomeStateFactoryImpl
import sybebex.card.SybebexCardFactory
import belvinex.DefaultBelviNexFactory
import calendar.ContextDayLabelProvider
import calendar.DayLabelProvider
import emptystate.ContextEmptyState
import emptystate.EmptyState
import error.home.BackendErrorStateFactory
import error.home.ContextBackendErrorStateFactory
import home.favorite.HomeFavoriteFactory
import home.favorite.HomeFavoriteFactoryImpl
import home.items.HomeItemsBuilder
import home.items.HomeItemsBuilderImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object AppModule {

    fun create(): Module {
        return module {
            factory<EmptyState> {
                ContextEmptyState(
                    appContext = get()
                )
            }
            factory<BackendErrorStateFactory> {
                ContextBackendErrorStateFactory(
                    appContext = get(),
                    backendWordingErrorFactory = get()
                )
            }
            factory<HomeItemsBuilder> { HomeItemsBuilderImpl() }
            factory<HomeStateFactory> { HomeStateFactoryImpl() }

            factory<WordingProvider> { ContextWordingProvider(appContext = get()) }
            factory<SybebexCardFactory> {
                // The SybebexCardFactory contract is served by belvinex.DefaultBelviNexFactory,
                // which is a different type from the app.sybebex.home BelviNexFactory bound
                // further down.
                DefaultBelviNexFactory(
                    coverFactory = get(),
                    dayFactory = get()
                )
            }
            factory<CardListUIFactory> { DefaultCardListUIFactory(cardDataUIFactory = get()) }
            factory<HomeMapper> { HomeMapperImpl() }

            factory<DayLabelProvider> {
                ContextDayLabelProvider(
                    appContext = get(),
                    dateFactory = get()
                )
            }
            factory<HomeFavoriteFactory> { HomeFavoriteFactoryImpl() }
            factory<BelviNexFactory> { ContextBelviNexFactory(appContext = get()) }
            // Code that asks for HomeSection gets the ContextLabelProvider implementation.
            factory<HomeSection> { ContextLabelProvider(appContext = get()) }

            // The sybebex action menu and its delete / unbook / end dialogs, and the badge explanations.
            factory<sybebex.action.SybebexActionMapper> {
                sybebex.action.AndroidActionMapper(appContext = get(), calendarFactory = get(), dateFactory = get())
            }
            // Its factory argument is resolved by SybebexRoadAction's declared parameter type, so
            // the binding used is whichever one matches that type.
            viewModel { com.braredor.kmm.feature.sybebex.action.SybebexRoadAction(sybebexRepository = get(), factory = get()) }
            factory<app.ui.roaddelete.RoadDeleteDialogFactory> { app.ui.roaddelete.ContextRoadDeleteDialogFactory(appContext = get()) }
            // Although the type is named as a view model, it is bound with factory, so each
            // request gets a new plain object with no lifecycle scoping.
            factory<endaction.ActionViewModel> { endaction.ContextActionViewModel(appContext = get()) }
            factory<app.dialog5.AlertFactory> { app.dialog5.ResourceAlertFactory(appContext = get()) }
            factory<app.promo.BannerFactory> { app.promo.AppBannerFactory(appContext = get()) }
            factory<app.tag.TagAlertFactory> { app.tag.ResourceTagAlertFactory(appContext = get()) }
            factory<app.intent.tag.TagItemProvider> { app.intent.tag.ContextTagProvider(appContext = get()) }
            factory<app.ui.roadtag.RoadTagDialogFactory> { app.ui.roadtag.ContextRoadTagDialogFactory(appContext = get()) }
            // No type argument is given, so this entry is registered under TutoringViewModel
            // itself and cannot be found through any supertype.
            factory { tutoringtag.TutoringViewModel(context = get()) }
        }
    }

}
