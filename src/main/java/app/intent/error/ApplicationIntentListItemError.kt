/*
 * Represents an error row in the application intent list, made from a section name and an optional
 * GetParams request. Its subtitle key is built from the section, so section "recent" gives
 * "application_intent_list_item_error_recent". Both settings and params return that same request.
 * Equality and hashing use only section and request.
 */
package app.intent.error

import com.braredor.kmm.data.config.ApplicationIntentRepositoryConfig.GetParams
import com.braredor.kmm.feature.applicationintent.list.item.ApplicationIntentItem
import ui.text.ConfigHolder

class ApplicationIntentListItemError(val section: String,
                                     val request : GetParams?) :
    ApplicationIntentItem(),
    ConfigHolder {
    override val subtitle: String = "application_intent_list_item_error_$section"
    override val settings: GetParams? get() = request
    // The retry params the list view reads from an error row.
    val params: GetParams? get() = request

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> true
            other !is ApplicationIntentListItemError -> return false
            section != other.section -> return false
            request != other.request -> return false
        }
        return true
    }

    /**
     * Combines section and request with the usual 31 multiplier, and a null request adds 0, so
     * items that are equal under equals hash alike.
     */
    override fun hashCode(): Int {
        var result = section.hashCode()
        result = 31 * result + (request?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ApplicationIntentListItemErrorDataUI(section=$section, request=$request)"
    }


}
