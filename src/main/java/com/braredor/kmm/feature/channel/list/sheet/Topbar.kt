/*
 * Describes the sheet's top bar as a page descriptor, returning the stored title text and icon as
 * its title and state.
 */
package com.braredor.kmm.feature.channel.list.sheet

import com.braredor.kmm.ui.Icon
import com.braredor.kmm.ui.PageDescriptor

data class Topbar(
    private val titleText: String,
    private val icon: Icon,
): PageDescriptor() {
    override val title: String
        get() = titleText
    override val state: Icon
        get() = icon
}
