/*
 * Checks a bank-account submission and returns a localized error message, or null when the fields
 * pass. validate picks the checks by currency. USD and GBP first check their own required field
 * (routing number or sort code) and then the account number, and the elvis chain stops at the
 * first message. Any other currency is checked as an IBAN. Each helper checks the currency again
 * and returns null when it does not apply, so it can be called on its own.
 */
package com.braredor.manager

import android.content.Context
import com.braredor.kmm.data.config.BankAccountRepositoryConfig
import res.StringIds
import org.iban4j.IbanFormatException
import org.iban4j.InvalidCheckDigitException
import org.iban4j.UnsupportedCountryException

class BankAccountValidator(private val context: Context) {

    fun validateCommonField(params: BankAccountRepositoryConfig.PostParams): String? {
        return if (params.currency == "GBP" || params.currency == "USD") {
            // isEmpty is used, not isBlank, so a value of only spaces passes.
            if (params.accountNumber.isEmpty())
                context.getString(StringIds.errorAccountNumberEmpty)
            else null
        } else null
    }

    fun validateIban(params: BankAccountRepositoryConfig.PostParams): String? {
        return if (params.currency != "GBP" && params.currency != "USD") {
            try {
                val iban = params.iban
                if (iban.isEmpty()) {
                    context.getString(StringIds.errorIbanEmpty)
                } else {
                    //Remove whitespaces and hyphens
                    val ibanNumber = iban.replace(" ", "").replace("-", "")
                    org.iban4j.IbanUtil.validate(ibanNumber)
                    null
                }
            } catch (e: IbanFormatException) {
                context.getString(StringIds.errorIbanFormat)
            } catch (e: InvalidCheckDigitException) {
                context.getString(StringIds.errorIbanCheckDigit)
            } catch (e: UnsupportedCountryException) {
                context.getString(StringIds.errorIbanUnsupportedCountry)
            }
        } else null
    }

    /**
     * Matching is exact and case-sensitive, so a lowercase "usd" goes to the IBAN branch.
     */
    fun validate(params: BankAccountRepositoryConfig.PostParams): String? = when (params.currency) {
        "USD" -> {
            // If USD has both routing and account number empty, only the routing-number message is
            // returned.
            validateUsdField(params) ?: validateCommonField(params)
        }
        "GBP" -> {
            validateGbpField(params) ?: validateCommonField(params)
        }
        else -> {
            validateIban(params)
        }
    }

    fun validateUsdField(params: BankAccountRepositoryConfig.PostParams): String? {
        return if (params.currency == "USD") {
            if (params.routingNumber.isEmpty()) {
                context.getString(StringIds.errorRoutingNumberEmpty)
            } else null
        } else null
    }

    fun validateGbpField(params: BankAccountRepositoryConfig.PostParams): String? {
        return if (params.currency == "GBP") {
            if (params.sortCode.isEmpty()) {
                context.getString(StringIds.errorSortCodeEmpty)
            } else null
        } else null
    }

}
