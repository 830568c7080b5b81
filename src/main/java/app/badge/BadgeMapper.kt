/*
 * Turns one onboarding badge item plus the load statuses of its related checks into a trust badge
 * row: a state, a subtitle and an optional tap action shown with a chevron. buildDetails derives
 * the step from the item, picks the status for that step, resolves the state through an ordered
 * chain of checks, then asks the subclass's getWording for the text. Subclasses supply only the
 * wording; all state and action logic lives here.
 */
package app.badge

import app.account.OnboardingStep
import app.account.VerificationStatus
import app.dialog7.DialogAction
import app.fetch.DataResource
import app.model.BadgeItem
import app.model.Kyc
import com.braredor.kmm.feature.trust.details.BadgeItemBase
import com.braredor.kmm.feature.trust.details.BadgeItemBase.BadgeItem.BadgeItemState
import com.braredor.kmm.ui.Icon
import model.communitylist.CommunityListType

abstract class BadgeMapper {

    /**
     * Only the status matching the item's step is read, and the KYC document only for the identity
     * step; count feeds the favorite parents and godparents actions and defaults to 0 when null.
     */
    fun buildDetails(
        badgeItem: BadgeItem,
        identityStatus: DataResource.Status?,
        kycDocument: Kyc?,
        codeOfConductStatus: DataResource.Status?,
        phoneNumberStatus: DataResource.Status?,
        bankAccountStatus: DataResource.Status?,
        count: Int?,
    ): BadgeItemBase.BadgeItem {

        val headerText = badgeItem.name.orEmpty()
        val onboardingStep = OnboardingStep.fromBadgeItem(badgeItem)

        val isIdentityStep = onboardingStep is OnboardingStep.IdentityDocumentStep
        val isPhoneBankCodeConductStep = onboardingStep is OnboardingStep.PhoneNumberStep
            || onboardingStep is OnboardingStep.BankAccountStep
            || onboardingStep is OnboardingStep.CodeOfConductStep

        // Steps other than identity, phone, bank account and code of conduct get a null status, so
        // the Loading and SUCCESS branches below never match for them.
        val dataResourceStatus: DataResource.Status? = if (isIdentityStep) {
            identityStatus
        } else {
            when (onboardingStep) {
                is OnboardingStep.PhoneNumberStep -> phoneNumberStatus
                is OnboardingStep.BankAccountStep -> bankAccountStatus
                is OnboardingStep.CodeOfConductStep -> codeOfConductStatus
                else -> null
            }
        }

        // True only for phone, bank account and code of conduct steps, so a SUCCESS identity
        // status alone never makes the badge Valid.
        val isStepAvailable = !isIdentityStep && isPhoneBankCodeConductStep

        val verificationStatus = VerificationStatus.parse(kycDocument.takeIf { isIdentityStep })

        // Branches run in order, and loading wins over everything. Example: an identity step with
        // identityStatus SUCCESS and a pending KYC document skips the first two branches and ends
        // Pending; a phone step with SUCCESS ends Valid whatever isComplete says.
        val state = when {
            dataResourceStatus == DataResource.Status.LOADING -> {
                BadgeItemState.Loading
            }

            dataResourceStatus == DataResource.Status.SUCCESS && isStepAvailable -> {
                BadgeItemState.Valid
            }

            verificationStatus == VerificationStatus.Valid -> {
                BadgeItemState.Valid
            }

            verificationStatus == VerificationStatus.Error -> {
                BadgeItemState.Decline
            }

            verificationStatus == VerificationStatus.Pending -> {
                BadgeItemState.Pending
            }

            onboardingStep.isComplete() -> {
                BadgeItemState.Valid
            }

            else -> {
                BadgeItemState.None
            }
        }

        val wording = getWording(onboardingStep, state)
        // The subtitle follows step completion, not the resolved state.
        val subtitle = if (onboardingStep.isComplete()) {
            wording.completeText
        } else {
            wording.normalText
        }

        // With no else branch this when must cover every OnboardingStep subtype, so a new step
        // needs a branch here; the training step has no action.
        var dialogTag: DialogAction? = when (onboardingStep) {
            is OnboardingStep.BankAccountStep -> {
                DialogAction.BankAccountFromDialog.BankAccountFromTrustFill
            }
            is OnboardingStep.CodeOfConductStep -> {
                DialogAction.PostChart
            }
            is OnboardingStep.DescriptionStep -> {
                DialogAction.PelvaTorDialogTag
            }
            is OnboardingStep.FavoriteParentsStep -> {
                DialogAction.CommunityList(CommunityListType.FavoriteParents(count ?: 0))
            }
            is OnboardingStep.GodparentsStep -> {
                DialogAction.CommunityList(CommunityListType.Godparents(count ?: 0))
            }
            is OnboardingStep.HistoryCountStep -> {
                DialogAction.Tab.HomeTab
            }
            is OnboardingStep.IdentityDocumentStep -> {
                DialogAction.IdentityVerification
            }
            is OnboardingStep.PhoneNumberStep -> {
                DialogAction.ActionPhoneVerify
            }
            is OnboardingStep.PicturesStep -> {
                DialogAction.EditProfile
            }
            is OnboardingStep.TrainingStep -> {
                null
            }
            is OnboardingStep.UpdateStep -> {
                DialogAction.OpenExternalStore
            }
        }

        // Loading, Pending and Valid drop the action, so only None and Decline keep a tap target.
        when (state) {
            BadgeItemState.None -> {
                // Do nothing
            }
            BadgeItemState.Loading,
            BadgeItemState.Pending -> {
                dialogTag = null
            }
            BadgeItemState.Decline -> {
                // Do nothing
            }
            BadgeItemState.Valid -> {
                dialogTag = null
            }
        }

        // actionImage shows the chevron exactly when an action survived the state check above.
        return BadgeItemBase.BadgeItem(
            badgeItemName = headerText,
            state = state,
            titleText = subtitle,
            road = dialogTag,
            actionImage = if (dialogTag != null) Icon.IC_CHEVRON else null,
        )
    }

    /**
     * Receives the already resolved state so the wording can vary by state as well as by step.
     */
    abstract fun getWording(
        badgeItemType: OnboardingStep,
        state: BadgeItemState,
    ): Wording

    data class Wording(
        val normalText: String,
        val completeText: String,
    )
}
