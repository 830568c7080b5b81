package app.di20

import roles.RoleProvider as POJOCoreFactory
import com.braredor.kmm.ui.PageLabelFormatter
import com.braredor.ui.CurrencyFormatter
import com.braredor.util.AppLocale
import feature.placeholder.EmptyPlaceholder
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

public object CoreModule {
    @JvmStatic
    public fun createModule(): Module {
        return module {
            // EmptyPlaceholder is registered as the POJOCoreFactory singleton.
            single { EmptyPlaceholder.instance as POJOCoreFactory }
            single<PageLabelFormatter> { CurrencyFormatter() }
            // Evaluated once; consumers must request the Boolean with this exact qualifier name.
            single<Boolean>(named("isStaging")) { AppLocale.isStaging() }
        }
    }
}
