package app.intent.error

import com.braredor.kmm.data.config.ApplicationIntentRepositoryConfig.GetParams
import com.braredor.kmm.data.config.ConfigEntry

abstract class ApplicationIntentListItemFactory {
    /**
     * Any ConfigEntry that is not a GetParams, and a null request, become a null request on the
     * item.
     */
    fun createItem(section: String, request: ConfigEntry?): ApplicationIntentListItemError {
        return ApplicationIntentListItemError(section, request as? GetParams)
    }
}
