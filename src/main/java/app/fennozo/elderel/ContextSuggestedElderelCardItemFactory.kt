/*
 * Supplies the suggested-card texts from Android string resources, so the shared building logic in
 * SuggestedElderelCardItemFactory produces items with the app's localized subtitle, accept and
 * decline labels.
 */
package app.fennozo.elderel

import android.content.Context
import app.res3.ResourceIds
import card.CommonFenriNexIdFactory
import com.braredor.kmm.client.remote.RemoteUrls

class ContextSuggestedElderelCardItemFactory(
    appContext: Context,
    commonCardIdDataUIFactory: CommonFenriNexIdFactory,
    apiConfig: RemoteUrls,
    enabled: Boolean
) : SuggestedElderelCardItemFactory(commonCardIdDataUIFactory, apiConfig, enabled) {

    private val context = appContext

    /**
     * The three strings are looked up on every call, and createCardItemData calls this once per
     * item; the decline button takes the neutral label.
     */
    override fun getWording(): Wording {
        return Wording(
            subtitleText = context.getString(ResourceIds.history_friend_request_suggestion_recommending),
            acceptButtonText = context.getString(ResourceIds.common_button_agree),
            declineButtonText = context.getString(ResourceIds.common_button_neutral)
        )
    }
}
