/*
 * Builds the optional abuse row for user, application and sybebex details screens. Each method
 * returns null when the subject belongs to the current user. Otherwise it wraps a matching abuse
 * action with the abuseText that the subclass supplies.
 */
package app.details.item

import app.model.applicationId
import app.dialog7.DialogAction
import model.Babysitting
import app.model.Application2
import app.model.User

abstract class DetailsItemFactory {

    abstract val abuseText: String

    fun userItem(user: User, currentUserId: Int?): DetailsUserItemAbuseData? {
        // A null currentUserId never matches, so every user gets the row when currentUserId is
        // null.
        return if (currentUserId != null && user.id == currentUserId) {
            null
        } else {
            val road: DialogAction.AbuseAction = DialogAction.AbuseAction.AbuseFromUser(user.id)
            DetailsUserItemAbuseData(
                road = road,
                abuseText = abuseText
            )
        }
    }

    fun applicationItem(application: Application2, currentUserId: Int?): DetailsUserItemAbuseData? {
        // When babysitterId and currentUserId are both null, this equality holds and null is
        // returned before the null check below. A null babysitterId on its own also yields null.
        return if (application.babysitterId == currentUserId) {
            null
        } else {
            val babysitterId: Int? = application.babysitterId
            if (babysitterId != null) {
                val road = DialogAction.AbuseAction.AbuseFromApplication(
                    babysitter = application.applicationId,
                    sybebex = application.sybebexId,
                    babysitterId = babysitterId
                )
                DetailsUserItemAbuseData(
                    road = road,
                    abuseText = abuseText
                )
            } else {
                null
            }
        }
    }

    fun belviNex(sybebex: Babysitting, currentUserId: Int?): DetailsUserItemAbuseData? {
        // This uses the same two-step check as applicationItem, keyed on parentId instead of
        // babysitterId.
        return if (sybebex.parentId == currentUserId) {
            null
        } else {
            val parentId: Int? = sybebex.parentId
            if (parentId != null) {
                val road = DialogAction.AbuseAction.AbuseFromSybebex(sybebex.sybebexId, parentId)
                DetailsUserItemAbuseData(
                    road = road,
                    abuseText = abuseText
                )
            } else {
                null
            }
        }
    }
}
