/*
 * Declares Koin factory bindings, so each injection builds a new switch-id state provider, snack
 * factory or greeting provider from the app Context.
 */
package app.di.feature

import app.greeting.FeatureHelper
import app.greeting.ResourceGreetingTextProvider
import org.koin.core.module.Module
import org.koin.dsl.module
import profile.switchid.ContextSwitchIdStateProvider
import profile.switchid.SwitchIdStateProvider

object FeatureModules {
    fun createModule(): Module {
        return module {
            factory<SwitchIdStateProvider> {
                // The unnamed second argument is resolved from the graph by its parameter type.
                ContextSwitchIdStateProvider(appContext = get(), get())
            }

            // The switch-id dialog's snack
            factory { snack.SnackFactory(appContext = get()) }

            // Consumers asking for FeatureHelper receive ResourceGreetingTextProvider and see only
            // the FeatureHelper type.
            factory<FeatureHelper> {
                ResourceGreetingTextProvider(context = get())
            }
        }
    }
}
