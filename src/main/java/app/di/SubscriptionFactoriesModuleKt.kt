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

/**
 * Each factory builds a new instance per resolution. The casts register each implementation under
 * its interface type, so consumers must request the interface, not the concrete class.
 */
fun factoriesModule() = module {
    factory {
        ContextExtendWordingProvider(context = get()) as ExtendButtonStateBuilder
    }
    factory {
        ContextPeriodBuilder(
                context = get(),
                dateFormatter = get()
        ) as PeriodBuilder
    }
    factory {
        ErrorFactoryImpl(apiErrorMessages = get()) as ErrorDialogFactory
    }
    factory {
        ProfileLabel(context = get()) as ScheduleItemFactory
    }
    factory {
        ContextTopBarFactory(context = get()) as TopBarFactory
    }
}
