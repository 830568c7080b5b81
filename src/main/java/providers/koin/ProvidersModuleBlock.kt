/*
 * Binds MailPromptBase and CloseHeaderFactory in the given module, each to the createService of
 * its own factory object.
 */
package providers.koin

import app.mail.prompt2.MailPromptBase
import org.koin.core.module.Module
import app.wording6.CloseHeaderFactory

object ProvidersModuleBlock
{
    // Registers both providers as factories in the root scope.
    fun defineModule(module: Module)
    {
        module.apply {
            // Every resolution gets a new instance; none is shared.
            factory<MailPromptBase>(
                definition = ProvidersModuleFactoryOne::createService
            )
            factory<CloseHeaderFactory>(
                definition = ProvidersModuleFactoryTwo::createService
            )
        }
    }
}
