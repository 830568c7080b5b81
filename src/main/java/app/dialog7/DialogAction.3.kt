package app.dialog7

import android.os.Parcelable
import app.date.Birthday
import app.parceler.BirthdayParceler
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.WriteWith

sealed class DialogAction : Parcelable {

    /**
     * This empty companion gives extension functions a receiver, so they can be called as
     * DialogAction.someName(...).
     */
    companion object


    @Parcelize
    data class ProfileSettingsActionsDialog(
        val profile: Profile,
        val childToRemove: GetChildInfo?,
    ) : DialogAction()



    @Parcelize
    data object QuickReplyDialog : DialogAction()


    @Parcelize
    data class ProjectCommentUserDialog(
        val otherUserChatTube: ChatTube,
        val chatCardType: ChatCardType?,
    ) : DialogAction()


    @Parcelize
    data class ContainerActionsDialog(
        val containerId: String,
        val linkedSybebexId: Int?,
        val conversationId: String?,
        val hasBeenReviewed: Boolean,
    ) : DialogAction()


    @Parcelize
    data class BookChildAvatarActionsDialog(
        val currentMainChildPictureId: Int?,
    ) : DialogAction()

















    @Parcelize
    data class AnswersRoute(
        val categoryId: Int,
    ) : DialogAction()


    @Parcelize
    data class RateDisplayRoute(
        val page: Int,
        val keyword: String?,
        val origin: String?,
        val discountId: String?,
    ) : DialogAction()


    @Parcelize
    data class DuplicateSybebex(
        val sybebexId: Int,
        val categoryId: Int?,
    ) : DialogAction()


    @Parcelize
    data class CreditCardModifyDialog(
        val creditCardBrand: String?,
        val creditCardId: Int?,
        val creditCardLastFourDigits: String?,
    ) : DialogAction()


    @Parcelize
    data class EditSybebex(
        val sybebexId: Int,
        val categoryId: Int?,
    ) : DialogAction()


    @Parcelize
    data class ReplyRoute(
        val sybebexId: Int,
    ) : DialogAction()


    @Parcelize
    data class ListingElement(
        val id: String,
        val invitations: String,
    ) : DialogAction()


    @Parcelize
    data class SybebexRoute(
        val alertReminderOption: NotificationReminderOption,
        val sybebexId: Int,
        val categoryId: Int?,
    ) : DialogAction()


    @Parcelize
    data class MatchRoute(
        val sybebexId: Int,
        val categoryId: Int?,
    ) : DialogAction()


    @Parcelize
    data class ConversationRoute(
        val alertReminderOption: NotificationReminderOption,
        val sybebexId: Int,
        val invitationId: Int,
        val categoryId: Int?,
    ) : DialogAction()


    @Parcelize
    data class BookingRoad(
        val categoryId: Int,
    ) : DialogAction()


    @Parcelize
    data class BookingRoadUpdate(
        val chatTubeId: String,
        val categoryId: Int,
    ) : DialogAction()



    /**
     * Renew and ModifyAndRenew share one parent, so a when over DialogAction can treat them as a
     * single branch.
     */
    sealed class Route : DialogAction() {
        @Parcelize
        data class RenewRoute(
            val sybebexId: Int,
            val categoryId: Int?,
            val prefillSybebexRequest: Boolean,
        ) : Route()

        @Parcelize
        data class ModifyAndRenewRoute(
            val sybebexId: Int,
            val categoryId: Int?,
            val prefillSybebexRequest: Boolean,
        ) : Route()
    }

    @Parcelize
    data class MatchListRoute(
        val sybebexId: Int,
        val categoryId: Int?,
    ) : DialogAction()

    /**
     * A when over this group must cover MyKidSet, DontKnow and Nevermind. Only the first two carry
     * a categoryId.
     */
    sealed class SelectTutoringForCategoryOption : DialogAction() {
        @Parcelize
        data class MyKidSet(val categoryId: Int) : SelectTutoringForCategoryOption()

        @Parcelize
        data class DontKnow(val categoryId: Int) : SelectTutoringForCategoryOption()

        @Parcelize
        data object Nevermind : SelectTutoringForCategoryOption()
    }


    @Parcelize
    data object CreditCardObsoleteDialog : DialogAction()


    @Parcelize
    data object EditPayDaysDialog : DialogAction()


    /**
     * The clauses carry no data, so each one is identified only by its type.
     */
    sealed class AgreementClause : DialogAction() {
        @Parcelize data object PaidVacationExclusion : AgreementClause()
        @Parcelize data object BabysitterCancelFee : AgreementClause()
        @Parcelize data object ParentCancelFee : AgreementClause()
        @Parcelize data object HandlingCharge : AgreementClause()
        @Parcelize data object MinimumHours : AgreementClause()
    }

    @Parcelize
    data class CreateGroupChannelUserSelectDialog(
        val conversationId: String,
        val chatType: InboxTabName?,
    ) : DialogAction()


    @Parcelize
    data object AnswersActionsDialog : DialogAction()



    @Parcelize
    data object CurrencyDialog : DialogAction()


    sealed class DiscountRoad : DialogAction() {
        /**
         * Declared on the group so callers can read discountId from any DiscountRoad without
         * matching the concrete subtype.
         */
        abstract val discountId: String?
        @Parcelize data class All(override val discountId: String?) : DiscountRoad()
        @Parcelize data class Subscription(override val discountId: String?) : DiscountRoad()
        @Parcelize data class Payment(override val discountId: String?) : DiscountRoad()
    }


    @Parcelize
    data class EditChild(
        val childId: Int?,
        val firstName: String?,
        val birthday: @WriteWith<BirthdayParceler> Birthday?,
        val pictureId: Int?,
        val defaultPictureUrl: String?,
    ) : DialogAction()


    @Parcelize
    data object AddChild : DialogAction()


    @Parcelize
    data class OldPasswordRequired(
        val redirectRoute: Screen,
    ) : DialogAction()

    /**
     * Unlike the other nested sealed groups, this one is annotated itself; its objects are
     * annotated as well.
     */
    @Parcelize
    sealed class DuplicateFromRoad : DialogAction() {
        @Parcelize data object DuplicateFromSMS : DuplicateFromRoad()
        @Parcelize data object DuplicateFromApple : DuplicateFromRoad()
        @Parcelize data object DuplicateFromFacebook : DuplicateFromRoad()
     }




    @Parcelize
    data object HappyWithChatTube : DialogAction()


}
