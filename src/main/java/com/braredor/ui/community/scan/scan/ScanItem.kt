/*
 * Holds a scanned user's list info and a nullable check flag, exposing a subtitle built from the
 * user id.
 */
package com.braredor.ui.community.scan.scan

import communityitem.CommunityListItemUserInfo
import ui.text.SubtitleProvider

sealed class ScanItem : SubtitleProvider {
    abstract val infoDataUI: CommunityListItemUserInfo
    abstract val isChecked: Boolean?

    data class User(
        override val infoDataUI: CommunityListItemUserInfo,
        override val isChecked: Boolean?
    ) : ScanItem() {
        // User id 42 yields community_scan_item_user_42.
        override val subtitle: String
            get() = "community_scan_item_user_${infoDataUI.commonDataUI.userId}"
    }
}
