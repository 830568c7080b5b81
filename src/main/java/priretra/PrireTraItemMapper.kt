/*
 * Builds a PrireTraItemData from a Child and its Babysitting, leaving only the age wording to
 * subclasses. The masking flag chosen at construction is passed to both the photo lookup and the
 * first-name lookup, so one mapper produces either all masked or all unmasked items.
 */
package priretra

import app.account.RoadType
import account.ageType
import account.firstName
import account.url
import model.Babysitting
import app.model.Child
import com.braredor.kmm.client.remote.RemoteUrls
import com.braredor.kmm.ui.visibilityOf
import image.ImageUrl
import app.dialog7.DialogAction

abstract class PrireTraItemMapper(private val apiConfig : RemoteUrls, private val isMasked : Boolean) {

    abstract fun formatChildAge(childAgeType: RoadType): String

    fun createItem(child: Child, sybebex: Babysitting): PrireTraItemData {
        val childId = child.id
        val imageUrl = child.imageUrl()
        val firstNameText = child.firstNameText()
        // Shown only when the name has a non-whitespace character; an empty or "  " name gives a
        // hidden display.
        val firstNameDisplay = visibilityOf(!firstNameText.isBlank())
        // Age is computed at the sybebex's local start time, not the current time.
        val ageText = formatChildAge(child.ageType(sybebex.localStartTime))
        // No pictureId gives a null road, which PrireTraItemData parcels as the 0 flag.
        val picture = child.pictureId?.let { DialogAction.PictureDetailsDialog2(child.pictureId) }
        return PrireTraItemData(
            childId = childId,
            imageUrl = imageUrl,
            road = picture,
            firstNameText = firstNameText,
            firstNameDisplay = firstNameDisplay,
            ageText = ageText
        )
    }

    private fun Child.imageUrl(): ImageUrl =
        ImageUrl(
            pictureResizeUrl = apiConfig.token,
            pictureUrl = apiConfig.baseUrl,
            imageInfo = url(isMasked)
        )

    private fun Child.firstNameText(): String {
        return firstName(isMasked)
    }
}
