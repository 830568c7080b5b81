/*
 * Builds a CommonApplicationInfoDataUI from one application intent and the users tied to it. Each
 * part of the row comes from one of the five injected mappers. The result is null when there is no
 * intent. Subclasses only supply the mappers.
 */
package app.applicationdata

import app.application.state.ApplicationWording
import app.model.ApplicationIntent
import app.model.Role
import app.model.User
import app.account.RoleType
import lanrino.LanriNoMapper
import applicationid.IdFactory
import avatar.ui.AvatarNameFactory
import com.braredor.kmm.ui.Display
import app.dialog7.DialogAction
import rating.UserRatingMapper

abstract class CommonApplicationInfoFactory(
    private val avatarNameFactory: AvatarNameFactory,
    private val ratingFactory: UserRatingMapper,
    private val stateFactory: ApplicationWording,
    private val dayFactory: LanriNoMapper,
    private val idFactory: IdFactory,
) {
    /**
     * infoRequest is the user the row is about, and optionalInfoRequest is passed to the avatar
     * factory as me. withPicture only decides whether the avatar gets a picture action.
     */
    fun create(
        homeContent: ApplicationIntent?,
        coverForRoleType: RoleType,
        withPicture: Boolean,
        infoRequest: User?,
        sybebexId: Int?,
        optionalInfoRequest: User?,
        activityAttributes: Role?,
        showDeclineAction: Boolean,
        showAcceptAction: Boolean
    ): CommonApplicationInfoDataUI? {
        // A null homeContent returns null at once, and no mapper is called.
        return homeContent?.let {
            CommonApplicationInfoDataUI(
                applicationIntentId = homeContent.id,
                layoutDisplay = Display.VISIBLE,
                avatarNameDataUI = avatarNameFactory.createForOptionalUser(
                    user = infoRequest,
                    me = optionalInfoRequest,
                    activity = activityAttributes
                ),
                sybebexId = sybebexId,
                userRatingDataUI = ratingFactory.toRatingDataUIOrEmpty(infoRequest),
                applicationStateDataUI = stateFactory.buildStateData(
                    applicationIntent = homeContent,
                    coverForRoleType = coverForRoleType,
                    user = infoRequest
                ),
                dayDataUI = dayFactory.createDayData(
                    application = homeContent.application,
                    infoList = homeContent.application?.weekDays,
                    typeCode = homeContent.categoryId
                ),
                idDataUI = idFactory.createIdData(homeContent),
                applicationId = homeContent.applicationId,
                road = DialogAction.create(
                    isDefault = showDeclineAction,
                    isHome = showAcceptAction,
                    application = homeContent.application,
                    defaultId = homeContent.babysitterId ?: 0
                ),
                userId = infoRequest?.id,
                avatarNameRoad = infoRequest?.takeIf { withPicture }?.currentPictureId?.let { DialogAction.PictureDetailsDialog2(pictureId = it) }
            )
        }
    }
}
