/*
 * Pairs an id with optional common-friend and godparent InfoLists and identifies it by the id's
 * decimal text.
 */
package app.serial

import app.common.Identifiable
import app.model.InfoList

data class UserFeedSerial(
    val id: Int,
    val commonFriends: InfoList?,
    val godparents: InfoList?
) : Identifiable {

    override val idString: String = this.id.toString()

    override val uniqueId: String
        get() = this.idString
}
