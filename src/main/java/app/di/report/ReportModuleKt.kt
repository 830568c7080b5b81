/*
 * Registers a Koin factory binding AbuseReportStateMapper to AndroidAbuseReportStateMapper, with
 * both dependencies resolved per request.
 */
package app.di.report

import app.abusereport.AbuseReportStateMapper
import app.abusereport.AndroidAbuseReportStateMapper
import org.koin.core.module.Module
import org.koin.dsl.module

fun reportModule(): Module = module {
    factory<AbuseReportStateMapper> { AndroidAbuseReportStateMapper(get(), get()) }
}
