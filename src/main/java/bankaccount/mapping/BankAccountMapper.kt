/*
 * Turns the bank account screen state and the user's form input into the parameter objects for the
 * repository's delete, get and post calls. The two state-based methods return null when an id they
 * need is missing, so callers must handle null before calling the repository. toAccountRequest
 * picks the country in a fixed order. A successful post gives a blank request. Exact USD or GBP
 * matches come next, then the country of a parsed IBAN, then a blank country when the IBAN cannot
 * be parsed.
 */
package bankaccount.mapping

import com.braredor.kmm.data.config.BankAccountRepositoryConfig
import com.braredor.kmm.ui.UIStatus
import app.account2.BankAccountGenerationProxyState

class BankAccountMapper() {

    /**
     * Returns DeleteParams only when both userId and bankAccountId are set; if either one is null,
     * the result is null.
     */
    fun toLimit(
        proxyState: BankAccountGenerationProxyState
    ): BankAccountRepositoryConfig.DeleteParams? {
        val userId = proxyState.userId.takeIf { it != null }
        val bankAccountId = proxyState.bankAccountId.takeIf { it != null }
        return if(userId != null && bankAccountId != null) {
            BankAccountRepositoryConfig.DeleteParams(
                userId = userId,
                bankAccountId = bankAccountId
            )
        } else null
    }

    /**
     * Needs only userId, so bankAccountId plays no part here; a null userId gives null.
     */
    fun toSingleLimit(
        proxyState: BankAccountGenerationProxyState
    ): BankAccountRepositoryConfig.GetParams? {
        val userId = proxyState.userId.takeIf { it != null }
        return if (userId != null) {
            BankAccountRepositoryConfig.GetParams(
                userId = userId
            )
        } else null
    }

    fun toAccountRequest(
        proxyState: BankAccountGenerationProxyState,
        inputUI: InputUI
    ): BankAccountRepositoryConfig.PostParams {
        // Once the account has been posted, an empty request is returned
        if (proxyState.postBankAccountStatus == UIStatus.SUCCESS) {
            return BankAccountRepositoryConfig.PostParams(
                iban = "",
                accountNumber = "",
                sortCode = "",
                routingNumber = "",
                country = "",
                currency = ""
            )
        }
        // This is an exact, case-sensitive match, so "usd" or " USD" skips this branch and takes
        // the IBAN path below. For USD and GBP the IBAN is passed as typed, spaces included.
        if(inputUI.currency == "USD") {
            return BankAccountRepositoryConfig.PostParams(
                iban = inputUI.iban,
                accountNumber = inputUI.accountNumber,
                sortCode = inputUI.sortCode,
                routingNumber = inputUI.routingNumber,
                country = "US",
                currency = inputUI.currency
            )
        }
        if(inputUI.currency == "GBP") {
            return BankAccountRepositoryConfig.PostParams(
                iban = inputUI.iban,
                accountNumber = inputUI.accountNumber,
                sortCode = inputUI.sortCode,
                routingNumber = inputUI.routingNumber,
                country = "GB",
                currency = inputUI.currency
            )
        }
        // Other currencies: validate the IBAN and take the country code from it
        try {
            // Spaces are removed first, so an IBAN typed in four-character groups is validated and
            // sent in compact form. Any exception from validate or valueOf lands in the empty
            // catch and falls through to the fallback request below.
            val coded = inputUI.iban.replace(" ", "")
            org.iban4j.IbanUtil.validate(coded)
            val iban = org.iban4j.Iban.valueOf(coded)
            val cc = iban.countryCode?.name ?: ""
            val request = BankAccountRepositoryConfig.PostParams(
                iban = coded,
                accountNumber = inputUI.accountNumber,
                sortCode = inputUI.sortCode,
                routingNumber = inputUI.routingNumber,
                country = cc,
                currency = inputUI.currency
            )
            return request
        } catch (ex:Exception) {}
        // Invalid IBAN: send the raw input without a country code
        return BankAccountRepositoryConfig.PostParams(
            accountNumber = inputUI.accountNumber,
            routingNumber = inputUI.routingNumber,
            country = "",
            currency = inputUI.currency,
            iban = inputUI.iban,
            sortCode = inputUI.sortCode
        )
    }

    data class InputUI(
        val iban: String,
        val accountNumber: String,
        val routingNumber: String,
        val sortCode: String,
        val currency: String
    )
}
