/*
 * buildPostUI creates the first SybebexPage from the signed-in user, the sybebex, the reviewed
 * user and the role. It passes the cover, application info, personal and professional sections to
 * four injected factories. The subclass hooks getWording and getErrorText supply the texts. After
 * that, each with* method replaces one field per user action: typed text, the selected rating
 * index or the submit status. The caller must keep the returned page.
 */
package app.review

import app.account.RoleType
import app.applicationdata.CommonApplicationInfoFactory
import app.sybebex.summary.CommonSybebexCoverDataUI as SybebexCoverDataUI
import app.sybebex.summary.SybebexSummaryFormatter
import app.model.Sybebex
import app.model.Role
import app.model.User
import app.review.cover.CoverTextProvider
import app.review.wording.ReviewHeaderProvider
import com.braredor.kmm.feature.review.post.ReviewPostPage
import com.braredor.kmm.ui.ButtonState
import com.braredor.kmm.ui.Icon
import com.braredor.kmm.ui.UIStatus

/**
 * Assembles the review page for a booked sybebex. The with* methods return modified copies and
 * leave the passed page unchanged.
 */
abstract class ReviewPostUIBuilder(
    private val commonSybebexCoverDataUIFactory: SybebexSummaryFormatter,
    private val commonApplicationInfoDataUIFactory: CommonApplicationInfoFactory,
    private val personalDataUIFactory: ReviewHeaderProvider,
    private val professionalDataUIFactory: CoverTextProvider
) {

    /**
     * A plain class, not a data class, so instances compare by identity and have no copy.
     */
    class ReviewHeaderWording(
        val headerText: String,
        val commentText: String,
        val nextButtonText: String
    )

    /**
     * Replaces only reviewPersonalText in the personal section, and a null text is stored as
     * given.
     */
    fun withFieldText(
        oldDataUI: ReviewPostPage.SybebexPage,
        text: String?
    ) = oldDataUI.copy(
        personalDataUI = oldDataUI.personalDataUI.copy(
            reviewPersonalText = text
        )
    )

    /**
     * The index is stored as notation with no bounds check; buildPostUI starts it at 0.
     */
    fun withSelectedIndex(
        oldDataUI: ReviewPostPage.SybebexPage,
        selectedIndex: Int
    ) = oldDataUI.copy(
        professionalDataUI = oldDataUI.professionalDataUI.copy(
            notation = selectedIndex
        )
    )

    /**
     * Works like withFieldText, but sets reviewProfessionalText in the professional section.
     */
    fun withSecondaryText(
        oldDataUI: ReviewPostPage.SybebexPage,
        text: String?
    ) = oldDataUI.copy(
        professionalDataUI = oldDataUI.professionalDataUI.copy(
            reviewProfessionalText = text
        )
    )

    /**
     * The when has no else branch, so every UIStatus value must be mapped here. ERROR returns to
     * the same normal button that buildPostUI starts with, while SUCCESS and JOB_SCHEDULER both
     * show a tick.
     */
    fun withStatus(
        oldDataUI: ReviewPostPage.SybebexPage,
        status: UIStatus
    ) = oldDataUI.copy(
        buttonState = when (status) {
            UIStatus.LOADING -> ButtonState.LoadingButtonState
            UIStatus.ERROR -> ButtonState.NormalButtonState(getErrorText())
            UIStatus.SUCCESS, UIStatus.JOB_SCHEDULER -> ButtonState.SuccessButtonState(Icon.IC_TICK)
        }
    )

    fun buildPostUI(
        userMe: User?,
        sybebex: Sybebex,
        userToReview: User?,
        role: Role?
    ): ReviewPostPage.SybebexPage {
        // The role is passed as given, possibly null, and the resulting RoleType chooses between
        // the parent and the other-role layout below.
        val roleType = RoleType.fromRole(role)

        // A null userMe passes null here, and the Android subclass formats that as an empty name.
        val wording = getWording(userMe?.firstName)

        val headerText = wording.headerText
        val commentText = wording.commentText

        // The booked application, null when there is no booked application intent.
        val remoteUrl = sybebex.bookedApplicationIntent?.application()
        // Parents get the address and the application info, other roles the distance.
        val sybebexCoverDataUI = commonSybebexCoverDataUIFactory.buildSummary(
            sybebex, remoteUrl, userToReview,
            imageKind = SybebexCoverDataUI.CoverSource.SybebexIllu,
            subtitleKind = if (roleType == RoleType.Parent) {
                SybebexCoverDataUI.CoverInfo.AddressInfo
            } else {
                SybebexCoverDataUI.CoverInfo.SybebexDistance
            },
            withDetails = false,
            withPictureDialog = false,
            withTagDialogs = roleType == RoleType.Parent
        )

        // Shows the reviewed user, with the signed-in user as the optional request. The decline
        // action is shown and the accept action hidden. activityAttributes is null when
        // userToReview is null.
        val applicationInfoDataUI = commonApplicationInfoDataUIFactory.create(
            sybebex.bookedApplicationIntent,
            coverForRoleType = roleType,
            withPicture = true,
            infoRequest = userToReview,
            sybebexId = sybebex.sybebexId,
            optionalInfoRequest = userMe,
            activityAttributes = userToReview?.role,
            showDeclineAction = true,
            showAcceptAction = false
        )

        // The button starts as a normal button labelled with the getErrorText string.
        val buttonState = ButtonState.NormalButtonState(getErrorText())

        // Both review texts start empty and the rating starts at 0, and the with* methods fill
        // them in later.
        return ReviewPostPage.SybebexPage(
            titleText = headerText,
            subtitleText = commentText,
            sybebexCoverDataUI = sybebexCoverDataUI,
            applicationInfoDataUI = applicationInfoDataUI,
            personalDataUI = personalDataUIFactory.createPostWording("", userMe),
            professionalDataUI = professionalDataUIFactory.buildItem("", 0, userMe, roleType),
            buttonState = buttonState
        )
    }

    /**
     * Called on every build and on every ERROR status passed to withStatus.
     */
    abstract fun getErrorText(): String

    abstract fun getWording(firstName: String?): ReviewHeaderWording
}
