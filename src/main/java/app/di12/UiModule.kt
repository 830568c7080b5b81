/*
 * Supplies display formatters. The first four create a new instance on every call, including a
 * currency formatter returned as PageLabelFormatter and a float formatter returned as
 * PageTitleFormatter; the last two are looked up in Koin. provideNumberFormatter wraps whatever
 * PageTitleFormatter it is given, such as the one provideNumberFactory returns.
 */
package app.di12

import com.braredor.kmm.ui.DateFormatter
import com.braredor.kmm.ui.DateFormatterImpl
import com.braredor.kmm.ui.DistanceFormatter
import com.braredor.kmm.ui.FloatFormatter
import com.braredor.kmm.ui.LocalizedDistanceFormatter
import com.braredor.kmm.ui.PageLabelFormatter
import com.braredor.kmm.ui.PageTitleFormatter
import com.braredor.ui.CurrencyFormatter
import app.sybebex.summary.SybebexSummaryFormatter
import details.item.factory.DetailsItemFactory
import org.koin.core.KoinApplication

class UiModule {

    fun provideUiFactory(): PageLabelFormatter {
        return CurrencyFormatter()
    }

    fun provideNumberFormatter(numberFactory: PageTitleFormatter): DistanceFormatter {
        return LocalizedDistanceFormatter(numberFactory)
    }

    fun provideNumberFactory(): PageTitleFormatter {
        return FloatFormatter()
    }

    fun provideUiRenderer(): DateFormatter {
        return DateFormatterImpl()
    }

    fun provideSybebexSummaryFormatter(koin: KoinApplication) = koin.koin.get<SybebexSummaryFormatter>()

    fun provideDetailsItemFactory(koin: KoinApplication) = koin.koin.get<DetailsItemFactory>()

}
