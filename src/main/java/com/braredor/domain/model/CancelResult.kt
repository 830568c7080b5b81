package com.braredor.domain.model

/** A subscription the user cancelled (terminated). */
data class CancelResult(val subscriptionId: Int?)
