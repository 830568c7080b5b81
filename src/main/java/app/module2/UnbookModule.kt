/*
 * Builds a Koin module that declares UnbookViewModel, resolving its two dependencies by type from
 * the container.
 */
package app.module2

import com.braredor.kmm.feature.report.unbook.UnbookViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

fun createUnbookModule(): Module {
  return module {
    viewModel {
      // Each get() call must find a declaration in a loaded module, or Koin fails when the view
      // model is created.
      UnbookViewModel(
        abuseRepository = get(),
        factory = get(),
      )
    }
  }
}
