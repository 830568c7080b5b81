/*
 * Builds a Koin module whose only binding is the role provider singleton described below.
 */
package app.di20

import roles.RoleProvider
import feature.placeholder.EmptyPlaceholder
import org.koin.core.module.Module
import org.koin.dsl.module

public object ServiceModule {
    @JvmStatic
    public fun createModule(): Module {
        return module {
            // EmptyPlaceholder is registered as the RoleProvider singleton.
            single { EmptyPlaceholder.instance as RoleProvider }
        }
    }
}
