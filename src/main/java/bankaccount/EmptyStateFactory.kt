/*
 * Plugs Context-backed wording, an EmptyStateWordingProvider, into EmptyStateProvider as its
 * wording property.
 */
package bankaccount

import android.content.Context
import evtavel.BankAccountInputDataMapper
import app.emptystate.EmptyStateProvider

class EmptyStateFactory(context: Context) : EmptyStateProvider() {

    override val wording: BankAccountInputDataMapper = EmptyStateWordingProvider(context)
}
