/*
 * Koin module that binds five implementations to their interfaces as factory definitions, so each
 * injection builds a new instance. Constructor arguments are resolved by type with get(), so types
 * such as the app Context need a definition in the loaded Koin modules.
 */
package app.di

import com.braredor.kmm.feature.subscription.details.topbar.ContextTopBarFactory
import com.braredor.kmm.feature.subscription.details.topbar.TopBarFactory
import error.ErrorDialogFactory
import error.ErrorFactoryImpl
import app.settings.extend.ContextExtendWordingProvider
import app.settings.extend.ExtendButtonStateBuilder
import org.koin.dsl.module
import period.ContextPeriodBuilder
import period.PeriodBuilder
import app.schedule.factory.ProfileLabel
import app.schedule.factory.ScheduleItemFactory

fun factoriesModule() = module {
    factory {
        // The cast sets the lambda's return type, which Koin registers as the key, so callers must
        // ask for ExtendButtonStateBuilder rather than the concrete class.
        ContextExtendWordingProvider(appContext = get()) as ExtendButtonStateBuilder
    }
    factory {
        ContextPeriodBuilder(
                appContext = get(),
                dateFactory = get()
        ) as PeriodBuilder
    }
    factory {
        ErrorFactoryImpl(errorFactory = get()) as ErrorDialogFactory
    }
    factory {
        ProfileLabel(appContext = get()) as ScheduleItemFactory
    }
    factory {
        ContextTopBarFactory(appContext = get()) as TopBarFactory
    }
}
