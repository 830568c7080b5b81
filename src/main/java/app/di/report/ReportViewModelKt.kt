/*
 * Provides a fresh AbuseReportViewModel on each Koin lookup, resolving both constructor arguments.
 */
package app.di.report

import com.braredor.kmm.feature.report.abuse.AbuseReportViewModel
import org.koin.core.module.Module
import org.koin.dsl.module

fun reportViewModelModule(): Module = module {
    factory { AbuseReportViewModel(get(), get()) }
}
