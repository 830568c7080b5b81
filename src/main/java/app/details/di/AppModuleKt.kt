/*
 * Declares a Koin module that binds the details feature's factory interfaces to their
 * implementations. Every binding is a factory, so each injection builds a new instance. Resolving
 * them fails unless the same Koin graph also defines Context, RemoteFlags, DateFormatter,
 * DistanceFormatter and the other dependencies requested.
 */
package app.details.di

import android.content.Context
import app.details.application.ListStateFactory
import app.details.application.ListStateFactoryImpl
import app.details3.AndroidApplicationActionFactory
import app.details3.ApplicationActionFactory
import app.ui.visibility.VisibilityFactory
import app.ui.visibility.VisibilityFactoryImpl
import com.braredor.kmm.client.remote.RemoteFlags
import com.braredor.kmm.feature.details.application.topbar.ResourceTopbarFactory
import com.braredor.kmm.feature.details.application.topbar.TopbarFactory
import com.braredor.kmm.ui.DateFormatter
import com.braredor.kmm.ui.DistanceFormatter
import details.application.description.AndroidApplicationItemDescriptionFactory
import details.application.description.ApplicationItemDescriptionFactory
import details2.AndroidContactItemFactory
import details2.ContactItemFactory
import error.details.ContextErrorStateFactory
import error.details.ErrorStateFactory
import org.koin.core.qualifier.named
import org.koin.dsl.module

fun appModule() = module {
    factory<ErrorStateFactory> { ContextErrorStateFactory(get<Context>()) }

    factory<ListStateFactory> { ListStateFactoryImpl() }
    factory<VisibilityFactory> { VisibilityFactoryImpl() }

    factory<ApplicationActionFactory> { AndroidApplicationActionFactory(get<Context>()) }

    factory<ContactItemFactory> {
        AndroidContactItemFactory(
            get<Context>(),
            get<RemoteFlags>(),
        )
    }
    factory<ApplicationItemDescriptionFactory> {
        AndroidApplicationItemDescriptionFactory(
            get(),
            get<DateFormatter>(),
            get<DistanceFormatter>(),
        )
    }
    factory<TopbarFactory> {
        ResourceTopbarFactory(
            get(),
            get(),
            get(qualifier = named("isSSJ")),
        )
    }
}
