package app.di20

import com.braredor.kmm.data.core.POJOCoreFactory
import feature.placeholder.EmptyPlaceholder
import org.koin.core.module.Module
import org.koin.dsl.module

public object ServiceModule {
    @JvmStatic
    public fun createModule(): Module {
        return module {
            // EmptyPlaceholder is registered as the POJOCoreFactory singleton.
            single { EmptyPlaceholder as POJOCoreFactory }
        }
    }
}
