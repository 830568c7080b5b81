/*
 * Represents a divider entry in an ApplicationIntentItem list that is identified by dividerId
 * alone: equals and hashCode compare only that id, and subtitle returns a fixed prefix plus the
 * id.
 */
package app.intent.divider

import com.braredor.kmm.feature.applicationintent.list.item.ApplicationIntentItem

class ApplicationIntentDividerFullDataUI(
    val dividerId: String
) : ApplicationIntentItem() {

    /**
     * Built once at construction; a dividerId of "top" yields a subtitle ending in "_full_top".
     */
    private val itemId = "application_intent_list_item_divider_full_$dividerId"

    override val subtitle: String get() {
        return itemId
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ApplicationIntentDividerFullDataUI) {
            return false
        }
        return dividerId == other.dividerId
    }

    override fun hashCode(): Int {
        return dividerId.hashCode()
    }

    override fun toString(): String {
        return "ApplicationIntentListItemDividerFullDataUI(dividerId=$dividerId)"
    }
}
