/*
 * Registers SwitchIdViewModel as a Koin factory, so each request builds a new view model whose
 * five dependencies are all resolved from the graph.
 */
package app.di.feature

import com.braredor.kmm.feature.profile.switchid.SwitchIdViewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object ViewModelModules {
    fun createModule(): Module {
        return module {
            factory<SwitchIdViewModel> {
                SwitchIdViewModel(
                    userRepository = get(),
                    userBasicManager = get(),
                    userClient = get(),
                    snackFactory = get(),
                    dialogFactory = get(),
                )
            }
        }
    }
}
