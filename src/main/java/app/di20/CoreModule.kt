/*
 * Builds a Koin module with three singleton bindings: a role provider, a page label formatter
 * implemented by CurrencyFormatter, and a Boolean staging flag.
 */
package app.di20

import roles.RoleProvider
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
            // EmptyPlaceholder is registered as the RoleProvider singleton.
            single { EmptyPlaceholder.instance as RoleProvider }
            single<PageLabelFormatter> { CurrencyFormatter() }
            // Callers must resolve this Boolean with the same named("isStaging") qualifier; an
            // unqualified Boolean request does not match it.
            single<Boolean>(named("isStaging")) { AppLocale.isStaging() }
        }
    }
}
