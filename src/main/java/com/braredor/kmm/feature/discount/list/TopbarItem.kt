/*
 * Wraps a title text and an icon as a page descriptor, giving the icon as its state and the text
 * as its title.
 */
package com.braredor.kmm.feature.discount.list

import com.braredor.kmm.ui.Icon
import com.braredor.kmm.ui.PageDescriptor

data class TopbarItem(
    private val titleText: String,
    private val icon: Icon
) : PageDescriptor() {
    override val state: Icon get() = icon

    override val title: String get() {
        return titleText
    }

    override fun toString(): String = "Topbar(titleText=$titleText, icon=$icon)"
}
