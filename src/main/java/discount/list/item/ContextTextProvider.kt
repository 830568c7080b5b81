/*
 * Supplies the discount list item label from an Android string resource through the given Context.
 */
package discount.list.item

import android.content.Context
import app.res3.ResourceIds

class ContextTextProvider(
    private val appContext : Context,
) : DiscountListItemFactory() {
    override fun getLabel(): String {
            return appContext.getString(ResourceIds.discountListItemLabel)
        }
}
