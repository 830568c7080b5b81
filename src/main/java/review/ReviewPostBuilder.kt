/*
 * Builds the rate-app review page. `build` maps the role to a role type and asks the abstract
 * `wordingFor` hook for the four texts. It then adds a fixed close icon, and the footer info from
 * the session factory becomes the thumbs-down target.
 */
package review

import app.account.RoleType
import com.braredor.kmm.feature.review.post.ReviewPostPage
import com.braredor.kmm.ui.Icon
import app.model.Role
import app.session.SessionInfoFactory

abstract class ReviewPostBuilder(
    private val mailFactory: SessionInfoFactory
) {
    fun build(role: Role?): ReviewPostPage.RateAppPage {
        val roleType = RoleType.fromRole(role)
        val wording = wordingFor(roleType)
        val icon = Icon.IC_CLOSE
        // The footer info is fetched from the factory on every build and passed on as
        // `thumbDownRoad`.
        val emailText = mailFactory.createFooterInfo()
        return ReviewPostPage.RateAppPage(
            titleText = wording.titleText,
            subtitleText = wording.subtitleText,
            titleBadText = wording.titleBadText,
            titleGoodText = wording.titleGoodText,
            thumbDownRoad = emailText,
            iconClose = icon
        )
    }
    /**
     * Subclasses return all four texts, and `build` copies them to the page unchanged.
     */
    abstract fun wordingFor(roleType: RoleType): Wording

    data class Wording(
        val titleText: String,
        val subtitleText: String,
        val titleBadText: String,
        val titleGoodText: String
    )
}
