/*
 * Holds everything the community list top bar shows: title, leading icon, scan and search
 * controls, and the actions they trigger.
 */
package com.braredor.kmm.feature.community.list.topbar

import app.dialog7.DialogAction
import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.Icon
import com.braredor.kmm.ui.PageDescriptor

data class CommunityListTopbarDataUI(
    val titleText: String,
    val icon: Icon,
    val scanDisplay: Display,
    val scanIcon: Icon,
    val scanRoad: DialogAction.CommunityScan?,
    val searchDisplay: Display,
    val searchOpenIcon: Icon,
    val searchHint: String,
    val searchText: String,
    val searchRoad: DialogAction.CommunitySearch?
): PageDescriptor() {
    override val title: String get() = titleText
    /**
     * The page state reported through PageDescriptor is the top bar's leading icon.
     */
    override val state: Icon get() = icon
}
