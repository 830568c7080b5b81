/*
 * Meets BankAccountTitleProvider by returning one StringTitleProvider, made with the wrapper and
 * reused for every provideWording call.
 */
package app.ui.title

import android.content.Context
import app.bankaccount.ui.BankAccountGenerationSaveButtonMapper
import app.bankaccount.ui.BankAccountTitleProvider

class TitleProviderWrapper(context: Context): BankAccountTitleProvider() {

    private val titleProvider = StringTitleProvider(context)

    override fun provideWording(): BankAccountGenerationSaveButtonMapper = titleProvider
}
