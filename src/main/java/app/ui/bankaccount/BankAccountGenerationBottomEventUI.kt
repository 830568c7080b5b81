/*
 * Bundles the account-number field's two event flows: text input and focus changes.
 */
package app.ui.bankaccount

import kotlinx.coroutines.flow.Flow

data class BankAccountGenerationBottomEventUI(
    val accountNumberInputEventUI: Flow<*>,
    val accountNumberHasFocusEventUI: Flow<*>
)
