/*
 * Models each onboarding step as a parcelable sealed type whose completion flag is fixed when the
 * step is built. fromBadgeItem turns a BadgeItem into one of these types by its name, and passes
 * along whether the item has capacity. Callers read the flag only through isComplete.
 */
package app.account

import android.os.Parcelable
import app.model.BadgeItem
import kotlinx.parcelize.Parcelize

/**
 * The flag is stored privately here, and each subclass passes its own constructor value up to it,
 * so isComplete is the only way to read it from outside.
 */
sealed class OnboardingStep(private val complete: Boolean) : Parcelable {

    fun isComplete(): Boolean = complete

    /**
     * Being a data class, equality checks both the subclass and the flag, so DescriptionStep(true)
     * is not equal to PicturesStep(true).
     */
    @Parcelize
    data class DescriptionStep(private val isComplete: Boolean) : OnboardingStep(isComplete)

    @Parcelize
    data class PicturesStep(private val isComplete: Boolean) : OnboardingStep(isComplete)

    @Parcelize
    data class PhoneNumberStep(private val isComplete: Boolean) : OnboardingStep(isComplete)

    @Parcelize
    data class IdentityDocumentStep(private val isComplete: Boolean) : OnboardingStep(isComplete)

    @Parcelize
    data class TrainingStep(private val isComplete: Boolean) : OnboardingStep(isComplete)

    @Parcelize
    data class GodparentsStep(private val isComplete: Boolean) : OnboardingStep(isComplete)

    @Parcelize
    data class HistoryCountStep(private val isComplete: Boolean) : OnboardingStep(isComplete)

    @Parcelize
    data class FavoriteParentsStep(private val isComplete: Boolean) : OnboardingStep(isComplete)

    @Parcelize
    data class CodeOfConductStep(private val isComplete: Boolean) : OnboardingStep(isComplete)

    @Parcelize
    data class BankAccountStep(private val isComplete: Boolean) : OnboardingStep(isComplete)

    /**
     * fromBadgeItem only ever builds this step with false, but a caller may still construct it as
     * complete directly.
     */
    @Parcelize
    data class UpdateStep(private val isComplete: Boolean) : OnboardingStep(isComplete)

    companion object {
        fun fromBadgeItem(step: BadgeItem?): OnboardingStep {
            // A null item gives false here, and it also falls through to the else branch below.
            val complete = step?.hasCapacity() ?: false
            // Names must match exactly. A null or unrecognised name yields UpdateStep, which is always
            // incomplete, even when the step reports capacity.
            return when (step?.name) {
                "description" -> DescriptionStep(complete)
                "pictures" -> PicturesStep(complete)
                "phone_number" -> PhoneNumberStep(complete)
                "identity_document" -> IdentityDocumentStep(complete)
                "training" -> TrainingStep(complete)
                "godparents" -> GodparentsStep(complete)
                "history_count" -> HistoryCountStep(complete)
                "favorite_parents" -> FavoriteParentsStep(complete)
                "code_of_conduct" -> CodeOfConductStep(complete)
                "bank_account" -> BankAccountStep(complete)
                else -> UpdateStep(false)
            }
        }
    }
}
