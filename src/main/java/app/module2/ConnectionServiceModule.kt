/*
 * Builds a Koin module that supplies ReportStateMapper as AndroidWording, with a new instance for
 * each request.
 */
package app.module2

import org.koin.core.module.Module
import org.koin.dsl.module
import app.report.wording.AndroidWording
import app.report.wording.ReportStateMapper

fun createConnectionModule(): Module {
  return module {
    factory<ReportStateMapper> {
      AndroidWording(
        appContext = get(),
        wordingErrorFactory = get(),
      )
    }
  }
}
