package com.braredor.kmm.feature.review.post

import app.dialog.error.ErrorDialogFactory
import app.dialog7.DialogAction
import app.emptystate2.EmptyStateFactory
import app.errors.AppError
import app.errors.RepositoryError
import app.fetch.DataResource
import app.history.HistoryRepository2
import app.model.InfoList
import app.model.Role
import app.model.Sybebex
import app.model.User
import app.review.ReviewPostUIBuilder
import app.review.pages.ReviewPostPageFactory
import app.review.repository.ReviewRepository2
import app.sybebex.summary.SybebexCoverDataUI
import com.braredor.kmm.client.UserClient
import com.braredor.kmm.client.user.UserRoleManager
import com.braredor.kmm.data.config.ConfigEntry
import com.braredor.kmm.ui.DataList
import com.braredor.kmm.ui.DataStatus
import com.braredor.kmm.ui.DataStore2
import com.braredor.kmm.ui.UIStatus
import com.braredor.kmm.usecase.ReviewActionUseCase
import com.braredor.kmm.util.collectErrors
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import posterror.PostErrorMapper
import review.ReviewPostBuilder
import review.post.ReviewPostFactory
import review.post.header.ReviewHeaderBase
import review.post2.ReviewPostPrompt

// The forms ReviewPostViewModel calls its collaborators in, on the members they declare.

/** The snack the review post screen shows. */
typealias ReviewPostSnack = SnackPage

/** The page builder of one sybebex to review. */
typealias SybebexPageFactory = ReviewPostUIBuilder

/** The reviewed user first, then the sybebex, the current user and role. */
fun ReviewPostUIBuilder.createPage(userToReview: User, sybebex: Sybebex, userMe: User?, role: Role?) =
    buildPostUI(userMe, sybebex, userToReview, role)

fun ReviewPostUIBuilder.withPersonalText(page: ReviewPostPage.SybebexPage, text: String) = withFieldText(page, text)

fun ReviewPostUIBuilder.withProfessionalText(page: ReviewPostPage.SybebexPage, text: String) = withSecondaryText(page, text)

fun ReviewPostUIBuilder.withRating(page: ReviewPostPage.SybebexPage, rating: Int) = withSelectedIndex(page, rating)

/** The sybebex a page reviews (its cover), and its id. */
val ReviewPostPage.SybebexPage.sybebex: SybebexCoverDataUI get() = sybebexCoverDataUI
val SybebexCoverDataUI.id: Int get() = sybebexId

/** The review being written on a page: the professional notation and its (public) text. */
val ReviewPostPage.SybebexPage.review: ReviewPostData.ProfessionalData get() = professionalDataUI
val ReviewPostData.ProfessionalData.rating: Int get() = notation
val ReviewPostData.ProfessionalData.text: String? get() = reviewProfessionalText

fun ReviewPostPrompt.create(): ReviewTopbar = toPrompt()

fun EmptyStateFactory.create(): ReviewPostState = createState(false)

fun ErrorDialogFactory.create(): ReviewPostState = buildDialog(false)

/**
 * The pages for the babysittings to rate: the one the screen was opened for first, each reviewing
 * the other side of it; "rate more" before the second, then the thanks and, until the app is rated,
 * the rate-app page.
 */
fun ReviewPostPageFactory.create(
    babysittings: List<Sybebex>,
    currentRole: Role?,
    currentUser: User?,
    road: DialogAction.ReviewPostNew?,
    isAppRated: Boolean,
    sybebexPages: ReviewPostUIBuilder,
    rateMorePage: ReviewPostFactory,
    rateThanksPage: ReviewHeaderBase,
    rateAppPage: ReviewPostBuilder,
): ReviewPostState {
    val reviewPages = babysittings.distinctBy { it.sybebexId }
        .sortedByDescending { it.sybebexId == road?.sybebexId }
        .mapNotNull { bs ->
            val reviewed = if (currentUser?.id == bs.parentId) {
                bs.bookedApplicationIntent?.babysitter
            } else if (currentUser?.id == bs.babysitterId) {
                bs.parent
            } else {
                null
            }
            reviewed?.let { sybebexPages.createPage(it, bs, currentUser, currentRole) }
        }
    val pages = reviewPages.flatMapIndexed { index, page ->
        if (index == 1) listOf(rateMorePage.createPost(), page) else listOf(page)
    } + listOfNotNull(rateThanksPage.buildHeader(), if (isAppRated) null else rateAppPage.build(currentRole))
    return toReviewPage(pages)
}

/** The babysittings still to rate (the refresh of ListConfig.ReviewHistory answers here). */
fun HistoryRepository2.history(): Flow<DataResource> = toRateFlow

val DataResource.isFailure: Boolean get() = status == DataResource.Status.ERROR
val DataResource.isLoading: Boolean get() = status == DataResource.Status.LOADING
val DataResource.items: List<Sybebex>
    get() = ((data as? DataList)?.data ?: (data as? InfoList)?.data).orEmpty().filterIsInstance<Sybebex>()

/** The review posts that failed with an error the app describes. */
fun ReviewRepository2.reviewErrors(): Flow<DataResource> = postFlow.collectErrors().filter { it.error?.type is AppError }

fun PostErrorMapper.create(error: RepositoryError?): SnackPage = errorFromType(error?.type as AppError)

fun PostErrorMapper.createError(error: AppError): SnackPage = errorFromType(error)

fun PostErrorMapper.ratingMissing(role: Role?): SnackPage = titleError(role)

fun PostErrorMapper.textTooShort(role: Role?): SnackPage = messageError(role)

/** The review post requests' states (loading, success, error), each with its request. */
fun ReviewActionUseCase.requestStates(): Flow<DataStore2<*>> = state

val DataStore2<*>.config: ConfigEntry get() = request

fun DataStatus.DataStatusCompanion.toPageStatus(status: DataStatus): UIStatus = toUiStatus(status)

fun UserRoleManager.roleFlow(): Flow<Role?> = roleStateFlow

fun UserRoleManager.currentRole(): Role? = role()

fun UserClient.userFlow(): Flow<User?> = dataFlow

val UserClient.user: Flow<User?> get() = dataFlow
