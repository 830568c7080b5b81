package com.braredor.kmm.feature.profile.action.phoneverify

import com.braredor.kmm.feature.profile.action.phoneverify.PhoneVerifyState.Code
import com.braredor.kmm.feature.profile.action.phoneverify.PhoneVerifyState.Phone

/**
 * Holds one Phone and one Code together, not one of them.
 */
data class Content(
    val phoneItem: Phone,
    val codeItem: Code
)

/** The name the phone verify item composable uses. */
typealias VerifyContent = Content

/** The content under the name the phone verify screen reads it by. */
typealias ActionPhoneVerifyContentState = Content
