/*
 * Turns the bank account proxy state, an emptiness flag, the raw sort code, the currency and the
 * error text into SortCodeData, taking the hint texts from a subclass's wording.
 */
package app.bank.sortcode

import app.account2.BankAccountGenerationProxyState
import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.UIStatus
import com.braredor.kmm.ui.visibilityOf

abstract class SortCodeDataFactory {

	@Suppress("unused")
	companion object

	fun createSortCodeData(proxy: BankAccountGenerationProxyState?, isEmpty: Boolean, sortCode: String?,
						   currency: String, sortCodeErrorText: String?): SortCodeData {
		val wording = this.wording
		val emptyHint: String = if (isEmpty) wording.gbpEmptyHint else ""
		val topHint: String = wording.gbpTopHint
		// Input is cleared once posting succeeds and is otherwise cut to 8 characters; for
		// example, "12-34-567" becomes "12-34-56". A null proxy counts as not succeeded.
		val inputText: String =
			if (proxy?.postBankAccountStatus != UIStatus.SUCCESS && sortCode != null) {
				sortCode.substring(0, sortCode.length.coerceAtMost(8))
			} else {
				""
			}
		// A null proxy leaves the field clickable.
		val isClickable: Boolean = proxy?.isLoadingOrSucceeded() != true
		// Only shown for GBP accounts that have no bank account yet
		val layoutDisplay: Display = (proxy?.bankAccountId == null && currency == "GBP").visibilityOf()
		return SortCodeData(topHint, emptyHint, sortCodeErrorText, inputText, 8, isClickable, layoutDisplay)
	}

	abstract val wording: Wording

	data class Wording (
		val gbpEmptyHint: String,
		val gbpTopHint: String,
	)
}
