/*
 * Hands out one HomeMenuEntry, built once from the context at construction, as the delegate for
 * every getDelegate call.
 */
package app.menu.home

import android.content.Context
import app.config.provider.ConfigProvider
import app.config.provider.CreditCardSaveButtonDataFactory

internal class HomeMenuSection(context: Context) : ConfigProvider() {
    private val delegate: CreditCardSaveButtonDataFactory = HomeMenuEntry(context = context)

    override fun getDelegate(): CreditCardSaveButtonDataFactory = delegate
}
