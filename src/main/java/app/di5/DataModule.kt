/*
 * Koin module giving a fresh AppDialogFactory for each DialogFactory request.
 */
package app.di5

import app.wording3.AppDialogFactory
import app.wording3.DialogFactory
import org.koin.dsl.module

fun DataModule() = module {
    factory<DialogFactory> { AppDialogFactory(get()) }
}
