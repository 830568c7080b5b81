/*
 * Carries the topbar title and icon, exposing them through the PageDescriptor title and state
 * properties that callers read.
 */
package com.braredor.kmm.feature.applicationintent.list.topbar

import com.braredor.kmm.ui.Icon
import com.braredor.kmm.ui.PageDescriptor

data class ApplicationIntentListTopbarDataUI(
    val titleText: String,
    val icon: Icon
) : PageDescriptor() {
    override val title: String get() = titleText
    override val state: Icon get() = icon
}
