/*
 * Supplies the suggested-favorite wording from Android string resources through the application
 * context, while all item building stays in CardItemFactory.
 */
package app.card

import android.content.Context
import app.res3.ResourceIds
import card.CommonFenriNexIdFactory
import com.braredor.kmm.client.remote.RemoteUrls

public class ResourceCardItemFactory(
    private val appContext: Context,
    commonCardIdDataUIFactory: CommonFenriNexIdFactory,
    apiConfig: RemoteUrls,
    suggestionEnabled: Boolean
) : CardItemFactory(commonCardIdDataUIFactory, apiConfig, suggestionEnabled) {
    /**
     * A getter rather than a stored value: each read makes three getString lookups and returns a
     * new Wording.
     */
    override val wording: Wording
        get() {
            return Wording(
                subtitleText = this.appContext.getString(ResourceIds.suggestedFavoriteSubtitle),
                acceptButtonText = this.appContext.getString(ResourceIds.suggestedFavoriteAccept),
                declineButtonText = this.appContext.getString(ResourceIds.suggestedFavoriteDecline)
            )
        }

}
