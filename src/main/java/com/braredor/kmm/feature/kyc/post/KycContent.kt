package com.braredor.kmm.feature.kyc.post

/**
 * The pages of the KYC post screen, in the order they are shown.
 */
data class KycContent(
    val pages: List<PostPageState>,
)

typealias KycContentUIData = KycContent
