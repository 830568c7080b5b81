package com.braredor.ui.community.scan.scan

import com.braredor.kmm.ui.Icon
import com.braredor.kmm.ui.PageDescriptor

data class Topbar(
    val titleText: String,
    val icon: Icon,
) : PageDescriptor() {
    /**
     * Both overrides return non-null values even though the declared types allow null.
     */
    override fun getState(): Icon? {
        return icon
    }

    override fun getTitle(): String? {
        return titleText
    }
}
