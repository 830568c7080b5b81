package app.di20

import roles.RoleProvider as POJOCoreFactory
import feature.placeholder.EmptyPlaceholder
import org.koin.core.module.Module
import org.koin.dsl.module

public object ServiceModule {
    @JvmStatic
    public fun createModule(): Module {
        return module {
            // EmptyPlaceholder is registered as the POJOCoreFactory singleton.
            single { EmptyPlaceholder.instance as POJOCoreFactory }
        }
    }
}
