/*
 * Supplies the abuse row text by reading a string resource from the application context.
 */
package app.details.item

import android.content.Context
import app.res3.ResourceIds

class DefaultDetailsItemFactory(private val appContext: Context) : DetailsItemFactory() {

    override val abuseText: String
        get() = appContext.getString(ResourceIds.abuseText)
}
