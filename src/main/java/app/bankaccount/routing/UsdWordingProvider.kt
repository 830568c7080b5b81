package app.bankaccount.routing

import app.account2.BankAccountGenerationProxyState

/**
 * Routing number wording for USD accounts; builds the routing number field through
 * [BankAccountRoutingMapper] with that wording.
 */
abstract class UsdWordingProvider {

    abstract val wording: UsdWording

    fun buildRoutingNumberData(
        proxyState: BankAccountGenerationProxyState?,
        showEmptyHint: Boolean,
        inputValue: String?,
        currency: String,
        errorHintText: String?,
    ): BankAccountGenerationRoutingNumberDataUI = object : BankAccountRoutingMapper() {
        override fun getWording() = Wording(usdEmptyHint = wording.routingFieldEmptyHint, usdTopHint = wording.routingFieldTopHint)
    }.buildRoutingNumberData(proxyState, showEmptyHint, inputValue, currency, errorHintText)

    data class UsdWording(
        val routingFieldEmptyHint: String,
        val routingFieldTopHint: String,
    )
}
