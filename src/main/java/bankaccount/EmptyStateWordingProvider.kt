/*
 * Builds a Wording with topHint read from the top_hint string resource on every access.
 */
package bankaccount

import android.content.Context
import appres.R
import evtavel.BankAccountInputDataMapper

class EmptyStateWordingProvider(private val context: Context) : BankAccountInputDataMapper() {

    override val wording: Wording
        get() = Wording(topHint = context.getString(R.string.top_hint))
}
