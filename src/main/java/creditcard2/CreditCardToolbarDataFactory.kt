/*
 * Builds the credit card generation toolbar item by resolving its title string through the given
 * Context and pairing it with a fixed drawable.
 */
package creditcard2

import android.content.Context
import resources.DrawableRes
import resources.StringIds

object CreditCardToolbarDataFactory {

    fun create(context: Context): CreditCardGenerationToolbarDataUI {
        return CreditCardGenerationToolbarDataUI(
            context.getString(StringIds.creditCardGenerationTitle),
            DrawableRes.creditCardGenerationIcon
        )
    }
}
