/*
 * Builds a Koin module that binds home, item and wording interfaces to concrete classes. Every
 * definition is a factory, so each request builds a new object. Arguments written as get() are
 * looked up by type only when that object is created, so a missing binding fails at that moment,
 * not when the module loads.
 */
package app.di.modules2

import app.home.applications.DefaultHomeStateBuilder
import app.home.applications.HomeStateBuilder
import app.home.card.HomeCardFactory
import app.home.card.HomeCardFactoryImpl
import app.home.list.HomeListFactory
import app.home.list.HomeListFactoryImpl
import app.item.error.ItemErrorFactory
import app.item.error.DefaultItemErrorFactory as ItemErrorFactoryImpl
import app.item.load.ItemLoadFactory
import app.item.load.DefaultItemLoadFactory as ItemLoadFactoryImpl
import app.strings.ContextStringProvider
import app.strings.ItemHeaderFactory
import app.strings2.ContextWordingProvider
import app.strings2.HomeItemFactory
import app.wording.AppWordingProvider
import app.wording.WordingProvider
import org.koin.dsl.module

fun factoryModule() = module {
    factory<HomeListFactory> { HomeListFactoryImpl() }

    // All eleven arguments are resolved on each creation, and a new DefaultHomeStateBuilder
    // parameter needs both a named argument here and a binding for its type.
    factory<HomeStateBuilder> {
        DefaultHomeStateBuilder(
            coverFactory = get(),
            stateFactory = get(),
            dayFactory = get(),
            favoriteFactory = get(),
            contactFactory = get(),
            applicationBookedFactory = get(),
            applicationUnbookedFactory = get(),
            reviewFactory = get(),
            payPAFactory = get(),
            seenByFactory = get(),
            seeApplicationsFactory = get()
        )
    }

    factory<HomeCardFactory> {
        HomeCardFactoryImpl(
            cardDataUIFactory = get()
        )
    }

    factory<ItemErrorFactory> { ItemErrorFactoryImpl() }

    // Needs an Android Context bound in the graph, as do the appContext arguments below.
    factory<ItemHeaderFactory> { ContextStringProvider(context = get()) }

    factory<WordingProvider> { AppWordingProvider(appContext = get()) }

    factory<ItemLoadFactory> { ItemLoadFactoryImpl() }

    factory<HomeItemFactory> {
        ContextWordingProvider(appContext = get())
    }

}
