/*
 * Page descriptor for the top bar that maps the stored icon to state and the text to title, and
 * adds an info icon with its dialog tag.
 */
package com.braredor.kmm.feature.trust.details

import app.dialog7.DialogAction
import com.braredor.kmm.ui.Icon
import com.braredor.kmm.ui.PageDescriptor

data class Topbar(
    private val titleText: String,
    private val icon: Icon,
    val infoIcon: Icon,
    val infoRoad: DialogAction.TrustExplanationDialogTag
): PageDescriptor() {
    override val state: Icon
        get() = icon
    override val title: String
        get() = titleText
}
