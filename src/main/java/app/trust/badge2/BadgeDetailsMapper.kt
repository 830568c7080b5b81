/*
 * Turns a badge and its items into a trust-details badge entry. createDetails works out a
 * ProfileState from the badge, and that state picks the image, the title, the description and
 * whether progress is shown. The title and description come from the Wording a subclass returns
 * from getWording. Each badge item, taken in position order, becomes a sub-item through the
 * injected BadgeMapper. The mapper also gets the verification, KYC and identity statuses
 * unchanged. The base class keeps no state besides that BadgeMapper.
 */
package app.trust.badge2

import app.badge.BadgeMapper
import app.fetch.DataResource
import app.account.ProfileState
import app.model.Badge
import app.model.BadgeItem
import app.model.Kyc
import com.braredor.kmm.feature.trust.details.TrustDetailsItem
import com.braredor.kmm.ui.Icon
import com.braredor.kmm.ui.Illustration
import com.braredor.kmm.ui.Display

abstract class BadgeDetailsMapper(
    private val badgeItemFactory : BadgeMapper
) {


    /**
     * Called once at the start of every createDetails, and only the two fields matching the
     * badge's state are used.
     */
    abstract fun getWording(): Wording

    /**
     * None of the status arguments, kyc or kycVerificationInProgress is read here. All of them go
     * unchanged into buildDetails for each item. expanded is copied to isExpanded, and an empty
     * badgeItems gives an empty subItems.
     */
    fun createDetails(
        badge: Badge,
        badgeItems: List<BadgeItem>,
        verificationStatus: DataResource.Status?,
        kyc: Kyc?,
        identityValidationStatus: DataResource.Status?,
        identityAffidavitStatus: DataResource.Status?,
        identityCertificateStatus: DataResource.Status?,
        expanded : Boolean,
        kycVerificationInProgress: Int?
    ): TrustDetailsItem.Badge {

        // This one state drives every branch below. The when expressions without an else must be
        // exhaustive, so each ProfileState subtype listed needs a matching branch in all of them.
        val state = ProfileState.stateOf(badge)
        // A null name becomes an empty string, so badgeName is never null.
        val badgeName = badge.name.orEmpty()
        val wording = getWording()
        // Update alone uses an icon; other states pick an empty or filled illustration according
        // to state.isEmpty.
        val icon = when(state){
            is ProfileState.Update -> Icon.IC_BBS_WO_HAND
            is ProfileState.Chart -> if(state.isEmpty) Illustration.ILLU_BADGE_CHART_EMPTY else Illustration.ILLU_BADGE_CHART_ANY
            is ProfileState.CompleteProfile -> if(state.isEmpty) Illustration.ILLU_BADGE_PROFILE_EMPTY else Illustration.ILLU_BADGE_PROFILE_ANY
            is ProfileState.ContactVerified -> if(state.isEmpty) Illustration.ILLU_BADGE_CONTACT_EMPTY else Illustration.ILLU_BADGE_CONTACT_ANY
            is ProfileState.GoldenBabysitter -> if(state.isEmpty) Illustration.ILLU_BADGE_GOLD_EMPTY else Illustration.ILLU_BADGE_GOLD_ANY
            is ProfileState.Rescue -> if(state.isEmpty) Illustration.ILLU_BADGE_RESCUE_EMPTY else Illustration.ILLU_BADGE_RESCUE_ANY
        }
        val title = when(state){
            is ProfileState.Update -> wording.updateTitleText
            is ProfileState.Chart -> wording.chartTitleText
            is ProfileState.CompleteProfile -> wording.profileTitleText
            is ProfileState.ContactVerified -> wording.contactTitleText
            is ProfileState.GoldenBabysitter -> wording.goldTitleText
            is ProfileState.Rescue -> wording.rescueTitleText
        }
        val description = when(state){

            is ProfileState.Update-> wording.updateDescriptionText
            is ProfileState.Chart -> wording.chartDescriptionText
            is ProfileState.CompleteProfile -> wording.profileDescriptionText
            is ProfileState.ContactVerified -> wording.contactDescriptionText
            is ProfileState.GoldenBabysitter -> wording.goldDescriptionText
            is ProfileState.Rescue -> wording.rescueDescriptionText
        }
        // Only Update hides the progress text; every other state shows it.
        val progressDisplay = when (state) {
            is ProfileState.Update -> Display.HIDDEN
            else -> Display.VISIBLE
        }
        // Missing counts fall back to zero. For example, current 3 and total 5 gives "3/5", while
        // a null current with total 5 gives "0/5".
        val progress = "${badge.current ?: 0}/${badge.total ?: 0}"
        // sortedBy is stable, so items sharing a position keep their input order. The sorted list
        // is a new list, and badgeItems itself is not reordered.
        val items = badgeItems.sortedBy { it.position }
            .map { badgeItem ->
                badgeItemFactory.buildDetails(
                    badgeItem,
                    verificationStatus,
                    kyc,
                    identityValidationStatus,
                    identityAffidavitStatus,
                    identityCertificateStatus,
                    kycVerificationInProgress
                )
            }

        return TrustDetailsItem.Badge(
            imageIcon = icon,
            badgeName = badgeName,
            titleText = title,
            descriptionText = description,
            progressDisplay = progressDisplay,
            progressText = progress,
            isExpanded = expanded,
            subItems = items
        )
    }

    /**
     * Holds one title and one description for each ProfileState handled in createDetails. None of
     * them may be null.
     */
    data class Wording(
        val chartTitleText : String,
        val chartDescriptionText : String,
        val contactTitleText : String,
        val contactDescriptionText : String,
        val goldTitleText : String,
        val goldDescriptionText : String,
        val profileTitleText : String,
        val profileDescriptionText : String,
        val rescueTitleText : String,
        val rescueDescriptionText : String,
        val updateTitleText : String,
        val updateDescriptionText : String
    )

}
