/*
 * Holds the settings header's display, plus an image URL and a dialog tag, either of which may be
 * null.
 */
package com.braredor.kmm.feature.settings

import com.braredor.kmm.ui.Display
import image.ImageUrl
import app.dialog7.DialogAction.UserDetailsDialogTag

data class Header(
    val headerDisplay: Display,
    val headerImageUrl: ImageUrl?,
    val headerRoad: UserDetailsDialogTag?
)
