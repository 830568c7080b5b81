package app.intent.error

import com.braredor.kmm.data.config.ApplicationIntentRepositoryConfig.GetParams
import com.braredor.kmm.data.config.InfoRequest

abstract class ApplicationIntentListItemFactory {
    /**
     * Any InfoRequest that is not a GetParams, and a null request, become a null request on the
     * item.
     */
    fun createItem(section: String, request: InfoRequest?): ApplicationIntentListItemError {
        return ApplicationIntentListItemError(section, request as? GetParams)
    }
}
