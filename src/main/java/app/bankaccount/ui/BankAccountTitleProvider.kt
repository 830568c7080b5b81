package app.bankaccount.ui

/**
 * Hands out the mapper that gives the save button its wording.
 */
abstract class BankAccountTitleProvider {
    abstract fun provideWording(): BankAccountGenerationSaveButtonMapper
}
