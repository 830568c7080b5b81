/*
 * Builds the MailPromptBase that Koin hands out, as a MailPromptContextWording whose two
 * constructor arguments come from the scope.
 */
package providers.koin

import app.mail.prompt2.MailPromptBase
import app.mail.prompt2.MailPromptContextWording
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProvidersModuleFactoryOne
{
    fun createService(scope: Scope, params: ParametersHolder): MailPromptBase
    {
        // Both are resolved by parameter type, in order.
        return MailPromptContextWording(
            scope.get(),
            scope.get()
        )
    }
}
