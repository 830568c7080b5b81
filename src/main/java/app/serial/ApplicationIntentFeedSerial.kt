/*
 * Pairs an id with an optional InfoList and identifies it by the id's decimal text.
 */
package app.serial

import app.common.Identifiable
import app.model.InfoList

data class ApplicationIntentFeedSerial(
    val id: Int,
    val homeApplicationIntents: InfoList?
) : Identifiable {

    /**
     * Set once when the object is built, so id 42 gives "42".
     */
    override val idString: String = this.id.toString()

    override val uniqueId: String
        get() = this.idString
}
