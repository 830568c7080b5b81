/*
 * Describes the scan top bar, mapping its icon and title text onto PageDescriptor's state and
 * title properties.
 */
package com.braredor.ui.community.scan.scan

import com.braredor.kmm.ui.Icon
import com.braredor.kmm.ui.PageDescriptor

data class Topbar(
    val titleText: String,
    val icon: Icon,
) : PageDescriptor() {
    override val state: Icon get() {
        return icon
    }

    override val title: String get() {
        return titleText
    }
}
