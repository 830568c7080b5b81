/*
 * Adapts a title and an icon to PageDescriptor, with the icon used as the state and titleText as
 * the title.
 */
package com.braredor.kmm.feature.kyc.post

import com.braredor.kmm.ui.Icon
import com.braredor.kmm.ui.PageDescriptor

data class TopbarItem(
    val titleText: String,
    val icon: Icon,
) : PageDescriptor() {

    override val state get() = icon

    override val title: String get() = titleText
}
