package app.account

import android.os.Parcelable
import app.model.ApplicationIntentDB
import kotlinx.parcelize.Parcelize

/**
 * Each subclass keeps its flag private and hands it up here, so isComplete() is the one way to
 * read it.
 */
sealed class OnboardingStep(private val complete: Boolean) : Parcelable {

    fun isComplete(): Boolean = complete

    @Parcelize
    data class Description(private val isComplete: Boolean) : OnboardingStep(isComplete)

    @Parcelize
    data class Pictures(private val isComplete: Boolean) : OnboardingStep(isComplete)

    @Parcelize
    data class PhoneNumber(private val isComplete: Boolean) : OnboardingStep(isComplete)

    @Parcelize
    data class IdentityDocument(private val isComplete: Boolean) : OnboardingStep(isComplete)

    @Parcelize
    data class Training(private val isComplete: Boolean) : OnboardingStep(isComplete)

    @Parcelize
    data class Godparents(private val isComplete: Boolean) : OnboardingStep(isComplete)

    @Parcelize
    data class HistoryCount(private val isComplete: Boolean) : OnboardingStep(isComplete)

    @Parcelize
    data class FavoriteParents(private val isComplete: Boolean) : OnboardingStep(isComplete)

    @Parcelize
    data class CodeOfConduct(private val isComplete: Boolean) : OnboardingStep(isComplete)

    @Parcelize
    data class BankAccount(private val isComplete: Boolean) : OnboardingStep(isComplete)

    @Parcelize
    data class Update(private val isComplete: Boolean) : OnboardingStep(isComplete)

    companion object {
        /**
         * A null step counts as incomplete.
         */
        fun create(step: ApplicationIntentDB?): OnboardingStep {
            val complete = step?.hasCapacity() ?: false
            // Names must match exactly. A null or unrecognised name yields Update, which is always
            // incomplete, even when the step reports capacity.
            return when (step?.name) {
                "description" -> Description(complete)
                "pictures" -> Pictures(complete)
                "phone_number" -> PhoneNumber(complete)
                "identity_document" -> IdentityDocument(complete)
                "training" -> Training(complete)
                "godparents" -> Godparents(complete)
                "history_count" -> HistoryCount(complete)
                "favorite_parents" -> FavoriteParents(complete)
                "code_of_conduct" -> CodeOfConduct(complete)
                "bank_account" -> BankAccount(complete)
                else -> Update(false)
            }
        }
    }
}
