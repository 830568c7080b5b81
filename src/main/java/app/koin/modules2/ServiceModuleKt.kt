/*
 * Registers a Koin factory, so each request gets a new ContextMailDialogFactory built from the app
 * context and mail factory in the container.
 */
package app.koin.modules2

import app.mail.dialog.ContextMailDialogFactory
import app.mail.dialog.MailDialogFactory
import org.koin.core.module.Module
import org.koin.dsl.module

fun createModule(): Module = module(
  moduleDeclaration = {
    factory<MailDialogFactory> {
      ContextMailDialogFactory(
        appContext = get(),
        mailFactory = get(),
      )
    }
  }
)
