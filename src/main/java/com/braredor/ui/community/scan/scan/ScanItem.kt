package com.braredor.ui.community.scan.scan

import communityitem.CommunityListItemUserInfo
import ui.text.SubtitleProvider

sealed class ScanItem : SubtitleProvider {
    data class User(
        val infoDataUI: CommunityListItemUserInfo,
        val isChecked: Boolean?
    ) : ScanItem() {
        /**
         * The text is built from the user id, so two items for the same user give the same
         * subtitle.
         */
        override val subtitle: String
            get() = "community_scan_item_user_${infoDataUI.user.id}"
    }
}
