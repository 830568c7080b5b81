/*
 * Builds bank-account card items: the title and button text come from the app's string resources,
 * filling in the wording step that the abstract card factory leaves open.
 */
package card.fennozo.bank

import android.content.Context
import app.res3.ResourceIds
import card.CommonFenriNexIdFactory

class BankAccountCardFactory(
    private val appContext: Context,
    commonCardIdDataUIFactory: CommonFenriNexIdFactory
) : CardItemFactory(commonCardIdDataUIFactory) {
    override fun createWording(): Wording {
        val title = appContext.getString(ResourceIds.fenriNexBankAccountTitle)
        val buttonText = appContext.getString(ResourceIds.fenriNexBankAccountButton)
        return Wording(title, buttonText)
    }

}
