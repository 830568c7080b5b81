/*
 * Android implementation of the review page wording. The title is one shared resource, while the
 * subtitle, bad title and good title are each picked by role.
 */
package review

import app.account.RoleType
import android.content.Context
import app.res3.ResourceIds
import app.session.SessionInfoFactory

class ContextReviewPostBuilder(
    private val appContext: Context,
    mailFactory: SessionInfoFactory
) : ReviewPostBuilder(mailFactory) {
    override fun wordingFor(roleType: RoleType): Wording {
        // The title reads the same resource for every role, so it is fetched once before the role
        // branches.
        val titleText = appContext.getString(ResourceIds.reviewPostTitle)
        // Parents get their own texts; every other role shares the babysitter texts.
        val subtitleText = when (roleType) {
            is RoleType.Parent -> appContext.getString(ResourceIds.reviewPostSubtitleParent)
            is RoleType.Babysitter,
            is RoleType.Unknown -> appContext.getString(ResourceIds.reviewPostSubtitleBabysitter)
        }
        // This uses the same role split as the subtitle. Because the `when` has no `else`, a new
        // `RoleType` subtype would need a branch in each of these three blocks.
        val titleBadText = when (roleType) {
            is RoleType.Parent -> appContext.getString(ResourceIds.reviewPostTitleBadParent)
            is RoleType.Babysitter,
            is RoleType.Unknown -> appContext.getString(ResourceIds.reviewPostTitleBadBabysitter)
        }
        val titleGoodText = when (roleType) {
            is RoleType.Parent -> appContext.getString(ResourceIds.reviewPostTitleGoodParent)
            is RoleType.Babysitter,
            is RoleType.Unknown -> appContext.getString(ResourceIds.reviewPostTitleGoodBabysitter)
        }
        // All four strings are resolved eagerly, with one `getString` call each, on every call.
        return Wording(
            titleText = titleText,
            subtitleText = subtitleText,
            titleBadText = titleBadText,
            titleGoodText = titleGoodText
        )
    }
}
