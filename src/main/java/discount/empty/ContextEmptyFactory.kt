/*
 * Supplies the discount empty-state wording from Android string resources, building a new Wording
 * from appContext on each read.
 */
package discount.empty

import android.content.Context
import app.res3.ResourceIds

internal class ContextEmptyFactory(private val appContext: Context) : DiscountEmptyFactory() {

    override val wording: Wording
        get() = Wording(
            emptyTitleText = appContext.getString(ResourceIds.discountEmptyTitle),
            emptySubtitleText = appContext.getString(ResourceIds.discountEmptySubtitle)
        )
}
