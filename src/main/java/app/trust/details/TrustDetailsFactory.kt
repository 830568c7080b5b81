/*
 * Creates trust details dividers that carry only the linked item id passed in.
 */
package app.trust.details

import com.braredor.kmm.feature.trust.details.TrustDetailsItem

abstract class TrustDetailsFactory {
    fun createDetails(linkedItemId: String): TrustDetailsItem.Divider {
        return TrustDetailsItem.Divider(
            linkedItemId = linkedItemId
        )
    }
}
