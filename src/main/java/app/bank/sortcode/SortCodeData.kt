/*
 * Immutable view state for a sort code input: hints, an optional error, the current text, a length
 * limit, clickability and visibility.
 */
package app.bank.sortcode

import com.braredor.kmm.ui.Display

data class SortCodeData(
	val topHintText: String,
	val emptyHintText: String,
	val errorHintText: String?,
	val inputText: String,
	val maxInputLength: Int,
	val isClickable: Boolean,
	val layoutDisplay: Display,
) {
	/**
	 * The string form uses the name BankAccountGenerationSortCodeDataUI rather than SortCodeData.
	 */
	override fun toString(): String {
		return "BankAccountGenerationSortCodeDataUI(topHintText=$topHintText, emptyHintText=$emptyHintText, errorHintText=$errorHintText, inputText=$inputText, maxInputLength=$maxInputLength, isClickable=$isClickable, layoutDisplay=$layoutDisplay)"
	}
}
