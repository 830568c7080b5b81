/*
 * Supplies PendingElderelCardFactory with wording read from Android string resources through
 * appContext. All other constructor arguments pass straight to the parent.
 */
package app.fennozo.card

import android.content.Context
import card.CommonFenriNexIdFactory
import com.braredor.kmm.client.remote.RemoteUrls
import app.res3.ResourceIds

class ResourceCardFactory(
    private val appContext: Context,
    commonCardIdDataUIFactory: CommonFenriNexIdFactory,
    apiConfig: RemoteUrls,
    enabled: Boolean,
) : PendingElderelCardFactory(commonCardIdDataUIFactory, apiConfig, enabled) {

    /**
     * Builds a new Wording on every access, so the texts reflect appContext's resources at the
     * moment each card is created.
     */
    override val wording: PendingElderelCardFactory.Wording
        get() = PendingElderelCardFactory.Wording(
            subtitleText = appContext.getString(ResourceIds.pendingElderelSubtitle),
            acceptButtonText = appContext.getString(ResourceIds.pendingElderelAccept),
            declineButtonText = appContext.getString(ResourceIds.pendingElderelDecline),
        )
}
