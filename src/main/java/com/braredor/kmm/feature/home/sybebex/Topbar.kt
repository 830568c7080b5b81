/*
 * Supplies a page header: the private titleText and icon back PageDescriptor's title and state,
 * while the filter icon and its action stay public.
 */
package com.braredor.kmm.feature.home.sybebex

import app.dialog7.DialogAction
import com.braredor.kmm.ui.Icon
import com.braredor.kmm.ui.PageDescriptor

data class Topbar(
    private val titleText: String,
    private val icon: Icon,
    val filterIcon: Icon,
    val filterRoad: DialogAction.Filter,
) : PageDescriptor() {

    override val title: String
        get() = titleText

    override val state: Icon
        get() = icon


}
