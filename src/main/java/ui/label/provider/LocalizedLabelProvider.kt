/*
 * Supplies the routing field's empty hint and title wording from Android string resources. Each
 * read of wording resolves both strings through the context again, so the text reflects the
 * context's current resources.
 */
package ui.label.provider

import android.content.Context
import app.bankaccount.routing.UsdWordingProvider
import resources.R

class LocalizedLabelProvider constructor(
    private val context: Context
) : UsdWordingProvider() {
    override val wording: UsdWordingProvider.UsdWording
        get() {
            val emptyHint = context.getString(R.string.usd_routing_field_empty)
            val topHint = context.getString(R.string.usd_routing_field_title)
            return UsdWordingProvider.UsdWording(
                routingFieldEmptyHint = emptyHint,
                routingFieldTopHint = topHint
            )
        }
}
