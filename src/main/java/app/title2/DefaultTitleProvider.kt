/*
 * Supplies the default title as a wording loaded from string resources.
 */
package app.title2

import android.content.Context
import app.bankaccount.generation.BankAccountGenerationDeleteButtonDataMapper
import common.StringIds

class DefaultTitleProvider(private val context: Context) :
    BankAccountGenerationDeleteButtonDataMapper() {
    override fun getWording(): Wording {
        return Wording(context.getString(StringIds.defaultTitle))
    }
}
