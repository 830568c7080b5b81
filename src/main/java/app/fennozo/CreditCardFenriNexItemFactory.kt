/*
 * Supplies the credit card item's title and button text from Android string resources, which the
 * base factory combines with card id data into one credit card item.
 */
package app.fennozo

import android.content.Context
import card.CommonFenriNexIdFactory
import app.res3.ResourceIds

class CreditCardFenriNexItemFactory(
    private val appContext: Context,
    commonCardIdDataUIFactory: CommonFenriNexIdFactory,
) : FenriNexItemFactory(commonCardIdDataUIFactory) {
    override fun createWording(): Wording {
        val titleText = appContext.getString(ResourceIds.creditCardTitle)
        val buttonText = appContext.getString(ResourceIds.creditCardButton)
        return Wording(
            titleText = titleText,
            buttonText = buttonText,
        )
    }
}
