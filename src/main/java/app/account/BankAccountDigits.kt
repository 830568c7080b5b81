@file:JvmName("DebugRepositoryConfig")

package app.account

import app.model.BankAccount

/**
 * The bank account's number text: masked to its last four digits, the account id after them in
 * parentheses when [withId] (the debug form).
 */
fun formatLastFourDigits(bankAccount: BankAccount, withId: Boolean): String =
    if (withId) "•••• ${bankAccount.lastFourDigits.orEmpty()} (${bankAccount.id})"
    else "•••• ${bankAccount.lastFourDigits.orEmpty()}"
