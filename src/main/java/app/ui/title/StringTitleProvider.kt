/*
 * Supplies the save button wording from the saveButtonLabel string resource, read through the
 * given context on each provideWording call.
 */
package app.ui.title

import android.content.Context
import app.bankaccount.ui.BankAccountGenerationSaveButtonMapper
import stringresources.StringIds

class StringTitleProvider(private val context: Context) : BankAccountGenerationSaveButtonMapper() {

    override fun provideWording(): BankAccountGenerationSaveButtonMapper.Wording {
        return BankAccountGenerationSaveButtonMapper.Wording(context.getString(StringIds.saveButtonLabel))
    }

}
