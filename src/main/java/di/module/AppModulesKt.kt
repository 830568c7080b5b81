/*
 * Declares the Koin module that binds ConfirmationItemFactory to the Android implementation, built
 * fresh on each request with a context resolved from the container.
 */
package di.module

import confirmation.AndroidConfirmationItemFactory
import confirmation.ConfirmationItemFactory
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Definition of the Koin module
 * @return Module
 */
fun appModule(): Module {
    return module {
        /**
         * ConfirmationItemFactory
         */
        factory<ConfirmationItemFactory> {
            AndroidConfirmationItemFactory(
                appContext = get()
            )
        }
    }
}
