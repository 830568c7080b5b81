package com.braredor.kmm.feature.profile.action.phoneverify

import com.braredor.kmm.ui.Icon
import com.braredor.kmm.ui.PageDescriptor

/**
 * Both fields are private and are read only through title and state.
 */
data class Topbar(
    private val titleText: String,
    private val icon: Icon
) : PageDescriptor() {
    override val title: String
        get() = titleText
    override val state: Icon
        get() = icon
}

/** The name the phone verify topbar composable uses. */
typealias VerifyTopBar = Topbar

/** The top bar under the name the phone verify screen reads it by. */
typealias ActionPhoneVerifyTopbarState = Topbar
