/*
 * Builds a ProfileItemData for a detail list from an InfoRequest, the other party's InfoRequest
 * and the activity attributes. createItem derives the image URL from the RemoteUrls token and base
 * URL, the two name texts, the optional dialog tags and an age line. Only the age line needs
 * localized text, which subclasses supply through formatCountText.
 */
package details.items

import app.account.RoleType
import app.account.countOf
import app.account.describeAuthor
import app.account.toMessageItem
import app.dialog7.DialogAction
import app.model.ActivityAttributes
import app.model.InfoRequest
import app.model.Picture
import com.braredor.kmm.client.remote.RemoteUrls
import image.ImageUrl

abstract class ProfileItemFactory(
    private val apiConfig: RemoteUrls,
    private val extended: Boolean,
) {

    // ================================================================
    // ==== PUBLIC METHODS ============================================ PUBLIC METHODS ====
    // ================================================================

    fun createItem(
        user: InfoRequest?,
        other: InfoRequest?,
        attributes: ActivityAttributes?,
        withLayoutRoad: Boolean,
    ): ProfileItemData? {
        // A null user gives a null item, and nothing else is computed.
        return user?.let {
            val token = this.apiConfig.token
            val baseUrl = this.apiConfig.baseUrl
            val userV2 = user.toMessageItem(roleOfUser = other)
            val imageUrl = ImageUrl(token, baseUrl, userV2)
            // A missing count becomes 0, which keeps the age line empty below.
            val countOf = user.countOf() ?: 0
            val roleType = RoleType.fromRole(user.role)
            var ageText: String? = null
            // Only a Babysitter can get an ageText, and only with a count above zero. For example,
            // a count of 3 calls formatCountText(3), while a count of 0 leaves ageText null. The
            // value of the when is thrown away; its branches work only through the ageText
            // assignment.
            when (roleType) {
                RoleType.Parent, RoleType.Unknown -> null
                RoleType.Babysitter -> null.also {
                    ageText = when {
                        countOf > 0 -> {
                            formatCountText(countOf)
                        }
                        else -> {
                            null
                        }
                    }
                }
            }

            var layoutRoad: DialogAction.UserDetailsDialogTag? = null
            // The dialog tag is added only when asked for. Otherwise the row holds null and
            // parcels just a 0 flag.
            if (withLayoutRoad) {
                layoutRoad = DialogAction.UserDetailsDialogTag(user.id)
            }
            // Entries that are not Picture are dropped, and a null list becomes empty. The viewer
            // starts at the first picture.
            var imageRoad = DialogAction.PictureList(
                userId = user.id,
                infoList = user.pictures?.data.orEmpty().filterIsInstance<Picture>(),
                startingIndex = 0,
            )
            val firstNameText = user.firstName
            // The last-name text comes from describeAuthor, which gets the other party and the
            // attributes, not from a raw field. The factory's extended flag decides withId.
            val lastNameText = user.describeAuthor(
                authorOfMessage = other,
                roleOfUser = attributes,
                withId = this.extended,
            )
            ProfileItemData(
                layoutRoad = layoutRoad,
                imageUrl = imageUrl,
                firstNameText = firstNameText,
                lastNameText = lastNameText,
                ageText = ageText,
                imageRoad = imageRoad,
            )
        }
    }

    /**
     * createItem calls this only for counts above zero, and the result becomes ageText.
     */
    abstract fun formatCountText(countOf: Int): String

}
