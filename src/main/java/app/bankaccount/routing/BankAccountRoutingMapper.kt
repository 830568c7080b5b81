/*
 * Builds the routing number field's display data from the bank account proxy state, the user's
 * input and the currency, with hint texts from the subclass's getWording. Each call builds a new
 * value, and a null proxy state counts as no account and no post in progress.
 */
package app.bankaccount.routing

import app.account2.BankAccountGenerationProxyState
import com.braredor.kmm.ui.UIStatus
import com.braredor.kmm.ui.visibilityOf

abstract class BankAccountRoutingMapper {

  abstract fun getWording(): Wording

  fun buildRoutingNumberData(proxyState: BankAccountGenerationProxyState?, showEmptyHint: Boolean, inputValue: String?, currency: String, errorHintText: String?): BankAccountGenerationRoutingNumberDataUI {
    val wording = getWording()
    // If showEmptyHint is false, the empty hint is an empty string instead of the USD wording.
    val emptyHintText = if (showEmptyHint) wording.usdEmptyHint else ""
    val topHintText = wording.usdTopHint
    // The input is cut to at most 9 characters, matching maxInputLength; a 12-character value
    // keeps its first 9. The text is cleared once postBankAccountStatus is SUCCESS or when
    // inputValue is null.
    val inputText = if (proxyState?.postBankAccountStatus != UIStatus.SUCCESS && inputValue != null) {
      inputValue.substring(0, minOf(inputValue.length, 9))
    } else {
      ""
    }
    // The field stays clickable unless isLoadingOrSucceeded returns true.
    val clickable = proxyState?.isLoadingOrSucceeded() != true
    // The routing number field is only shown for USD accounts that have no bank account yet
    val layoutState = (proxyState?.bankAccountId == null && currency == "USD")
    return BankAccountGenerationRoutingNumberDataUI(
      topHintText = topHintText,
      emptyHintText = emptyHintText,
      errorHintText = errorHintText,
      maxInputLength = 9,
      inputText = inputText,
      isClickable = clickable,
      layoutDisplay = layoutState.visibilityOf(),
    )
  }

  data class Wording(
    val usdEmptyHint: String,
    val usdTopHint: String,
  )

  companion object
}
