/*
 * Holds the icon, title, subtitle and logout and close button states of one dialog as an immutable
 * value.
 */
package com.braredor.kmm.feature.profile.logout

import com.braredor.kmm.ui.ButtonState.NormalButtonState
import com.braredor.kmm.ui.Icon

data class LogoutDialog(
    val icon: Icon,
    val titleText: String,
    val subtitleText: String,
    val logoutButton: NormalButtonState,
    val closeButton: NormalButtonState
) {
    /**
     * Prints under the name Dialog, not LogoutDialog, listing every field in declaration order.
     */
    override fun toString(): String =
        "Dialog(icon=$icon, titleText=$titleText, subtitleText=$subtitleText, logoutButton=$logoutButton, closeButton=$closeButton)"
}
