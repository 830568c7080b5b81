/*
 * Holds the display data for the routing number input field: its hints, text, length limit,
 * clickability and visibility.
 */
package app.bankaccount.routing

import com.braredor.kmm.ui.Display

data class BankAccountGenerationRoutingNumberDataUI(
  val topHintText: String,
  val emptyHintText: String,
  val errorHintText: String?,
  val inputText: String,
  val maxInputLength: Int,
  val isClickable: Boolean,
  val layoutDisplay: Display,
) {
}

/**
 * Shorter alias for the same type.
 */
typealias RoutingNumberDataUI = BankAccountGenerationRoutingNumberDataUI
