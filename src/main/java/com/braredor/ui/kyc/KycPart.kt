package com.braredor.ui.kyc

/**
 * The top bar state of the KYC post screen, under the name the screen uses.
 */
typealias KycPart = com.braredor.kmm.feature.kyc.post.TopbarItem
