/*
 * Turns account and link state into a CommunityHomeItemNetworkData, and subclasses supply the
 * texts through wording. buildItem reads wording once through with(), derives visibility and a
 * DialogAction target for each section, and passes the status through unchanged. Each section
 * picks between a button and a shown list. The address book section depends on active, the
 * facebook section on idText and uiStatus, and the enterprise section on role and employee.
 * buildItem uses no other state, so the same arguments and wording give an equal item.
 */
package com.braredor.kmm.feature.community.home.item.network

import app.account.RoleType
import app.dialog7.DialogAction
import app.model.Employee
import app.model.Role
import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.UIStatus
import com.braredor.kmm.ui.isVisible
import com.braredor.kmm.ui.visibilityOf
import model.communitylist.CommunityListType

abstract class NetworkItemFactory {

    /**
     * buildItem reads this getter once per call, so an implementation may build a fresh value on
     * each read.
     */
    abstract val wording: Wording

    fun buildItem(
        id: Int?,
        idText: String?,
        employee: Employee?,
        role: Role?,
        active: Boolean,
        uiStatus: UIStatus?
    ): CommunityHomeItemNetworkData {
        with(wording) {
            // A null id falls back to 0, and every CommunityList target in this call uses that
            // value.
            val accountId = id ?: 0
            val addressBookTitleText = addressBookTitleText
            // Button and shown list get opposite flags, so only one of them reflects the active
            // state.
            val addressBookButtonDisplay = visibilityOf(!active)
            val addressBookShowDisplay = visibilityOf(active)
            val addressBookButtonText = addressBookButtonText
            // When active, the target is the address book list for accountId; otherwise it is
            // CommunityScan.
            val addressBookRoad = if (active) {
                DialogAction.CommunityList(CommunityListType.AddressBookNetwork(accountId))
            } else DialogAction.CommunityScan
            val facebookTitleText = facebookTitleText
            // Linking depends only on idText being non-null; its content is not checked.
            val isFacebookLinked = idText != null
            // Example: idText null with JOB_SCHEDULER gives button false, progress true, show
            // false. With the same idText and null status, the button flag is true and the
            // progress flag false. Once linked, only show is true, whatever the status.
            val hasFacebookButtonLoading = uiStatus == UIStatus.SUCCESS
                    || uiStatus == UIStatus.JOB_SCHEDULER
                    || uiStatus == UIStatus.LOADING
            val facebookButtonDisplay = visibilityOf(!isFacebookLinked && !hasFacebookButtonLoading)
            val facebookProgressDisplay = visibilityOf(!isFacebookLinked && hasFacebookButtonLoading)
            val facebookShowDisplay = visibilityOf(isFacebookLinked)
            // The text is blanked for LOADING and SUCCESS but kept for JOB_SCHEDULER, even though
            // all three count as loading above.
            val facebookButtonText = if (uiStatus == UIStatus.LOADING
                || uiStatus == UIStatus.SUCCESS
            ) "" else facebookButtonText
            val facebookRoad = if (isFacebookLinked) {
                DialogAction.CommunityList(CommunityListType.FacebookFriends(accountId))
            } else DialogAction.PermissionFacebook
            // The when is exhaustive over the three role types, and only Parent makes the
            // enterprise section visible.
            val roleType = RoleType.from(role)
            val enterpriseDividerDisplay = when (roleType) {
                RoleType.Babysitter -> Display.HIDDEN
                RoleType.Parent -> Display.VISIBLE
                RoleType.Unknown -> Display.HIDDEN
            }
            // The section and its divider always share one Display value.
            val enterpriseDisplay = enterpriseDividerDisplay
            val enterpriseTitleText = enterpriseTitleText
            val hasEnterpriseMembership = employee != null
            // The button needs a visible section and no employee, while the shown list needs a
            // visible section and an employee. Example: Babysitter with an employee gives both a
            // false flag.
            val enterpriseButtonDisplay = visibilityOf(
                enterpriseDisplay.isVisible
                        && !hasEnterpriseMembership
            )
            val enterpriseButtonText = enterpriseButtonText
            val enterpriseShowDisplay = visibilityOf(
                enterpriseDisplay.isVisible
                        && hasEnterpriseMembership
            )
            // The target depends only on membership and ignores role, so a hidden section still
            // gets a CommunityList target when an employee exists.
            val enterpriseRoad = if (hasEnterpriseMembership) {
                DialogAction.CommunityList(
                    CommunityListType.EnterpriseFriends(accountId)
                )
            } else DialogAction.EnterpriseDetails

            return CommunityHomeItemNetworkData(
                addressBookTitleText = addressBookTitleText,
                addressBookButtonDisplay = addressBookButtonDisplay,
                addressBookButtonText = addressBookButtonText,
                addressBookShowDisplay = addressBookShowDisplay,
                addressBookRoad = addressBookRoad,
                facebookTitleText = facebookTitleText,
                facebookButtonDisplay = facebookButtonDisplay,
                facebookButtonText = facebookButtonText,
                facebookButtonUIStatus = uiStatus,
                facebookProgressDisplay = facebookProgressDisplay,
                facebookShowDisplay = facebookShowDisplay,
                facebookRoad = facebookRoad,
                enterpriseDividerDisplay = enterpriseDividerDisplay,
                enterpriseDisplay = enterpriseDisplay,
                enterpriseTitleText = enterpriseTitleText,
                enterpriseButtonDisplay = enterpriseButtonDisplay,
                enterpriseButtonText = enterpriseButtonText,
                enterpriseShowDisplay = enterpriseShowDisplay,
                enterpriseRoad = enterpriseRoad
            )
        }
    }

    /**
     * The six texts buildItem needs, with no visibility logic of their own.
     */
    data class Wording(
        val addressBookTitleText: String,
        val addressBookButtonText: String,
        val facebookTitleText: String,
        val facebookButtonText: String,
        val enterpriseTitleText: String,
        val enterpriseButtonText: String
    )
}
