/*
 * Builds account-number field wording from Android string resources for
 * BankAccountNumberDataFactory, reading them again each time getWording is called.
 */
package account.labels

import android.content.Context
import app.bank.accountnumber.BankAccountNumberDataFactory
import strings.StringIds

class AccountLabelProvider(
    private val context: Context
) : BankAccountNumberDataFactory() {

    override fun getWording(): Wording {
            val hint = context.getString(StringIds.account_number_hint)
            val bottomDescription = context.getString(StringIds.account_number_bottom_description)

            // One bottom-description string serves as both the USD and the GBP empty hint.
            return Wording(
                topHint = hint,
                usdEmptyHint = bottomDescription,
                gbpEmptyHint = bottomDescription,
            )
        }
}
