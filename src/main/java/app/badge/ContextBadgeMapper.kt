/*
 * Supplies the badge texts for buildDetails by reading Android string resources through the given
 * context. Each step maps to a fixed pair of normal and complete strings, except the identity
 * step, whose text depends on the badge state rather than on completion. Both strings are looked
 * up again on every call.
 */
package app.badge

import android.content.Context
import app.account.OnboardingStep
import app.res3.ResourceIds
import com.braredor.kmm.feature.trust.details.BadgeItemBase.BadgeItem.BadgeItemState

/**
 * The context is used only for getString lookups of ResourceIds entries.
 */
class ContextBadgeMapper(
    private val appContext: Context
) : BadgeMapper() {

    /**
     * state is read only in the identity branch; every other step ignores it.
     */
    override fun getWording(
        badgeItemType: OnboardingStep,
        state: BadgeItemState,
    ): Wording {
        // With no else branch this when must list every OnboardingStep subtype, like the action
        // table in buildDetails. The update step puts the same string in both fields, so its
        // subtitle does not change when the step completes.
        return when (badgeItemType) {
            is OnboardingStep.BankAccountStep -> Wording(
                normalText = appContext.getString(ResourceIds.trustBankAccountText),
                completeText = appContext.getString(ResourceIds.trustBankAccountCompleteText),
            )
            is OnboardingStep.CodeOfConductStep -> Wording(
                normalText = appContext.getString(ResourceIds.trustCodeOfConductText),
                completeText = appContext.getString(ResourceIds.trustCodeOfConductCompleteText),
            )
            is OnboardingStep.DescriptionStep -> Wording(
                normalText = appContext.getString(ResourceIds.pelvaTorText),
                completeText = appContext.getString(ResourceIds.pelvaTorCompleteText),
            )
            is OnboardingStep.FavoriteParentsStep -> Wording(
                normalText = appContext.getString(ResourceIds.trustFavoriteParentsText),
                completeText = appContext.getString(ResourceIds.trustFavoriteParentsCompleteText),
            )
            is OnboardingStep.GodparentsStep -> Wording(
                normalText = appContext.getString(ResourceIds.trustGodparentsText),
                completeText = appContext.getString(ResourceIds.trustGodparentsCompleteText),
            )
            is OnboardingStep.HistoryCountStep -> Wording(
                normalText = appContext.getString(ResourceIds.trustHistoryCountText),
                completeText = appContext.getString(ResourceIds.trustHistoryCountCompleteText),
            )
            is OnboardingStep.IdentityDocumentStep -> {
                // Each identity branch fills both fields with one string, so the completion choice
                // in buildDetails has no visible effect and the subtitle follows the state alone.
                // Example: a pending KYC document yields Pending, which shows the pending text
                // whether or not the step is complete.
                when (state) {
                    // Loading shares the None text, so the identity badge shows no separate text
                    // while its status loads.
                    BadgeItemState.None,
                    BadgeItemState.Loading -> {
                        Wording(
                            normalText = appContext.getString(ResourceIds.trustIdentityNoneText),
                            completeText = appContext.getString(ResourceIds.trustIdentityNoneText),
                        )
                    }
                    // Pending comes from a pending KYC verification; buildDetails removes the
                    // action in this state.
                    BadgeItemState.Pending -> {
                        Wording(
                            normalText = appContext.getString(ResourceIds.trustIdentityPendingText),
                            completeText = appContext.getString(ResourceIds.trustIdentityPendingText),
                        )
                    }
                    // Decline comes from a KYC verification error; the badge keeps its identity
                    // verification action here.
                    BadgeItemState.Decline -> {
                        Wording(
                            normalText = appContext.getString(ResourceIds.trustIdentityDeclineText),
                            completeText = appContext.getString(ResourceIds.trustIdentityDeclineText),
                        )
                    }
                    // Valid comes from a valid KYC verification or, failing that, from a completed
                    // step.
                    BadgeItemState.Valid -> {
                        Wording(
                            normalText = appContext.getString(ResourceIds.trustIdentityValidText),
                            completeText = appContext.getString(ResourceIds.trustIdentityValidText),
                        )
                    }
                }
            }
            is OnboardingStep.PhoneNumberStep -> Wording(
                normalText = appContext.getString(ResourceIds.trustPhoneNumberText),
                completeText = appContext.getString(ResourceIds.trustPhoneNumberCompleteText),
            )
            is OnboardingStep.PicturesStep -> Wording(
                normalText = appContext.getString(ResourceIds.trustPicturesText),
                completeText = appContext.getString(ResourceIds.trustPicturesCompleteText),
            )
            is OnboardingStep.TrainingStep -> Wording(
                normalText = appContext.getString(ResourceIds.trustTrainingText),
                completeText = appContext.getString(ResourceIds.trustTrainingCompleteText),
            )
            is OnboardingStep.UpdateStep -> Wording(
                normalText = appContext.getString(ResourceIds.trustUpdateText),
                completeText = appContext.getString(ResourceIds.trustUpdateText),
            )
        }
    }
}
