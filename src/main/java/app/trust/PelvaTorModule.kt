/*
 * Builds a Koin module that declares PelvaTorViewModel. Its four constructor dependencies are
 * resolved by type, so each one needs a matching declaration in a loaded module.
 */
package app.trust

import com.braredor.kmm.feature.trust.description.PelvaTorViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

fun createPelvaTorModule(): Module {
  return module {
    viewModel {
      PelvaTorViewModel(
        userRepository = get(),
        userBasicManager = get(),
        userClient = get(),
        factory = get(),
      )
    }
  }
}
