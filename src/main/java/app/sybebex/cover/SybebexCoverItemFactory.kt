/*
 * Builds the sybebex cover item for the details screen. It maps the viewer's role to a cover type
 * and a display info. It passes them, with the sybebex and its joined application, to the summary
 * formatter, and wraps the result in DetailsBelviNexCoverDataUI.
 */
package app.sybebex.cover

import app.account.RoleType
import app.sybebex.summary.CommonSybebexCoverDataUI as SybebexCoverDataUI
import app.sybebex.summary.SybebexSummaryFormatter
import app.model.Sybebex
import app.model.User

abstract class SybebexCoverItemFactory (
    private val coverFactory: SybebexSummaryFormatter
) {

    fun createCoverItem(sybebex: Sybebex, user: User?, coverForRoleType: RoleType): DetailsBelviNexCoverDataUI {
        val coverType =
            when (coverForRoleType) {
                RoleType.Parent -> SybebexCoverDataUI.CoverType.SybebexCover
                RoleType.Babysitter, RoleType.Unknown -> SybebexCoverDataUI.CoverType.SybebexId
            }

        // Null when the sybebex has no joined application intent.
        val application = sybebex.joinedApplicationIntent?.application

        val coverLabel =
            when (coverForRoleType) {
                RoleType.Parent -> SybebexCoverDataUI.DisplayInfo.AddressInfo
                RoleType.Babysitter, RoleType.Unknown -> SybebexCoverDataUI.DisplayInfo.SybebexDistance
            }

        // forChat follows the cover type, so it is true just for Babysitter and Unknown viewers,
        // and forParent is its opposite.
        val forChat = when(coverType) {
            SybebexCoverDataUI.CoverType.SybebexId -> true
            SybebexCoverDataUI.CoverType.SybebexCover -> false
        }
        val forParent = when(coverForRoleType) {
            RoleType.Parent -> true
            RoleType.Babysitter, RoleType.Unknown -> false
        }

        // trusted is always false here, and a null user is passed on as the viewing user.
        val summary = coverFactory.buildSummary(
            sybebex = sybebex,
            application = application,
            viewingUser = user,
            config = coverType,
            displayer = coverLabel,
            trusted = false,
            forChat = forChat,
            forParent = forParent
        )

        return DetailsBelviNexCoverDataUI(summary)
    }
}
