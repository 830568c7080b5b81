package app.serial

import app.common.Identifiable
import app.model.InfoList

data class UserFeedSerial(
    val id: Int,
    val commonFriends: InfoList?,
    val godparents: InfoList?
) : Identifiable {

    /**
     * Built once per instance, so uniqueId depends only on id.
     */
    private val idString = this.id.toString()

    override val uniqueId: String
        get() = this.idString
}
