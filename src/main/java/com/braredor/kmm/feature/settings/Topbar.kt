/*
 * Adapts a title text and an icon into a page descriptor.
 */
package com.braredor.kmm.feature.settings

import com.braredor.kmm.ui.Icon
import com.braredor.kmm.ui.PageDescriptor

data class Topbar(val titleText: String, val icon: Icon) : PageDescriptor(){
    /**
     * The inherited state property reports the icon itself.
     */
    override val state: Icon
        get() = icon

    override val title: String
        get() = titleText
}
