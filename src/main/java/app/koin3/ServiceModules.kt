/*
 * Registers Koin factories, so each request builds a new mapper or wording provider from a Context
 * that the graph must already supply.
 */
package app.koin3

import android.content.Context
import app.card2.CardMapper
import app.card2.ContextCardMapper
import app.dialog.wording.AndroidDialogWordingProvider
import app.dialog.wording.DialogWordingProvider
import org.koin.core.module.Module
import org.koin.dsl.module

fun createModule(): Module {
    return module {
        factory<CardMapper> {
            ContextCardMapper(get<Context>())
        }

        factory<DialogWordingProvider> {
            AndroidDialogWordingProvider(get<Context>())
        }
    }
}
