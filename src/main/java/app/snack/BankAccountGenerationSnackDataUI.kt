/*
 * Exposes a snack message as a PageLabel whose label is the stored text, with a shorter alias.
 */
package app.snack

import com.braredor.kmm.ui.PageLabel

data class BankAccountGenerationSnackDataUI(
    private val contentText: String,
) : PageLabel() {
    override val label: String
        get() = contentText
}

typealias BankAccountGenerationSnackData = BankAccountGenerationSnackDataUI
